// Stand-in for the PictureSelector library (com.luck.picture.lib): it is not served by the registries here,
// so the members this app calls are written from their callers and done with the platform's intents.
package com.luck.picture.lib.entity;

/**
 * One picked or captured file.
 */
public class LocalMedia {

    private final String path;
    private final String pictureType;

    /**
     * @param path        the file's absolute path
     * @param pictureType its MIME type, such as "image/jpeg"
     */
    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    /** Absolute path of the file. */
    public String getPath() {
        return path;
    }

    /** MIME type of the file, such as "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }
}
