/*
 * Pages through a fixed list of bundled photo assets and lets the user share the current photo or
 * set it as wallpaper. File names, titles and captions come from three parallel string arrays
 * indexed by page position. The adapter builds a PhotoViewerFragment per page and keeps weak
 * references to them, so the caption toggle can reach the live pages. Setting a wallpaper first
 * checks storage permission, then copies the asset to the public Pictures folder, finds or creates
 * its MediaStore row and offers a "set as" chooser, falling back to WallpaperManager. Caption
 * visibility survives recreation under the "CaptionState" key.
 */
package com.mivorio.dev689035.app711465;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery116239_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
  /**
   * ACTION_WALLPAPER_CHANGED is sent for any wallpaper change, so the toast only appears while
   * wallpaperPending is set by setWallpaper; clearing it here keeps a later change made elsewhere
   * silent.
   */
  private final class WallpaperResultReceiver extends BroadcastReceiver {
    private WallpaperResultReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps each position to the fragment last instantiated there. References are cleared but their
     * keys are never removed, so a lookup can return a reference whose get() is null.
     */
    Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      // Only the reference is cleared, and the key stays in the map, so readers such as
      // onOptionsItemSelected must null-check get().
      WeakReference<Fragment> reference = fragments.get(position);
      if (reference != null) {
        reference.clear();
      }
    }

    @Override
    public final int getCount() {
      // The page count comes from the files array alone. The titles and captions arrays are
      // indexed by the same position in getItem, so they need at least as many entries.
      return Gallery116239_Content.this.getResources().getStringArray(R.array.Gallery116239_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
      Resources resources = Gallery116239_Content.this.getResources();
      if (resources == null) return null;

      String[] files = resources.getStringArray(R.array.Gallery116239_photo_files);
      String[] titles = resources.getStringArray(R.array.Gallery116239_photo_titles);
      String[] captions = resources.getStringArray(R.array.Gallery116239_photo_captions);

      if (files != null && titles != null && captions != null) {
        // Each new page takes the captionsVisible value current at creation, so pages built after
        // a toggle already start in the new state. All pages share the one image loader made in
        // onCreate.
        return PhotoViewerFragment.newInstance("Gallery116239/gallery_711465_689035_116239/" + files[position], titles[position], captions[position], captionsVisible, imageLoader);
      }

      return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // The superclass returns the fragment the FragmentManager still holds for this position, or
      // calls getItem to make one. Either way the map is refreshed to point at the returned
      // fragment.
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      if (fragment != null) {
        WeakReference<Fragment> reference = fragments.get(position);
        if (reference != null) {
          reference.clear();
        }
        fragments.put(position, new WeakReference<>(fragment));
      }
      return fragment;
    }
  }

  private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();
  PhotoPagerAdapter pagerAdapter;
  PhotoViewPager pager;
  private int permissionRequestCode;
  int selectedPosition = -1;
  /**
   * While true, onCreate opens the page given by the launching intent's "index_position" extra.
   */
  private boolean useIntentIndex = true;
  private boolean wallpaperEnabled;
  private boolean shareEnabled;
  private boolean captionsDefault;
  /**
   * Created once in the constructor, registered in onCreate and unregistered in onDestroy.
   */
  private final BroadcastReceiver wallpaperReceiver;
  private boolean wallpaperPending;
  private boolean captionsVisible;
  private AsyncImageLoader imageLoader;

  public Gallery116239_Content() {
    // Fixed at construction from the device capability check; it gates the wallpaper menu items
    // and every branch of setWallpaper.
    wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    shareEnabled = true;
    captionsDefault = false;
    wallpaperReceiver = new WallpaperResultReceiver();
    wallpaperPending = false;
    captionsVisible = captionsDefault;
    imageLoader = null;
  }

  private Uri exportAssetToFile(int childIndex, boolean isWallpaper) {
    Uri fileUri = null;
    File file = null;

    String filename = getPhotoPath(childIndex);
    if (filename != "") {
      Uri assetUri = Uri.parse(filename);
      if (assetUri != null) {
        String name = assetUri.getLastPathSegment();
        // The extension keeps its dot, so a last segment of "cat.png" gives ".png".
        String extension = name.substring(name.lastIndexOf("."));
        String savePath = "";

        if (isWallpaper) {
          if (name == null || "".equals(name)) {
            name = "wallpaper";
            extension = ".jpg";
          } else {
            extension = name.substring(name.lastIndexOf("."));
            name = "wallpaper";
          }
        } else {
          if (name == null || "".equals(name)) {
            name = "image";
            extension = ".jpg";
          }
        }

        File dir;

        // the public Pictures directory is available from API 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Pokeball Wallpaper");
        } else {
          dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Pokeball Wallpaper");
        }

        // make sure the dir exists
        if (!dir.exists()) {
          // The mkdirs result is ignored. If the folder can't be created, the copy below fails and
          // null is returned.
          dir.mkdirs();
        }

        savePath = dir.getAbsolutePath();
        if (savePath != null) {
          savePath = uniqueFilePath(savePath, name, extension);
        }

        if (savePath != null) {
          fileUri = Uri.parse(savePath);
          if (fileUri != null) {
            file = new File(fileUri.getPath());
          }
        }

        if (file != null) {
          try {
            // openFd works only for assets stored uncompressed in the package. If the copy fails,
            // null is returned.
            AssetFileDescriptor afd = this.getResources().getAssets().openFd(filename);
            copyAssetToFile(afd, file);

            // The scan broadcast gets the new file indexed. setWallpaper still inserts its own
            // MediaStore row if its query does not find one yet.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
            sendBroadcast(intent);
          } catch (IOException e) {
            e.printStackTrace();
            // A null result tells both callers that the export failed.
            fileUri = null;
          }
        }
      }
    }

    return fileUri;
  }

  private static String uniqueFilePath(String rootDir, String name, String extension) {
    String newName = name + extension;
    File temp = new File(rootDir, newName);
    int index = 0;
    while (temp.exists()) {
      index++;
      newName = name + index + extension;
      temp = new File(rootDir, newName);
    }
    return "file://" + rootDir + File.separator + newName;
  }

  /**
   * Indexes outside 0..count-1 are ignored, such as position+1 on the last page. instantiateItem
   * returns the existing fragment or creates one, and records it in the adapter's map. The cast
   * holds because getItem only ever creates PhotoViewerFragment pages.
   */
  private void applyFragmentState(int index, boolean visible, boolean save) {
    if (index >= 0 && index < pagerAdapter.getCount()) {
      PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
      if (fragment != null) {
        fragment.setCaptionsVisible(visible, save);
      }
    }
  }

  /**
   * Streams the asset in 8192-byte chunks and closes both streams in finally. Any IOException is
   * logged and rethrown. An exception thrown while closing replaces one already in flight, as
   * Java's finally semantics require.
   */
  private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
    BufferedInputStream in = null;
    BufferedOutputStream out = null;
    byte[] buffer = new byte[8192];
    int read = -1;

    try {
      in = new BufferedInputStream(afd.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(file));

      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Builds an image/jpeg ACTION_SEND whose stream is a content Uri made of the app's
   * FileAssetProvider authority plus the asset path, so no file is written. The intent is wrapped
   * in a chooser. It returns null when sharing is off or the index has no path.
   */
  private Intent createShareIntent(int currentItem) {
    Intent shareIntent = null;

    if (shareEnabled) {
      shareIntent = null;

      if (shareEnabled) {
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        String filename = getPhotoPath(currentItem);
        if (filename != "") {
          shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev689035.app711465.provider.FileAssetProvider/" + filename));
        } else {
          shareIntent = null;
        }
      } else {
        shareIntent = null;
      }

      if (shareIntent != null) {
        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
      }
    }

    return shareIntent;
  }

  /**
   * Returns the asset-relative path for a page, or "" when the index is out of range or the array
   * entry is empty. For example, files[0] = "a.jpg" gives the gallery folder followed by "/a.jpg".
   * Every caller tests the result against "".
   */
  private String getPhotoPath(int index) {
    String result = "";
    String[] files = getResources().getStringArray(R.array.Gallery116239_photo_files);

    if (index >= 0 && index < files.length) {
      String filename = files[index];

      if (!"".equals(filename)) {
        result = "Gallery116239/gallery_711465_689035_116239/" + filename;
      }
    }

    return result;
  }

  /**
   * On API 9 and above, or when WallpaperHelper forces the chooser, it exports the asset, gets a
   * MediaStore content Uri for it and launches the "set as" chooser. Only when no activity handles
   * that intent does it try WallpaperHelper's alternative, and then WallpaperManager.setStream. On
   * older releases it streams the asset straight to WallpaperManager. Failures show a toast.
   */
  private void setWallpaper(int childIndex) {
    if (wallpaperEnabled) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserForced()) {
        if (wallpaperEnabled) {
          String filename = getPhotoPath(childIndex);

          if (filename != "") {
            // Inside this branch wallpaperEnabled is true, so the export uses the "wallpaper" base
            // name.
            Uri savedFileUri = exportAssetToFile(childIndex, wallpaperEnabled);
            if (savedFileUri == null) {
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
              return;
            }
            File dst = new File(savedFileUri.getPath());
            Uri externalImageUri = null;

            String absolute = dst.getAbsolutePath();
            String selection = MediaStore.Images.Media.DATA + "=? ";
            String[] selectionArgs = new String[]{absolute};
            String[] projection = new String[]{MediaStore.Images.Media._ID};

            ContentResolver contentResolver = getContentResolver();
            Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // Looks for an existing MediaStore row whose DATA column equals the exported path and
            // reuses its _ID. For example, _ID 42 gives EXTERNAL_CONTENT_URI/42.
            Cursor c = contentResolver.query(externalUri, projection, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
              int imageID = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
              externalImageUri = Uri.withAppendedPath(externalUri, String.valueOf(imageID));
            } else {
              // When no row exists yet, it inserts one holding only the path. If the insert
              // returns null, nothing is launched.
              if (dst.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absolute);
                externalImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
              }
            }
            if (c != null) {
              c.close();
            }

            if (externalImageUri != null) {
              Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
              intent.setDataAndType(externalImageUri, "image/*");
              intent.putExtra("mimeType", "image/*");
              intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
              // NEW_TASK lets the chosen app open in its own task.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              getString(R.string.Gallery116239_activity_title);

              try {
                startActivity(intent);
              } catch (ActivityNotFoundException e) {
                if (WallpaperHelper.isAlternativeAvailable()) {
                  WallpaperHelper.openAlternative(this);
                } else {
                  try {
                    if (filename != "") {
                      try {
                        // The flag is set before setStream so the receiver shows its toast for
                        // this change. It is reset on IOException so that a later, unrelated
                        // change stays silent.
                        wallpaperPending = true;
                        InputStream filenameIn = this.getResources().getAssets().open(filename);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(filenameIn);
                        filenameIn.close();
                        getString(R.string.Gallery116239_activity_title);
                      } catch (IOException ex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                      }
                    }
                  } catch (NullPointerException ex) {
                    // ignored
                  }
                }
              }
            }
          }
        }
      } else {
        if (wallpaperEnabled) {
          String filename = getPhotoPath(childIndex);

          if (filename != "") {
            try {
              // No file is exported on this path; the asset stream goes directly to
              // WallpaperManager.
              wallpaperPending = true;
              InputStream filenameIn = this.getResources().getAssets().open(filename);
              WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
              wallpaperManager.setStream(filenameIn);
              filenameIn.close();
              getString(R.string.Gallery116239_activity_title);
            } catch (IOException ex) {
              wallpaperPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
          }
        }
      }
    }
  }

  /**
   * When WRITE_EXTERNAL_STORAGE is already granted, it sets the current page as wallpaper at once.
   * Otherwise it requests the permission with code 2, first showing a rationale dialog when the
   * platform asks for one, and onRequestPermissionsResult continues on grant. The "No" button
   * shares the listener but does nothing, since only BUTTON_POSITIVE is handled.
   */
  private void checkPermissionThenSetWallpaper() {
    String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    permissionRequestCode = 2;

    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
        String message = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            switch (which) {
              case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(Gallery116239_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                break;
            }
          }
        };

        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("Yes", onClickListener).setNegativeButton("No", onClickListener).create().show();
      } else {
        // The literal 2 matches permissionRequestCode and the case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
      }
    } else {
      setWallpaper(pager.getCurrentItem());
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // During a swipe the current page and the next one are both on screen, so both get the current
    // caption state, without saving it.
    applyFragmentState(position, captionsVisible, false);
    applyFragmentState(position + 1, captionsVisible, false);
  }

  @Override
  protected final boolean isDrawerEnabled() {
    return true;
  }

  @Override
  public final void onPageSelected(int position) {
    pager.onPageChangeListener = null;
    // The newly selected page gets the current caption state, and the state is not persisted.
    applyFragmentState(position, captionsVisible, false);
  }

  @Override
  public final String[] getActivityClassNames() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final String getSectionName() {
    return "Photo";
  }

  @Override
  protected final String getActivityTitle() {
    return getString(R.string.Gallery116239_activity_title);
  }

  @Override
  protected final boolean shouldShowAds() {
    return helper.shouldShowAds(this, "none");
  }

  @Override
  protected final void setupLayout() {
    setContentView(R.layout.photo_main);
  }

  @Override
  protected final int getThemeStyle() {
    // Swaps the two unpinned detail styles for their pinned counterparts and returns any other
    // style unchanged.
    int style = super.getThemeStyle();
    if (style == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      style = R.style.DetailOverrides_PinnedWithBackgroundImage;
    }
    else if (style == R.style.DetailOverrides_UnpinnedNoImage) {
      style = R.style.DetailOverrides_PinnedNoImage;
    }
    return style;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onContextItemSelected(MenuItem menuItem) {
    int currentItem = pager.getCurrentItem();
    if (currentItem == -1) {
      return super.onContextItemSelected(menuItem);
    }

    // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2
    // is consumed with no action, and any other group goes to the superclass.
    switch (menuItem.getGroupId()) {
      case 2:
        break;
      case 1: // Wallpaper
        if (wallpaperEnabled) {
          checkPermissionThenSetWallpaper();
        }
        break;
      case 3: // Share
        if (shareEnabled) {
          Intent shareIntent = createShareIntent(currentItem);
          if (shareIntent != null) {
            startActivity(shareIntent);
          }
        }
        break;
      default:
        return super.onContextItemSelected(menuItem);
    }

    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupToolbar();

    if (savedInstanceState != null) {
      // When the key is missing this defaults to true, unlike captionsDefault, which is false.
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    } else {
      captionsVisible = captionsDefault;
    }

    imageLoader = AsyncImageLoader.create(this);

    // Paired with unregisterReceiver in onDestroy.
    registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

    pager = findViewById(R.id.pager);

    // 16dp converted to pixels, so a display density of 2.0 gives a 32px gap between pages.
    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    pager.setPageMargin(pageMargin);

    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(this);

    // A valid "index_position" extra opens that page without animation. A missing extra or -1
    // leaves the pager on page 0.
    if (useIntentIndex) {
      Bundle extras = getIntent().getExtras();

      int index = -1;
      if (extras != null) {
        index = extras.getInt("index_position", -1);
      }

      if (index != -1) {
        pager.setCurrentItem(index, false);
      }
    }

    AdLoader.showContentAd(this, findViewById(R.id.contentAdLayout));

  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);

    if (wallpaperEnabled) {
      // Group 1 (wallpaper) and group 3 (share) are the ids onContextItemSelected switches on.
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }

    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

    if (menu != null) {
      // The captions toggle survives only when captionsDefault is true. With the false value set
      // in the constructor, it is removed.
      if (!captionsDefault) {
        menu.removeItem(R.id.captions);
      }

      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if (shareEnabled) {
      // Share is added in code under R.id.share, so the share case in onOptionsItemSelected
      // handles it.
      MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (item != null) {
        // SHOW_AS_ACTION_ALWAYS keeps share in the toolbar instead of the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (item != null) {
          item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          item.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;

    switch (item.getItemId()) {
      case R.id.set_as_wallpaper:
        checkPermissionThenSetWallpaper();
        handled = true;
        break;
      case R.id.share:
        int currentItem = pager.getCurrentItem();
        Intent shareIntent = createShareIntent(currentItem);
        startActivity(shareIntent);
        handled = true;
        break;
      case R.id.captions:
        // The current page is updated with save=true. The loop then pushes the new state to every
        // other live fragment in the weak map with save=false, and skips cleared references.
        captionsVisible = !captionsVisible;
        int position = pager.getCurrentItem();
        applyFragmentState(position, captionsVisible, true);

        for (int fragmentIndex = 0; fragmentIndex < pagerAdapter.getCount(); fragmentIndex++) {
          Fragment fragment = null;
          WeakReference<Fragment> reference = pagerAdapter.fragments.get(fragmentIndex);
          if (reference != null) {
            fragment = reference.get();
          }

          PhotoViewerFragment pvf = (PhotoViewerFragment) fragment;
          if (fragmentIndex != position && fragment != null) {
            pvf.setCaptionsVisible(captionsVisible, false);
          }
        }

        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Only the first result is checked, because checkPermissionThenSetWallpaper requests a
      // single permission.
      case 2:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setWallpaper(pager.getCurrentItem());
        }
        break;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle state) {
    if (state != null) {
      // Like onCreate, this defaults to true when the key is absent.
      captionsVisible = state.getBoolean("CaptionState", true);
    }

    super.onRestoreInstanceState(state);

  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    if (outState != null) {
      // The same key is read back in onCreate and onRestoreInstanceState.
      outState.putBoolean("CaptionState", captionsVisible);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
