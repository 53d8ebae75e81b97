/*
 * Drives the real screens under Robolectric with native graphics, using Phone to launch and tap.
 * It checks the about dialog, up navigation from the viewer, the order and parameters of the
 * analytics events, and the image library's configuration.
 */
package com.mivorio.dev689035.app711465;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppFlowTest {

    @Test
    public void aboutNamesTheAppAndItsVersion() throws Exception {
        Activity index = Phone.launch().get();

        // clickMenuItem is true only if the menu handled the about item.
        assertTrue(shadowOf(index).clickMenuItem(R.id.about));

        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Photo Gallery", ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void upFromTheViewerReturnsToTheIndex() throws Exception {
        Gallery116239_Content viewer = Phone.openFromIndex(1).get();
        // A separate index is launched here only to compare its action bar with the viewer's.
        AppCompatActivity index = (AppCompatActivity) Phone.launch().get();
        // The viewer shows the home-as-up button and the index does not, which follows from
        // isDrawerEnabled in setupToolbar.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));

        // MenuActions.navigateUp starts the parent with CLEAR_TOP and then finishes the viewer,
        // which the next three asserts check.
        Intent up = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery116239.class.getName(), up.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(viewer.isFinishing());
        // The captions item is not a navigation item, so it falls through to the screen.
        assertFalse(NavigationHelper.handleMenuItem(viewer, new RoboMenuItem(R.id.captions)));
    }

    @Test
    public void theSessionLogsTheLaunchAndEachScreenUntilTheLastOneFinishes() throws Exception {
        ActivityController<? extends Activity> index = Phone.launch();
        Phone.openFromIndex(0);

        // The three page views come from launch, the index that openFromIndex launches again, and
        // the viewer opened from it.
        assertEquals(Arrays.asList("package_name", "app_launch", "page_view", "page_view", "page_view"), com.flurry.android.a.eventNames);
        String app = "com.mivorio.dev689035.app711465";
        assertEquals(Collections.singletonMap("package_name", app), com.flurry.android.a.eventParams.get(1));
        // Event 2 is the first index's page view and event 4 is the viewer's, told apart by
        // activity_type.
        assertEquals("Photo Index", com.flurry.android.a.eventParams.get(2).get("activity_type"));
        assertEquals("Photo", com.flurry.android.a.eventParams.get(4).get("activity_type"));
        assertEquals(app, com.flurry.android.a.eventParams.get(4).get("package_name"));
        assertTrue(com.flurry.android.a.a());

        // Finishing and destroying the only index reaches the end-of-session branch of
        // MivorioActivity.onDestroy.
        index.get().finish();
        index.destroy();
        assertFalse(com.flurry.android.a.a());
    }

    @Test
    public void glideAppliesTheModuleFromTheManifest() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // The decode format is read by reflection, and ARGB_8888 is expected from the module the
        // manifest declares.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.callInstanceMethod(glide, "getDecodeFormat"));
    }
}
