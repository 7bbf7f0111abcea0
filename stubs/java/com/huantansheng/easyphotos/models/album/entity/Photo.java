// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): it is not served by the registries
// here, so the members this app calls are written from their callers and done with the platform's intents.
package com.huantansheng.easyphotos.models.album.entity;

/**
 * One picked photo.
 */
public class Photo {

    /** Absolute path of the photo file. */
    public final String path;

    public Photo(String path) {
        this.path = path;
    }
}
