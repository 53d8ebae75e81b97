/*
 * Robolectric tests for the photo viewer, Gallery116239_Content, reached through
 * Phone.openFromIndex or built directly with a saved Bundle. They check each page's photo, title
 * and caption, and the caption toggle across pages and across a recreate. They also check the
 * long-press menu, the caption default taken from saved state, and that a scroll on the last page
 * adds no page.
 */
package com.mivorio.dev689035.app711465;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {

    /**
     * Runs tasks due within 1 s of looper time before looking, so a visibility change that was
     * delayed still counts.
     */
    static boolean captionsShown(View page) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return page.findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowPhotoTitleAndCaptionAndCaptionsFollowTheAction() throws Exception {
        ActivityController<Gallery116239_Content> controller = Phone.openFromIndex(2);
        Gallery116239_Content viewer = controller.get();
        assertEquals(2, viewer.pager.getCurrentItem());

        View third = Phone.page(viewer, 2);
        assertNotNull(((ImageView) third.findViewById(R.id.photo)).getDrawable());
        assertEquals("Blue triangle", text(third, R.id.title));
        assertEquals("A blue triangle on pale blue.", text(third, R.id.caption));
        // Opened from the index, captions start hidden, whereas a saved Bundle that lacks the key
        // shows them.
        assertFalse(captionsShown(third));

        viewer.pager.setCurrentItem(1, true);
        View second = Phone.page(viewer, 1);
        assertNotNull(((ImageView) second.findViewById(R.id.photo)).getDrawable());
        assertEquals("Green square", text(second, R.id.title));

        // clickMenuItem is true once the item is handled, and the toggle also reaches page 2,
        // which the pager still holds next to page 1.
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        assertTrue(captionsShown(Phone.page(viewer, 1)));
        assertTrue(captionsShown(Phone.page(viewer, 2)));

        // recreate rebuilds the activity through its saved state, and page 1 must stay current
        // with its photo and the caption choice kept.
        controller.recreate();
        viewer = controller.get();
        View current = Phone.page(viewer, 1);
        assertNotNull(((ImageView) current.findViewById(R.id.photo)).getDrawable());
        assertTrue(captionsShown(current));

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        assertFalse(captionsShown(Phone.page(viewer, 1)));
    }

    @Test
    public void longPressOnThePhotoOpensTheContextMenu() throws Exception {
        Gallery116239_Content viewer = Phone.openFromIndex(0).get();
        AlertDialog menu = Phone.longPress(Phone.page(viewer, 0).findViewById(R.id.photo));

        ListAdapter items = menu.getListView().getAdapter();
        assertEquals(2, items.getCount());
        assertEquals("Set as wallpaper", items.getItem(0).toString());
        assertEquals("Share", items.getItem(1).toString());
    }

    @Test
    public void savedStateWithoutTheKeyShowsCaptions() throws Exception {
        Bundle saved = new Bundle();
        // An empty Bundle counts as saved state but has no CaptionState key.
        Gallery116239_Content viewer = Robolectric.buildActivity(Gallery116239_Content.class).setup(saved).get();
        assertTrue(captionsShown(Phone.page(viewer, 0)));

        saved.putBoolean("CaptionState", false);
        viewer = Robolectric.buildActivity(Gallery116239_Content.class).setup(saved).get();
        assertFalse(captionsShown(Phone.page(viewer, 0)));
    }

    @Test
    public void scrollingOnTheLastPageLeavesThePageAfterItAlone() throws Exception {
        Gallery116239_Content viewer = Phone.openFromIndex(2).get();
        int pages = viewer.pagerAdapter.getCount();

        // Called directly for the last position with no offset; afterwards no page may be added,
        // and fragments, keyed by position, must hold nothing one past the end.
        viewer.onPageScrolled(pages - 1, 0f, 0);

        assertEquals(pages, viewer.pagerAdapter.getCount());
        assertFalse(viewer.pagerAdapter.fragments.containsKey(pages));
    }
}
