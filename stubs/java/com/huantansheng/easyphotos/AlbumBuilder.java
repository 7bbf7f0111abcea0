// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): it is not served by the registries
// here, so the members this app calls are written from their callers and done with the platform's intents.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.huantansheng.easyphotos.callback.SelectCallback;

import java.io.File;

/**
 * Settings of one pick, started with {@link #start(SelectCallback)}.
 */
public class AlbumBuilder {

    private final Activity activity;
    private final boolean album;
    private final boolean camera;
    private String authority;

    AlbumBuilder(Activity activity, boolean album, boolean camera) {
        this.activity = activity;
        this.album = album;
        this.camera = camera;
    }

    /**
     * Authority of the app's FileProvider, through which the camera is given the file to write.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    /**
     * Opens the platform's camera, or its content chooser (with the camera offered beside it when
     * asked), and calls the callback with the photo once the user is done.
     */
    public void start(SelectCallback callback) {
        File output = null;
        Intent cameraIntent = null;
        if (camera) {
            File dir = new File(activity.getCacheDir(), "easyphotos");
            dir.mkdirs();
            output = new File(dir, System.currentTimeMillis() + ".jpg");
            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, output));
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent intent = cameraIntent;
        if (album) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            intent = Intent.createChooser(pick, null);
            if (cameraIntent != null) {
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
            }
        }
        ResultFragment.start(activity, intent, output, callback);
    }
}
