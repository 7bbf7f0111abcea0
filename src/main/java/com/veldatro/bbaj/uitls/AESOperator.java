/*
 * Each call builds its own Cipher, so the one shared instance can serve several threads; only the
 * key and IV are kept between calls.
 */
package com.veldatro.bbaj.uitls;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of the request payloads shared with the server. encrypt returns the
 * ciphertext as Base64 text, decrypt takes that text back to the plain string.
 */
public class AESOperator {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static AESOperator instance;
    /**
     * init throws unless the key's UTF-8 bytes number 16, 24 or 32, and the IV's number 16.
     */
    private final SecretKeySpec key = new SecretKeySpec("bbajRequestKey16".getBytes(UTF8), "AES");
    private final IvParameterSpec iv = new IvParameterSpec("bbajRequestIv016".getBytes(UTF8));

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    public String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // PKCS5 pads up to whole 16-byte blocks: 20 bytes become 32, which is 44 Base64
        // characters; empty input still gives one 16-byte block.
        return Base64Utils.encode(cipher.doFinal(plain.getBytes(UTF8)));
    }

    public String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Input that is not valid Base64, or that was made with another key or IV, usually throws
        // rather than returning.
        return new String(cipher.doFinal(Base64Utils.decode(encrypted)), UTF8);
    }
}
