/*
 * Exercises the app's library-level pieces under Robolectric with native graphics: palette
 * decoding and encoding, colour maths, tinting, the interstitial's run timing, a colour-matrix
 * image target, the sliding panel and small helpers. Images are built in memory by png, and
 * screens are Gallery116239 instances built directly or through Phone.
 */
package com.mivorio.dev689035.app711465;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Draws one 40 by 40 square per colour, side by side, and returns the PNG bytes; three colours
     * give a 120 by 40 image.
     */
    private static byte[] png(int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(40 * colors.length, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(40 * i, 0, 40 * (i + 1), 40, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private PaletteResourceDecoder paletteDecoder() {
        // The same decoder takes both plain image streams and palettes written by
        // PaletteResourceEncoder, as the round-trip test below shows.
        return new PaletteResourceDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(context));
    }

    private Palette decode(byte[] data) throws Exception {
        // 100 by 100 is the requested size passed to the decoder.
        Resource<?> resource = paletteDecoder().decode(new ByteArrayInputStream(data), 100, 100);
        return (Palette) resource.get();
    }

    @Test
    public void aBitmapStreamGivesAPaletteWithTheExtraTargetsAndAFilteredOneIsRetried() throws Exception {
        Palette colourful = decode(png(Color.rgb(200, 30, 40), Color.rgb(30, 160, 60), Color.rgb(40, 90, 220)));
        // Three flat squares of distinct colours give exactly three swatches.
        assertEquals(3, colourful.getSwatches().size());
        // 14 is the six default targets plus PaletteFilters' eight.
        assertEquals(14, colourful.getTargets().size());
        assertTrue(colourful.getTargets().contains(Target.VIBRANT));
        assertTrue(colourful.getTargets().contains(PaletteFilters.EXTRA_TARGET_8));

        // The default filter drops near-white, so only the retry without it finds a swatch.
        Palette white = decode(png(Color.WHITE));
        assertEquals(1, white.getSwatches().size());
        assertTrue(white.getSwatches().get(0).getHsl()[2] > 0.95f);
    }

    @Test
    public void aPaletteSurvivesItsEncodingBehindTheMarker() throws Exception {
        Palette palette = decode(png(Color.rgb(200, 30, 40), Color.rgb(250, 200, 210), Color.rgb(30, 60, 20), Color.rgb(120, 130, 140)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteResourceEncoder(new PaletteSerializedEncoder()).encode(new SimpleResource<>(palette), out));
        // An encoded palette starts with a 0 byte, whereas a PNG's first signature byte is 0x89,
        // so the two streams differ from their first byte.
        assertEquals(0, out.toByteArray()[0]);

        Palette read = decode(out.toByteArray());

        // Swatches, the target list and each target's chosen swatch all have to match, not just
        // the colours.
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(palette.getTargets(), read.getTargets());
        for (Target target : palette.getTargets()) {
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void colourRules() {
        // Colours are given as Lab triples; identical colours must give exactly zero difference.
        assertEquals(2.0425, ColorUtils.colorDifference(new double[]{50, 2.6772, -79.7751}, new double[]{50, 0, -82.7485}), 1e-4);
        assertEquals(27.1492, ColorUtils.colorDifference(new double[]{50, 2.5, 0}, new double[]{73, 25, -18}), 1e-4);
        assertEquals(0, ColorUtils.colorDifference(new double[]{40, 10, 10}, new double[]{40, 10, 10}), 0);

        // Greys at 129 and 131 fall on opposite sides of isDark's threshold, which therefore lies
        // between them.
        assertTrue(ColorUtils.isDark(Color.rgb(129, 129, 129)));
        assertFalse(ColorUtils.isDark(Color.rgb(131, 131, 131)));
        assertTrue(ColorUtils.isDark(Color.BLUE));
        assertFalse(ColorUtils.isDark(Color.YELLOW));

        // White becomes 204 in every channel, which is 80% of 255.
        assertEquals(Color.rgb(204, 204, 204), ColorUtils.darken(Color.WHITE));
    }

    @Test
    public void tintComesFromAResourceOrAnInlineColourAndStatefulOnesFollowTheState() {
        Activity screen = Robolectric.buildActivity(Gallery116239.class).setup().get();

        TintableImageView fromColour = new TintableImageView(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "#FF112233").build());
        // An inline colour becomes an SRC_IN filter of that exact colour.
        assertEquals(new PorterDuffColorFilter(0xFF112233, PorterDuff.Mode.SRC_IN), fromColour.getColorFilter());

        TintableImageView fromResource = new TintableImageView(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "@android:color/holo_red_dark").build());
        // A colour resource is resolved to its value, here the platform's holo_red_dark.
        assertEquals(new PorterDuffColorFilter(0xFFCC0000, PorterDuff.Mode.SRC_IN), fromResource.getColorFilter());

        TintableImageView stateful = new TintableImageView(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "@color/abc_tint_default").build());
        stateful.setPressed(true);
        // Pressed takes the theme's colorControlActivated, its accent.
        assertEquals(new PorterDuffColorFilter(0xFF1565C0, PorterDuff.Mode.SRC_IN), stateful.getColorFilter());
    }

    /**
     * An interstitial whose ad state and readiness the test sets.
     */
    private static final class Interstitial extends InterstitialHelperBase {
        /**
         * Both fields are set directly by the test; canShow, isReady and showAd all just report
         * ready.
         */
        int state;
        boolean ready;

        @Override
        protected int getAdState() {
            return state;
        }

        @Override
        protected boolean canShow() {
            return ready;
        }

        @Override
        protected boolean isReady() {
            return ready;
        }

        @Override
        protected boolean showAd(Activity parent) {
            return ready;
        }
    }

    @Test
    public void theActionRunsOnceAtTheMomentItsAdStateNames() {
        List<Integer> runs = new ArrayList<>();
        Interstitial interstitial = new Interstitial();
        interstitial.ready = true;

        // Each block sets a state, calls showAdThen and then fires the ad callbacks, to prove the
        // action runs once and at the right time.
        interstitial.state = AdState.RUN_BEFORE_AD;
        assertTrue(interstitial.showAdThen(() -> runs.add(AdState.RUN_BEFORE_AD)));
        // The dismissal after an action has already run must not run it again.
        interstitial.onAdDismissed();

        interstitial.state = AdState.RUN_AFTER_SHOW;
        assertTrue(interstitial.showAdThen(() -> runs.add(AdState.RUN_AFTER_SHOW)));
        interstitial.onAdDismissed();

        interstitial.state = AdState.RUN_ON_DISMISS;
        interstitial.showAdThen(() -> runs.add(AdState.RUN_ON_DISMISS));
        interstitial.onAdFailed();
        // A failure does not run a RUN_ON_DISMISS action, so the list still holds only the first
        // two runs.
        assertEquals(2, runs.size());
        interstitial.onAdDismissed();
        // The first dismissal runs the action and the second adds nothing.
        interstitial.onAdDismissed();

        interstitial.state = AdState.RUN_ON_DISMISS_OR_FAILURE;
        interstitial.showAdThen(() -> runs.add(AdState.RUN_ON_DISMISS_OR_FAILURE));
        interstitial.onAdFailed();
        // Here the failure runs the action, and the later dismissal does not repeat it.
        interstitial.onAdDismissed();

        interstitial.ready = false;
        // When the ad cannot show, showAdThen returns false but still runs the action, as the
        // final -1 in the list shows.
        assertFalse(interstitial.showAdThen(() -> runs.add(-1)));

        assertEquals(List.of(AdState.RUN_BEFORE_AD, AdState.RUN_AFTER_SHOW, AdState.RUN_ON_DISMISS,
                AdState.RUN_ON_DISMISS_OR_FAILURE, -1), runs);
    }

    @Test
    public void glideShowsThePhotoThroughTheColourMatrix() throws Exception {
        Activity screen = Robolectric.buildActivity(Gallery116239.class).setup().get();
        ImageView view = new ImageView(screen);
        // The view gets a fixed size without a parent, so the image library has a target size to
        // load at.
        view.layout(0, 0, 120, 160);
        ColorMatrix grey = new ColorMatrix();
        // Saturation 0 turns the matrix into a greyscale filter.
        grey.setSaturation(0);

        Glide.with(screen).load(Uri.parse("file:///android_asset/Gallery116239/gallery_711465_689035_116239/photo_1.jpg"))
                .dontAnimate().into(new ColorFilterImageTarget(view, grey));
        Phone.awaitImage(view);

        Bitmap shown = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int centre = shown.getPixel(60, 80);
        assertTrue(Color.red(centre) > 0);
        // Equal, non-zero channels at the centre show that the photo was drawn and went through
        // the grey matrix.
        assertEquals(Color.red(centre), Color.green(centre));
        assertEquals(Color.red(centre), Color.blue(centre));
    }

    @Test
    public void slidingPanelSlidesForItsDurationAndIsGoneAfterAHide() {
        Activity screen = Robolectric.buildActivity(Gallery116239.class).setup().get();
        RelativeLayout parent = new RelativeLayout(screen);
        SlidingPanel panel = new SlidingPanel(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.slideDuration, "500").build());
        parent.addView(panel);

        panel.setShown(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The animated show uses the duration from the attribute.
        assertEquals(500, panel.getAnimation().getDuration());

        // Hiding without animation leaves the panel GONE straight away.
        panel.setShown(false, false);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void smallHelpers() throws Exception {
        // 12 is binary 1100 and 7 is 0111.
        assertTrue(BitUtils.isFlagSet(12));
        assertFalse(BitUtils.isFlagSet(7));

        Activity index = Phone.launch().get();
        assertEquals(0, NavigationHelper.getActivityIndex(index));
        assertEquals(1, NavigationHelper.getActivityIndex(Robolectric.buildActivity(Gallery116239_Content.class).get()));
        // A context that is not one of the app's screens gives -1.
        assertEquals(-1, NavigationHelper.getActivityIndex(context));

        View gone = new View(context);
        gone.setVisibility(View.GONE);
        View shown = new View(context);
        new AnimationStarter(gone, new AlphaAnimation(0, 1)).run();
        new AnimationStarter(shown, new AlphaAnimation(0, 1)).run();
        // The starter skips a GONE view and starts the animation on a visible one.
        assertNull(gone.getAnimation());
        assertNotNull(shown.getAnimation());

        // Ending the animation through this listener hides the view it was given.
        new VisibilityAnimationListener(shown).onAnimationEnd(shown.getAnimation());
        assertEquals(View.GONE, shown.getVisibility());
    }
}
