// Stand-in for the PictureSelector library (com.luck.picture.lib): it is not served by the registries here,
// so the members this app calls are written from their callers and done with the platform's intents.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

/**
 * Settings of one pick, started with {@link #forResult(int)}. A camera pick hands the platform's
 * camera a file in the cache folder to write into, shared through the app's FileProvider
 * (authority: package name + ".fileprovider"); a gallery pick opens the platform's content chooser.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = Integer.MAX_VALUE;
    private boolean multiple;
    private int recordVideoSecond;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /**
     * Whether to show a recorded video before handing it back. The platform's camera shows its
     * own review, so this changes nothing.
     */
    public PictureSelectionModel previewVideo(boolean preview) {
        return this;
    }

    /**
     * Longest video the camera may record, in seconds.
     */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    /**
     * Most files handed back from one gallery pick; any beyond are dropped.
     */
    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /**
     * Fewest files of a gallery pick. A pick that is not cancelled brings at least one, so this
     * changes nothing.
     */
    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    /**
     * Columns of the library's own album grid. The platform's chooser lays itself out, so this
     * changes nothing.
     */
    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    /**
     * 2 lets the gallery pick several files; any other mode picks one.
     */
    public PictureSelectionModel selectionMode(int mode) {
        multiple = mode == 2;
        return this;
    }

    /**
     * Starts the camera or the chooser; the activity's onActivityResult gets the answer under
     * requestCode, and {@link PictureSelector#obtainMultipleResult(Intent)} reads the files from it.
     */
    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        Intent intent;
        File output = null;
        if (camera) {
            File dir = new File(activity.getCacheDir(), "picture");
            dir.mkdirs();
            output = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", output));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (video && recordVideoSecond > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(video ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        PictureSelector.pending = new PictureSelector.Pick(activity.getApplicationContext(),
                video ? "video/mp4" : "image/jpeg", output, maxSelectNum);
        activity.startActivityForResult(intent, requestCode);
    }
}
