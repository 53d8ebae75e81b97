/*
 * Acts as the program's entry point in a Robolectric phone-sized configuration. It launches like a
 * launcher would, waits for the grid thumbnails, draws the whole window into a bitmap and saves it
 * as a PNG, then prints the screen's name, its title and how many thumbnails loaded.
 */
package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (see README): does the host's part of a phone. It launches the manifest's
 * launcher activity, lets its images load, writes target/launch.png and prints what the screen
 * holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity activity = Phone.launch().get();
        int shown = Phone.awaitThumbnails(activity);

        View screen = activity.getWindow().getDecorView();
        // At w360dp-h640dp and xhdpi (two pixels per dp), the decor view and the bitmap come to
        // about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file even if compressing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + toolbar.getTitle());
        // The total is the number of entries in the index's file array, while shown only counts
        // thumbnails laid out on screen, so the two can differ.
        System.out.println("Thumbnails shown: " + shown + " of "
                + activity.getResources().getStringArray(R.array.Gallery116239_photo_index_files).length);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
