// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): it is not served by the registries
// here, so the members this app calls are written from their callers and done with the platform's intents.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Entry point: takes a photo with the camera or picks one from the album.
 */
public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * A pick that takes one photo with the camera.
     */
    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, false, true);
    }

    /**
     * A pick of one photo from the album, offering the camera beside it when isShowCamera is set.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, true, isShowCamera);
    }
}
