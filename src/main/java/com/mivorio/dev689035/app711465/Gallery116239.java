/*
 * Shows a grid of photo thumbnails read from bundled assets and lets a long press on a tile set
 * that photo as the wallpaper or share it. onCreate sizes square thumbnails from the display and
 * attaches the inner adapter, whose view holders open a detail screen on tap and build a context
 * menu whose group id picks the action and whose item id carries the adapter position. Setting a
 * wallpaper first checks the external storage write permission, possibly through a rationale
 * dialog and onRequestPermissionsResult. It then copies the asset into the public Pictures folder,
 * registers the copy with the media store and offers a chooser, falling back to WallpaperManager.
 * The wallpaperSetInProgress flag is shared with a receiver, registered in onCreate and
 * unregistered in onDestroy, so the success toast appears only for changes this activity started.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery116239 extends MivorioActivity {

	// region Configuration
	int activityIndex = -1;

	private int pendingIndex = -1;

	// region Helper Initialization
	private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();

	/**
	 * Delegates to a helper instance shared by every instance of this class, always passing the
	 * fixed argument "none".
	 */
	@Override
	protected final boolean shouldShowAds() { return helper.shouldShowAds(this, "none"); }

	// endregion
	// endregion

	// region Overrides

	@Override
	public final String[] getActivityClassNames() { return getResources().getStringArray(R.array.activity_000_classes); }

	@Override
	protected final String getSectionName() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery116239_activity_title);
	}

	// endregion

	// region Properties

	@Override
	protected final boolean isDrawerEnabled() { return false; }

	// endregion

	// region Member Fields

	private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();
	/**
	 * Gates both the share menu entry and the share branch of onContextItemSelected; nothing in
	 * this class changes it.
	 */
	private boolean canShare = true;

	/**
	 * Shows a Toast when the wallpaper has been changed by this activity
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * Indicating if we're in the middle of setting the wallpaper
	 * so that wallpaper receiver knows if it should show a Toast.
	 */
	private boolean wallpaperSetInProgress = false;

	// endregion

	// region Content View Configuration

	@Override
	protected final void setupLayout() {
		setContentView(R.layout.photo_index_main);
	}

	// endregion

	// region Components

	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;

	// endregion

	// region Grid Layout
	private int thumbSize = 0;
	private int columnCount = 0;
	/**
	 * Chooses the layout manager in onCreate: 0 is a vertical list and 1 is a grid with
	 * columnCount columns. Any other value also falls back to a list.
	 */
	private int layoutMode = 1;

	// endregion

	// region Android Lifecycle

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the registerReceiver call in onCreate; Android throws if a receiver
		// registered with the activity is never unregistered.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered first so that any wallpaper change this activity triggers later is seen by
		// the receiver, which checks wallpaperSetInProgress.
		registerReceiver(wallpaperReceiver, filter);

		// activityIndex is looked up only if nothing has set it beforehand.
		if (activityIndex == -1) {
			activityIndex = NavigationHelper.getActivityIndex(this);
		}

		setupToolbar();

		// Setup Components

		this.recyclerView = findViewById(R.id.recycler);
		if (this.recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			// Starts from a third of the shorter screen side. The column count is rounded up, and
			// the size is then recomputed so the columns fill the width. Example 1000x1920:
			// min(333,640)=333, 1000/333=3, and since 3 < 3.003 it becomes 4, so thumbSize=250.
			// For 1080x1920: 360, exactly 3 columns, size stays 360.
			thumbSize = Math.min(display.getWidth() / 3,display.getHeight() / 3);
			columnCount = (display.getWidth() / thumbSize);
			if (columnCount < (display.getWidth() / (double)thumbSize)) { columnCount++; }
			thumbSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutMode) {
				case 0:
					this.layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					// With layoutMode fixed at 1 this branch is taken, using the column count
					// computed above.
					this.layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					this.layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(this.layoutManager);

			adapter = new PhotoAdapter(this);

			if (layoutMode == 1) {
				// Spacing decoration is added only for the grid, not for the list modes.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this));
			}

			recyclerView.setAdapter(adapter);
		}

		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdLoader.showContentAd(this, contentAdLayout);
	}

	// endregion

	// region Option Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	// endregion

	// region Context Menu Event Handling

	private int selectedPosition;

	/**
	 * Copies the Asset to the public pictures folder and returns the Uri
	 * @param index index of the asset to copy
	 * @param isWallpaper whether the copy is named "wallpaper" instead of keeping the asset name
	 * @return Uri of the new file, or null when the copy fails
	 */
	private Uri exportPhotoToStorage(int index, boolean isWallpaper) {
		// An empty path means the name array has an empty entry for this index, so there is
		// nothing to copy.
		String path = getPhotoAssetPath(index);

		if (path == "") {
			return null;
		}

		Uri uri = Uri.parse(path);
		// If the path couldn't be parsed, leave.
		if (uri == null) {
			return null;
		}

		String fName = uri.getLastPathSegment();
		// Takes the extension including the dot, e.g. "sunset.png" gives ".png".
		String end = fName.substring(fName.lastIndexOf("."));

		// Wallpaper copies are renamed to "wallpaper" but keep the asset's extension; other copies
		// keep the asset's own name.
		if (isWallpaper) {
			if (fName == null || "".equals(fName)) {
				fName = "wallpaper";
				end = ".jpg";
			} else {
				end = fName.substring(fName.lastIndexOf("."));
				fName = "wallpaper";
			}
		} else {
			if (fName == null || "".equals(fName)) {
				fName = "image";
				end = ".jpg";
			}
		}

		File outDir;
		// The copy goes into a fixed subfolder of the public Pictures directory, which is created
		// if missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			outDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Pokeball Wallpaper");
		} else {
			outDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Pokeball Wallpaper");
		}

		if (!outDir.exists()) {
			outDir.mkdirs();
		}

		String fullOutPath = outDir.getAbsolutePath();
		if (fullOutPath != null) {
			fullOutPath = uniqueFileUrl(fullOutPath, fName, end);
		}

		Uri imageUri = null;
		if (fullOutPath != null) {
			imageUri = Uri.parse(fullOutPath);
		}

		File newWallpaper = null;
		if (imageUri != null) {
			newWallpaper = new File(imageUri.getPath());
		}

		if (newWallpaper != null) {
			try {
				AssetManager assetMgr = getResources().getAssets();
				AssetFileDescriptor fd = assetMgr.openFd(path);
				copyStream(fd, newWallpaper);
				// The media scanner broadcast makes the new file visible to gallery apps and the
				// media store.
				Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
				sendBroadcast(scan);
				return imageUri;
			} catch (IOException ex) {
				ex.printStackTrace();
				return null;
			}
		}

		return imageUri;
	}

	/**
	 * Gets the path to the photo based on the filenames and directory in values
	 */
	private String getPhotoAssetPath(int index) {

		String path = "";

		// The index must lie inside the photo_files array. An empty entry yields "", which callers
		// treat as no photo.
		String[] assetNames = getResources().getStringArray(R.array.Gallery116239_photo_files);
		if (!"".equals(assetNames[index])) {
			path = "Gallery116239/gallery_711465_689035_116239/" + assetNames[index];
		}

		return path;
	}

	/**
	 * Appends an increasing counter before the extension until the name is free. If wallpaper.jpg
	 * and wallpaper1.jpg exist, the result names wallpaper2.jpg.
	 */
	private static String uniqueFileUrl(String directoryUrl, String namePart, String end) {
		String name = namePart + end;
		File f = new File(directoryUrl, name);
		int i = 0;

		while(f.exists()) {
			i++;
			name = namePart + i + end;
			f = new File(directoryUrl, name);
		}

		return "file://" + directoryUrl + File.separator + name;
	}

	/**
	 * Copy an asset file into a local directory
	 * @throws IOException if reading the asset or writing the file fails
	 */
	private static void copyStream(AssetFileDescriptor fd, File newWallpaper) throws IOException {

		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			byte[] buffer = new  byte[8192];
			in = new BufferedInputStream (fd.createInputStream());
			out = new BufferedOutputStream (new FileOutputStream(newWallpaper));
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Clear the references first so a failing close is not retried below
			BufferedInputStream finishedIn = in;
			BufferedOutputStream finishedOut = out;
			in = null;
			out = null;
			finishedIn.close();
			finishedOut.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {

			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	/**
	 * Two routes. On API 9 and later, or when a chooser is forced, it exports a copy, resolves a
	 * media store URI and offers an ACTION_ATTACH_DATA chooser. Otherwise it streams the asset
	 * straight into WallpaperManager.
	 */
	private void setAsWallpaper(int index) {

		if (!canSetWallpaper) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserForced()) {

			if (canSetWallpaper) {

				String path = getPhotoAssetPath(index);

				if (path != "") {

					Uri wallpaperLocation = null;
					// canSetWallpaper is true here, so the export is named "wallpaper".
					Uri imageUri = exportPhotoToStorage(index, canSetWallpaper);
					if (imageUri == null) {
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}

					File tempImg = new File(imageUri.getPath());
					String imagePath = tempImg.getAbsolutePath();
					ContentResolver cr = getContentResolver();
					String[] imagePathColumn = new String[] { MediaStore.Images.Media._ID };
					// Looks up an existing media store row whose DATA column equals the exported
					// file's absolute path. If none is found, a new row is inserted so the chooser
					// gets a content URI.
					Cursor imageCursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imagePathColumn, MediaStore.Images.Media.DATA + "=? ", new String[] { imagePath }, null);
					if (imageCursor != null && imageCursor.moveToFirst()) {
						int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
						wallpaperLocation = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else {
						if (tempImg.exists()) {
							ContentValues newImage = new ContentValues();
							newImage.put(MediaStore.Images.Media.DATA, imagePath);

							wallpaperLocation = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newImage);
						}
					}
					if (imageCursor != null) {
						imageCursor.close();
					}

					// Without a content URI the method stops without telling the user.
					if (wallpaperLocation == null) {
						return;
					}
					try {

						Intent wallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
						wallpaper.setDataAndType(wallpaperLocation, "image/*");
						wallpaper.putExtra("mimeType", "image/*");

						Intent wpChooser = Intent.createChooser(wallpaper, getString(R.string.set_as_chooser_title));
						// FLAG_ACTIVITY_NEW_TASK makes the chosen wallpaper app start in its own
						// task.
						wpChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						getString(R.string.Gallery116239_activity_title);

						startActivity(wpChooser);

					}
					catch (ActivityNotFoundException ex) {

						// Reached only when no activity can handle the chooser.
						if (WallpaperHelper.isAlternativeAvailable()) {
							WallpaperHelper.openAlternative(this);
						} else {

							try {
								if (path != "") {
									try {
										// Set before setStream so the broadcast that follows a
										// successful change shows the success toast. It is cleared
										// on failure so later changes by other apps stay silent.
										wallpaperSetInProgress = true;
										AssetManager assetMgr = getResources().getAssets();
										InputStream photoStream = assetMgr.open(path);
										WallpaperManager wm = WallpaperManager.getInstance(this);
										wm.setStream(photoStream);
										photoStream.close();

										getString(R.string.Gallery116239_activity_title);

									} catch (IOException e) {

										wallpaperSetInProgress = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
								// Ignored, the wallpaper is simply not set
							}
						}
					}
				}
			}
		} else {
			String path = getPhotoAssetPath(index);

			if (path != "") {
				try {
					wallpaperSetInProgress = true;
					AssetManager assetMgr = getResources().getAssets();
					InputStream photoStream = assetMgr.open(path);
					WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setStream(photoStream);
					photoStream.close();

					getString(R.string.Gallery116239_activity_title);
				} catch (IOException e) {

					wallpaperSetInProgress = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * The item id is the adapter position set in onCreateContextMenu, and the group id selects the
	 * action: 1 is the wallpaper action and 3 is share.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean handled = true;

		int index = item.getItemId();

		// getAdapterPosition returns -1 when the holder has no position, so such items go to the
		// superclass.
		if (index == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
			case 1:
				if (canSetWallpaper) {
					// The position and request code are kept in fields because the permission
					// result arrives later, carrying only the request code.
					requestCode = 2;
					selectedPosition = index;
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

						// When Android says a rationale is due, a Yes/No dialog is shown first.
						// Yes requests the permission with the stored code; No does nothing.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

							String msg = getString(R.string.file_save_permission_request);

							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									switch (which){
										case DialogInterface.BUTTON_POSITIVE:

											ActivityCompat.requestPermissions(Gallery116239.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);

											break;

										case DialogInterface.BUTTON_NEGATIVE:
											break;
									}
								}
							};

							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setMessage(msg).setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();

						} else {

							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					} else {

						// Permission is already held, so the wallpaper is set at once.
						setAsWallpaper(selectedPosition);
					}
				}
				break;
			case 2:

				break;
			case 3:
				if (canShare) {
					Intent photoShareIntent = null;
					if (canShare) {
						photoShareIntent = new Intent(Intent.ACTION_SEND);
						photoShareIntent.setType("image/jpeg");
						String path = getPhotoAssetPath(index);
						if (path != "") {
							// The share stream is a content URI under the app's FileAssetProvider
							// authority with the asset path appended, so no file is copied for
							// sharing.
							photoShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev689035.app711465.provider.FileAssetProvider/" + path));
							String title = getString(R.string.share_using);
							photoShareIntent = Intent.createChooser(photoShareIntent, title);
						} else {
							photoShareIntent = null;
						}
					}

					if (photoShareIntent != null) {
						startActivity(photoShareIntent);
					}
				}
				break;
			default:
				handled = super.onContextItemSelected(item);
				break;
		}

		return handled;
	}

	// endregion

	int requestCode;
	/**
	 * Code 2 matches both request sites in onContextItemSelected. An empty result array, as when
	 * the request is cancelled, does nothing, and a grant sets the wallpaper for the position
	 * saved earlier.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2:
				if ((grantResults.length >= 1) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(selectedPosition);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * ACTION_WALLPAPER_CHANGED fires for any wallpaper change, so the flag limits the toast to
	 * changes this activity started. Clearing it means a single toast per change.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {

			if (wallpaperSetInProgress) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

				wallpaperSetInProgress = false;
			}
		}
	}

	/**
	 * Item count and thumbnail names come from the photo_index_files array, while wallpaper and
	 * share read photo_files with the same position. Both arrays are indexed alike.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {

		int photoArrayId = R.array.Gallery116239_photo_index_files;
		Resources resources = Gallery116239.this.getResources();
		String[] photoFiles = resources.getStringArray(photoArrayId);

		private AsyncImageLoader imageLoader = null;

		private final LayoutInflater inflater;
		private Context context;

		public PhotoAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = AsyncImageLoader.create(context);
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
			if (photoViewHolder != null && photoViewHolder.thumbnail != null) {

				// Built with the same asset folder prefix as getPhotoAssetPath, but from the
				// thumbnail name array.
				String path = "Gallery116239/gallery_711465_689035_116239/" + photoFiles[position];

				ImageViewBitmapTarget target = new ImageViewBitmapTarget(photoViewHolder.thumbnail, path);
				// The tag records the path the view is waiting for. If the loader returns a cached
				// drawable at once, it is shown immediately and the tag is cleared.
				photoViewHolder.thumbnail.setTag(path);
				BitmapDrawable cachedImage = this.imageLoader.load(path, target);
				if (cachedImage != null) {
					photoViewHolder.thumbnail.setImageDrawable(cachedImage);
					photoViewHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
			return new PhotoViewHolder(rowView);
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;

			/**
			 * Tiles are squares of thumbSize, which onCreate computes before creating the adapter.
			 * The context menu listener is attached only when at least one action is available.
			 */
			public PhotoViewHolder(View itemView) {
				super(itemView);

				itemView.setOnClickListener(this);
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}

				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
					thumbnail.setLayoutParams(imageLayoutParams);
				}
			}

			@Override
			public final void onClick(View v) {

				// The detail activity is looked up by class name and receives the position as
				// "index_position". If the class cannot be found, the tap does nothing.
				int position = getAdapterPosition();

				try
				{
					String contentClassName = "com.mivorio.dev689035.app711465.Gallery116239_Content";
					Class contentClass = Class.forName(contentClassName);

					Intent contentIntent = new Intent(Gallery116239.this, contentClass);
					contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					contentIntent.putExtra("index_position", position);

					MenuActions.launchActivity(Gallery116239.this, contentIntent);

				} catch (ClassNotFoundException cnf) {}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {

				// Each entry's item id is the adapter position, and its group id (1 for wallpaper,
				// 3 for share) is what onContextItemSelected switches on.
				int position = getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (canSetWallpaper) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}

				if (canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
