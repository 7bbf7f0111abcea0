// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): it is not served by the registries
// here, so the members this app calls are written from their callers and done with the platform's intents.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Hears the photos of a finished pick. A cancelled pick calls nothing.
 */
public interface SelectCallback {

    /**
     * @param photos     the picked photos
     * @param paths      their paths, in the same order
     * @param isOriginal whether the user asked for the untouched original; the platform's screens
     *                   offer no such choice, so always false
     */
    void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
