/*
 * Runs the app from its launcher screen: it finds the launcher activity the package manager
 * reports, opens it through the shared test base and prints every text on screen. It then lays out
 * the window's decor view at 1080 by 1920 and saves the drawing as a PNG under target.
 */
package com.veldatro.bbaj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README: mvn -q test -Dtest=Start): opens the manifest's launcher activity against the
 * backend stand-in, prints the texts on screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends BackendTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent's component name, so asSubclass throws if the
        // launcher component is not an Activity.
        Activity activity = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.print(texts(activity));
        View screen = activity.getWindow().getDecorView();
        // The decor view needs an exact size, set by measure then layout, before drawing;
        // otherwise it is drawn at no size and the bitmap stays empty.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }
}
