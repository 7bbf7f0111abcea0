// Stand-in for the PictureSelector library (com.luck.picture.lib): it is not served by the registries here,
// so the members this app calls are written from their callers and done with the platform's intents.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures and videos from the camera or the gallery with the platform's own screens and
 * hands back the chosen files; shows picked files full screen.
 */
public final class PictureSelector {

    /**
     * The pick started last. The camera and chooser are other apps, so what is needed to read
     * their answer is kept here until {@link #obtainMultipleResult(Intent)} reads it.
     */
    static Pick pending;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts a pick or a preview from the activity.
     */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Takes a picture ({@code PictureMimeType.ofImage()}) or records a video
     * ({@code PictureMimeType.ofVideo()}) with the camera.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * Chooses pictures or videos already on the device.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /**
     * The files of the pick whose result is in data: the camera's file, or copies in the cache
     * folder of the chosen files. Empty when nothing was picked.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Pick pick = pending;
        pending = null;
        return pick == null ? new ArrayList<LocalMedia>() : pick.medias(data);
    }

    /**
     * Shows the pictures full screen, starting at position; swipe to page, tap to close.
     */
    public void externalPicturePreview(int position, final List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setImageBitmap(decode(medias.get(index).getPath(),
                        Math.max(metrics.widthPixels, metrics.heightPixels)));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    /**
     * Plays the video full screen with playback controls.
     */
    public void externalPictureVideo(String path) {
        play(path);
    }

    /**
     * Plays the audio file with playback controls.
     */
    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        VideoView video = new VideoView(activity);
        video.setMediaController(new MediaController(activity));
        video.setVideoPath(path);
        dialog.setContentView(video);
        dialog.show();
        video.start();
    }

    /**
     * Decodes the picture with its longest side no larger than maxSide.
     */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * What is needed to read the answer of one pick.
     */
    static final class Pick {

        private final Context context;
        private final String defaultType;
        private final File output;
        private final int max;

        /**
         * @param context     application context, for the content resolver and cache folder
         * @param defaultType MIME type of files whose type the system does not tell
         * @param output      the file the camera writes, or null for a gallery pick
         * @param max         most files handed back
         */
        Pick(Context context, String defaultType, File output, int max) {
            this.context = context;
            this.defaultType = defaultType;
            this.output = output;
            this.max = max;
        }

        /**
         * The camera's file when it wrote one; otherwise a cache copy of every content the answer
         * points at. A content that cannot be read is left out.
         */
        List<LocalMedia> medias(Intent data) {
            List<LocalMedia> medias = new ArrayList<>();
            if (output != null && output.length() > 0) {
                medias.add(new LocalMedia(output.getPath(), defaultType));
                return medias;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            ContentResolver resolver = context.getContentResolver();
            File dir = new File(context.getCacheDir(), "picture");
            dir.mkdirs();
            for (int i = 0; i < uris.size() && medias.size() < max; i++) {
                String type = resolver.getType(uris.get(i));
                if (type == null) {
                    type = defaultType;
                }
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                File file = new File(dir, System.currentTimeMillis() + "_" + i + "."
                        + (extension == null ? "jpg" : extension));
                try (InputStream in = resolver.openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    medias.add(new LocalMedia(file.getPath(), type));
                } catch (IOException e) {
                    Log.w("PictureSelector", "Cannot read " + uris.get(i), e);
                }
            }
            return medias;
        }
    }
}
