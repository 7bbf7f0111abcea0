// Stand-in for the RxTool library (com.vondear.rxtool): it is not served by the registries here, so the
// members this app calls are written from their callers and done with the platform.
package com.vondear.rxtool;

/**
 * Regular-expression checks of form input.
 */
public class RxRegTool {

    /**
     * True when the text is one or more Chinese characters and nothing else.
     */
    public static boolean isChz(String text) {
        return text != null && text.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /**
     * True when the text is an 11-digit mainland mobile number (1, then 3-9, then nine digits).
     */
    public static boolean isMobileExact(String text) {
        return text != null && text.matches("^1[3-9]\\d{9}$");
    }
}
