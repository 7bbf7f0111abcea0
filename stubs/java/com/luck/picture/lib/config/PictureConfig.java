// Stand-in for the PictureSelector library (com.luck.picture.lib): it is not served by the registries here,
// so the members this app calls are written from their callers and done with the platform's intents.
package com.luck.picture.lib.config;

/**
 * Request codes of the picker.
 */
public final class PictureConfig {

    /** Request code of a pick; the same 188 that other screens of the app pass by hand. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
