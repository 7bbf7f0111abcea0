// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): it is not served by the registries
// here, so the members this app calls are written from their callers and done with the platform's intents.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A fragment without a view that starts the camera or chooser on behalf of its activity, turns
 * the answer into photo files and passes them to the callback, then removes itself.
 */
public final class ResultFragment extends Fragment {

    private static final int REQUEST_CODE = 1;

    private Intent intent;
    private File output;
    private SelectCallback callback;

    /**
     * Adds a fragment to the activity that starts the intent.
     *
     * @param output the file the camera writes, or null when only the album is offered
     */
    static void start(Activity activity, Intent intent, File output, SelectCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.output = output;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a screen rotation, so the pick and its callback survive it.
        setRetainInstance(true);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The camera's file when it wrote one; otherwise a copy in the cache folder of the chosen
     * content. A cancelled pick, or one whose content cannot be read, calls nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        if (resultCode == Activity.RESULT_OK && output != null && output.length() > 0) {
            path = output.getPath();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            path = copy(data.getData());
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (path != null) {
            ArrayList<Photo> photos = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            photos.add(new Photo(path));
            paths.add(path);
            callback.onResult(photos, paths, false);
        }
    }

    /**
     * Copies the content into the cache folder; null if it cannot be read.
     */
    private String copy(Uri uri) {
        ContentResolver resolver = getActivity().getContentResolver();
        File dir = new File(getActivity().getCacheDir(), "easyphotos");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            Log.w("EasyPhotos", "Cannot read " + uri, e);
            return null;
        }
    }
}
