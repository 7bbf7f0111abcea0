package com.veldatro.bbaj;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application: sets up utilcode (SPUtils, ToastUtils, ActivityUtils and the other helpers
 * read the application through it) before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
