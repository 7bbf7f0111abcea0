// Stand-in for the Luban image compression library (top.zibin.luban): it is not served by the registries
// here, so the members this app calls are written from their callers and done with the platform's
// BitmapFactory and Bitmap.compress.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses image files into JPEG copies in the app's cache folder:
 * {@code Luban.with(context).load(paths).ignoreBy(kb).get()}.
 */
public class Luban {

    /** Longest side, in pixels, of a compressed picture. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of a compressed picture. */
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb;

    private Luban(Context context) {
        this.context = context;
    }

    /**
     * Starts a compression for the context, whose cache folder receives the copies.
     */
    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * Adds one image file.
     */
    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    /**
     * Adds several image files, kept in their order.
     */
    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    /**
     * Files of at most this many kilobytes are handed back as they are, uncompressed.
     */
    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    /**
     * Compresses every file on the calling thread and returns the results in the order loaded.
     *
     * @throws IOException if a file is no readable image or the copy cannot be written
     */
    public List<File> get() throws IOException {
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File source = new File(paths.get(i));
            if (source.length() <= ignoreKb * 1024L) {
                files.add(source);
            } else {
                files.add(compress(source, new File(dir, System.currentTimeMillis() + "_" + i + ".jpg")));
            }
        }
        return files;
    }

    /**
     * Decodes the picture at a size no larger than MAX_SIDE and writes it as a JPEG.
     */
    private File compress(File source, File target) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + source);
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
