/*
 * Robolectric tests for "Set as wallpaper" on both screens. Each path checks
 * WRITE_EXTERNAL_STORAGE, asks with request code 2 and, when the rationale flag is set, shows a
 * dialog before asking. Once granted, it copies the photo's asset into a folder under the public
 * Pictures directory and starts an ACTION_ATTACH_DATA chooser around a row in the media store.
 * MediaStoreRows answers for the media store and is registered before every test. The remaining
 * tests cover the ACTION_SET_WALLPAPER fallback and which screen shows the toast after a wallpaper
 * change.
 */
package com.mivorio.dev689035.app711465;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String WALLPAPER = "Set as wallpaper";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The system's media store as it was before Android 10, when it took a new row's file path
     * from the app (Robolectric's own refuses that): the rows are kept in memory.
     */
    public static final class MediaStoreRows extends ContentProvider {
        /**
         * Row ids are list index plus 1, so the first inserted path is row 1; a path inserted
         * twice answers queries with its first row.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection but each row holds a single value, so a
            // match can only be added under a one-column projection.
            MatrixCursor rows = new MatrixCursor(projection);
            // Only selectionArgs[0] is compared with the stored paths, and the selection text
            // itself is never read.
            if (paths.contains(selectionArgs[0])) {
                rows.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1});
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA column, the file path, is kept, and the other values are dropped.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The id appended to the caller's URI is the new list size, so it is 1 after the first
            // insert, the same id query reports for that path.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void mediaStore() {
        // A new MediaStoreRows takes the media store authority before each test, so no rows carry
        // over from one test to the next.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    private static File saved(String name) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(new File(pictures, "Pokeball Wallpaper"), name);
    }

    private byte[] asset(int index) throws IOException {
        // The position indexes Gallery116239_photo_files, so asset(1) holds the bytes the photo at
        // position 1 should be saved with.
        String name = app.getResources().getStringArray(R.array.Gallery116239_photo_files)[index];
        try (InputStream in = app.getAssets().open("Gallery116239/gallery_711465_689035_116239/" + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Checks that the screen started the "Set as" chooser around the photo's MediaStore row.
     */
    private static void assertSetAsChooser(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        Uri row = attach.getData();
        // Drops the last path segment, the row id, and compares the rest with
        // EXTERNAL_CONTENT_URI; for .../images/media/1 that leaves .../images/media, so which row
        // was used goes unchecked.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Uri.parse(row.toString().substring(0, row.toString().lastIndexOf('/'))));
    }

    private static void grant(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The request must use code 2 and ask for the write permission alone.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{PERMISSION}, request.requestedPermissions);
        // Granting in the application first means any later check of the permission passes, as it
        // would after a real grant.
        shadowOf(screen.getApplication()).grantPermissions(PERMISSION);
        // Clearing earlier starts leaves only what the grant triggers for the next assertion to
        // see.
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bothScreensSaveThePhotoAndOfferTheSetAsChooser() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        Activity index = Phone.launch().get();
        Phone.awaitThumbnails(index);

        Phone.chooseFromContextMenu(Phone.thumbnail(index, 1), WALLPAPER);
        // The first save is named wallpaper.jpg and the next two below become wallpaper1.jpg and
        // wallpaper2.jpg, so an existing file is never overwritten within a test.
        assertArrayEquals(asset(1), Files.readAllBytes(saved("wallpaper.jpg").toPath()));
        assertSetAsChooser(index);

        Gallery116239_Content viewer = Phone.openFromIndex(1).get();
        Phone.chooseFromContextMenu(Phone.page(viewer, 1).findViewById(R.id.photo), WALLPAPER);
        assertArrayEquals(asset(1), Files.readAllBytes(saved("wallpaper1.jpg").toPath()));
        assertSetAsChooser(viewer);

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        assertTrue(saved("wallpaper2.jpg").exists());
        assertSetAsChooser(viewer);
    }

    @Test
    public void withoutThePermissionItIsAskedForAndAGrantGoesOn() throws Exception {
        Activity index = Phone.launch().get();
        Phone.awaitThumbnails(index);

        Phone.chooseFromContextMenu(Phone.thumbnail(index, 2), WALLPAPER);
        // Nothing is written before the grant, so the photo waits for the permission result.
        assertFalse(saved("wallpaper.jpg").exists());
        grant(index);
        assertArrayEquals(asset(2), Files.readAllBytes(saved("wallpaper.jpg").toPath()));
        assertSetAsChooser(index);
    }

    @Test
    public void afterADenialTheRationaleComesFirstAndADenialStops() throws Exception {
        // With the rationale flag set, the screen must show its dialog and hold back the request
        // until the positive button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        Gallery116239_Content viewer = Phone.openFromIndex(0).get();

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        // The cast means the screen must build this dialog from the support library.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No", rationale.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        String[] requested = shadowOf(viewer).getLastRequestedPermission().requestedPermissions;
        shadowOf(viewer).clearNextStartedActivities();
        // A denial must start nothing and save nothing, yet the later grant still saves photo 0,
        // so the screen keeps the chosen photo past a denial.
        viewer.onRequestPermissionsResult(2, requested, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertFalse(saved("wallpaper.jpg").exists());

        grant(viewer);
        assertArrayEquals(asset(0), Files.readAllBytes(saved("wallpaper.jpg").toPath()));
    }

    @Test
    public void withNoTakerForTheChooserTheSystemPickerOpens() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        Activity index = Phone.launch().get();
        Phone.awaitThumbnails(index);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.wallpaper";
        picker.activityInfo.name = "Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        // Only ACTION_SET_WALLPAPER resolves here; with checkActivities on, starting the chooser,
        // which nothing resolves, throws ActivityNotFoundException, and the screen must fall back
        // to the system picker.
        shadowOf(app).checkActivities(true);

        Phone.chooseFromContextMenu(Phone.thumbnail(index, 0), WALLPAPER);

        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(index).getNextStartedActivity().getAction());
    }

    /**
     * Two broadcasts, each followed by an idle so that receivers on the main looper run before the
     * toast count is read.
     */
    private void wallpaperChangesTwice() {
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * WallpaperManager cannot load under this Robolectric (its shadow names an API 36 class), so
     * the flag that setStream's path raises before the change is raised here.
     */
    @Test
    public void theSuccessToastIsOnlyForTheScreensOwnChange() throws Exception {
        // Both screens are alive at once, so the toast counts show that only a flagged screen
        // answers a change.
        Activity index = Phone.launch().get();
        Gallery116239_Content viewer = Phone.openFromIndex(0).get();

        // With neither flag set, wallpaper changes made elsewhere show no toast.
        wallpaperChangesTwice();
        assertEquals(0, ShadowToast.shownToastCount());

        // The index's own flag: two changes give only one toast, so the flag answers a single
        // change.
        ReflectionHelpers.setField(index, "wallpaperSetInProgress", true);
        wallpaperChangesTwice();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        // The viewer names its flag wallpaperPending; again two changes add just one toast, and
        // the index, no longer flagged, adds none.
        ReflectionHelpers.setField(viewer, "wallpaperPending", true);
        wallpaperChangesTwice();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
