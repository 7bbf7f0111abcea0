// Stand-in for the PictureSelector library (com.luck.picture.lib): it is not served by the registries here,
// so the members this app calls are written from their callers and done with the platform's runtime
// permissions.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.reactivex.ObservableEmitter;

/**
 * A fragment without a view that asks the system for permissions on behalf of its activity,
 * emits the user's answer for each one, then removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1;

    private String[] permissions;
    private ObservableEmitter<Permission> emitter;

    /**
     * Adds a fragment to the activity that asks for the permissions.
     */
    static void request(Activity activity, String[] permissions, ObservableEmitter<Permission> emitter) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.emitter = emitter;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a screen rotation, so the request and its emitter survive it.
        setRetainInstance(true);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        for (int i = 0; i < names.length; i++) {
            emitter.onNext(new Permission(names[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        emitter.onComplete();
    }
}
