// Stand-in for the PictureSelector library (com.luck.picture.lib): it is not served by the registries here,
// so the members this app calls are written from their callers and done with the platform's intents.
package com.luck.picture.lib.config;

/**
 * Kinds of media: 1 image, 2 video, 3 audio.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures. */
    public static int ofImage() {
        return 1;
    }

    /** Videos. */
    public static int ofVideo() {
        return 2;
    }

    /**
     * Kind of a media from its MIME type ("image/jpeg", "video/mp4", ...): 1 image, 2 video, 3 audio.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        } else if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
