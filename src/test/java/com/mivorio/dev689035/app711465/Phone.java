/*
 * Simulates a user with Robolectric: launching from the launcher intent, waiting for images loaded
 * on another thread, tapping a thumbnail to open the viewer, and long-pressing for context menus.
 * Each step idles the main looper so posted work, started intents and dialogs become visible to
 * the caller. openFromIndex always launches a fresh index first, so each call adds a new index
 * screen.
 */
package com.mivorio.dev689035.app711465;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a user does on the phone, for the start and the tests.
 */
final class Phone {

    /**
     * Launches the activity that the launcher intent names, as a phone's launcher would.
     */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the tests follow whatever
        // activity the manifest names.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Idles the main looper, with short pauses for the image loader's thread, until the image view
     * has its image or five seconds have passed.
     */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds; the loop stops early once a drawable
        // arrives.
        for (int round = 0; round < 250 && view.getDrawable() == null; round++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle delivers anything posted along with the image, such as a fade.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for the grid's thumbnails and returns how many show their image.
     */
    static int awaitThumbnails(Activity index) throws InterruptedException {
        RecyclerView grid = index.findViewById(R.id.recycler);
        int shown = 0;
        // getChildCount counts only the rows laid out on screen, not every entry in the adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            awaitImage(thumbnail);
            shown += thumbnail.getDrawable() != null ? 1 : 0;
        }
        return shown;
    }

    static View thumbnail(Activity index, int position) {
        return ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position);
    }

    /**
     * Taps the thumbnail at the position on the launcher screen and starts the screen it asks for.
     */
    static ActivityController<Gallery116239_Content> openFromIndex(int position) throws Exception {
        Activity index = launch().get();
        // The tap needs the thumbnails in place first, since only laid-out children can be
        // clicked.
        awaitThumbnails(index);
        thumbnail(index, position).performClick();
        // Robolectric records the started intent rather than launching it, so the viewer is built
        // here from that intent.
        Intent started = shadowOf(index).getNextStartedActivity();
        return Robolectric.buildActivity(Gallery116239_Content.class, started).setup();
    }

    /**
     * The viewer's live page at the position, once its photo has loaded.
     */
    static View page(Gallery116239_Content viewer, int position) throws InterruptedException {
        // The page's fragment comes from the viewer's adapter; the wait ensures its photo is
        // showing before the page is returned.
        View page = viewer.pagerAdapter.fragments.get(position).get().getView();
        awaitImage(page.findViewById(R.id.photo));
        return page;
    }

    /**
     * Long-presses the view and returns the context menu that opens.
     */
    static AlertDialog longPress(View view) {
        view.performLongClick();
        // The idle lets the menu dialog be shown before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Long-presses the view and chooses the context menu's item with the title.
     */
    static void chooseFromContextMenu(View view, String title) {
        ListView items = longPress(view).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by their title text, and the first match wins.
            if (title.equals(adapter.getItem(i).toString())) {
                items.performItemClick(null, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing title fails the test instead of silently doing nothing.
        throw new AssertionError("no item " + title);
    }
}
