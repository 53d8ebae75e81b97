/*
 * Robolectric tests that sharing hands out a photo through the app's content provider. The index
 * context menu, the viewer's menu item and the viewer's long-press menu must each start a chooser
 * around an ACTION_SEND of image/jpeg. The stream URI in that intent must read back exactly the
 * asset's bytes. A URI naming a file that has no asset must fail to open.
 */
package com.mivorio.dev689035.app711465;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    private static final String PHOTOS = "Gallery116239/gallery_711465_689035_116239/";

    /**
     * Checks that the screen started the share chooser and that the receiver reads the asset's
     * bytes through the stream's URI.
     */
    private static void assertSharesAsset(Activity screen, String asset) throws IOException {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());

        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        // Reading through the ContentResolver shows that the provider serves the asset bytes
        // unchanged, not merely a URI of the right form.
        try (InputStream shared = screen.getContentResolver().openInputStream(stream);
             InputStream expected = screen.getAssets().open(asset)) {
            assertArrayEquals(expected.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void bothScreensShareThePhotoThroughTheProvider() throws Exception {
        Activity index = Phone.launch().get();
        Phone.awaitThumbnails(index);
        // Thumbnail positions are zero-based while file names are one-based: position 2 is
        // photo_3.jpg, and page 1 of the viewer below is photo_2.jpg.
        Phone.chooseFromContextMenu(Phone.thumbnail(index, 2), "Share");
        assertSharesAsset(index, PHOTOS + "photo_3.jpg");

        Gallery116239_Content viewer = Phone.openFromIndex(1).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        assertSharesAsset(viewer, PHOTOS + "photo_2.jpg");

        // The long-press menu on the current page's photo shares the same file as the menu item
        // does.
        Phone.chooseFromContextMenu(Phone.page(viewer, 1).findViewById(R.id.photo), "Share");
        assertSharesAsset(viewer, PHOTOS + "photo_2.jpg");
    }

    @Test
    public void aUriNamingNoAssetIsNotFound() throws Exception {
        Activity index = Phone.launch().get();
        // Same folder as the real photos but a file with no asset, for which openInputStream must
        // throw rather than open.
        Uri missing = Uri.parse("content://com.mivorio.dev689035.app711465.provider.FileAssetProvider/" + PHOTOS + "photo_9.jpg");

        assertThrows(FileNotFoundException.class, () -> index.getContentResolver().openInputStream(missing));
    }
}
