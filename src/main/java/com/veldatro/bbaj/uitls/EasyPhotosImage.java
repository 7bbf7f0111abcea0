package com.veldatro.bbaj.uitls;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the EasyPhotos album; one instance serves every album.
 */
public class EasyPhotosImage implements ImageEngine {

    private static final EasyPhotosImage INSTANCE = new EasyPhotosImage();

    public static EasyPhotosImage getInstance() {
        return INSTANCE;
    }
}
