/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels, for the photo index and
 * the image pipeline behind its thumbnails. One test opens the index through Phone, waits for
 * every thumbnail and taps one. The others call AsyncImageLoader, BitmapDecoder and
 * ImageViewBitmapTarget directly. BitmapDecoder.maxWidth is static, so the decoder test puts it
 * back when it is done.
 */
package com.mivorio.dev689035.app711465;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoIndexTest {

    @Test
    public void gridShowsEveryPhotoAndATapOpensIt() throws Exception {
        Activity index = Phone.launch().get();
        // The expected count is the length of the Gallery116239_photo_index_files array, so that
        // array decides how many thumbnails awaitThumbnails must report.
        int photos = index.getResources().getStringArray(R.array.Gallery116239_photo_index_files).length;

        assertEquals(photos, Phone.awaitThumbnails(index));
        assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());

        Phone.thumbnail(index, 1).performClick();

        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery116239_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
        // Masking checks only the CLEAR_TOP bit, so other flags may be set on the intent as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void loaderCallsBackOnAMissAndAnswersAHitAtOnce() throws Exception {
        AsyncImageLoader loader = AsyncImageLoader.create(RuntimeEnvironment.getApplication());
        String path = "Gallery116239/gallery_711465_689035_116239/photo_1.jpg";
        List<BitmapDrawable> loaded = new ArrayList<>();

        // Null means a miss, and the drawable then comes only through the callback.
        assertNull(loader.load(path, loaded::add));
        // Polls up to 250 rounds of 20 ms, about 5 s, running the main looper each round so a
        // callback posted there is delivered, and stops as soon as one drawable has arrived.
        for (int round = 0; round < 250 && loaded.isEmpty(); round++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, loaded.size());

        // A hit returns at once the very Bitmap the callback got, and the idle after it shows that
        // no second callback is posted.
        BitmapDrawable cached = loader.load(path, loaded::add);
        assertSame(loaded.get(0).getBitmap(), cached.getBitmap());
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded.size());
    }

    @Test
    public void decoderHalvesUntilBothSidesFit() {
        Bitmap large = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        large.compress(Bitmap.CompressFormat.PNG, 100, png);

        Bitmap decoded = BitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        // 3000 by 2000 comes out as 750 by 500, which is each side divided by 4.
        assertEquals(750, decoded.getWidth());
        assertEquals(500, decoded.getHeight());

        // With a 400 bound, 750 is still too wide, so the size halves once more: 3000 / 8 = 375.
        BitmapDecoder.maxWidth = 400;
        try {
            decoded = BitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
            assertEquals(375, decoded.getWidth());
        } finally {
            // Reset in finally, even when the assertion fails, so the 400 bound never reaches
            // later decodes.
            BitmapDecoder.maxWidth = 0;
        }
    }

    @Test
    public void targetSetsTheImageOnlyWhileTheViewWaitsForItsPath() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable image = new BitmapDrawable(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        view.setTag("b.jpg");
        new ImageViewBitmapTarget(view, "a.jpg").onBitmapLoaded(image);
        assertNull(view.getDrawable());
        assertEquals("b.jpg", view.getTag());

        // B.JPG matches the tag b.jpg, so the path check ignores case; a match sets the image and
        // clears the tag.
        new ImageViewBitmapTarget(view, "B.JPG").onBitmapLoaded(image);
        assertSame(image, view.getDrawable());
        assertNull(view.getTag());

        // With the tag now null, even a late result for b.jpg cannot replace the image that is
        // already set.
        new ImageViewBitmapTarget(view, "b.jpg").onBitmapLoaded(new BitmapDrawable(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertSame(image, view.getDrawable());
        assertNotNull(view.getDrawable());
    }
}
