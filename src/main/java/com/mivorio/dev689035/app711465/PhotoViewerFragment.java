/*
 * Each page gets its asset path, texts and caption state through fragment arguments, so they
 * survive recreation, but it gets the image loader only as a field. In onCreateView it fills in
 * the texts, applies the caption state without animation, and asks the loader for the photo. A
 * cached drawable is shown at once; otherwise PhotoViewBitmapTarget receives the image later.
 * setCaptionsVisible can be called before or after the view exists.
 */
package com.mivorio.dev689035.app711465;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, with its title and caption in a panel that can be hidden.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    private AsyncImageLoader imageLoader;
    private boolean captionsVisible;
    private SlidingPanel captionPanel;

    /**
     * The loader is set directly on the instance rather than put in the bundle, so only pages
     * built here start with the screen's shared loader.
     */
    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, AsyncImageLoader imageLoader) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so a value saved by setCaptionsVisible wins over the one first
        // passed to newInstance.
        captionsVisible = getArguments().getBoolean(ARG_CAPTIONS_VISIBLE);
        // A page that the pager recreates is not handed the screen's loader, so it makes its own.
        if (imageLoader == null) {
            imageLoader = AsyncImageLoader.create(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(getArguments().getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setBackgroundDrawable(GradientDrawables.getGradientDrawable());
        // No animation on creation, so a page that opens with captions hidden does not slide them
        // out in front of the user.
        captionPanel.setShown(captionsVisible, false);

        PhotoView photo = view.findViewById(R.id.photo);
        // A long press on the photo opens the screen's context menu.
        registerForContextMenu(photo);
        String path = getArguments().getString(ARG_ASSET_PATH);
        // The tag holds the path while the image is pending, and it is cleared below when the
        // loader returns a cached drawable right away.
        photo.setTag(path);
        BitmapDrawable cachedImage = imageLoader.load(path, new PhotoViewBitmapTarget(photo, path));
        // A null result means the image is not in the cache yet, and the target will receive it
        // later.
        if (cachedImage != null) {
            photo.setImageDrawable(cachedImage);
            photo.setTag(null);
        }
        return view;
    }

    /**
     * Shows or hides the captions. With save, the page also keeps the state in its arguments, so
     * that it comes back when the page is recreated.
     */
    public void setCaptionsVisible(boolean visible, boolean save) {
        // Kept in the field even when save is false, so a view created later in this fragment's
        // life still uses it.
        captionsVisible = visible;
        if (save) {
            // Without save, a recreated page goes back to the value last saved in its arguments.
            getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        }
        // Before onCreateView the panel is null; only the field changes then, and onCreateView
        // applies it without animation.
        if (captionPanel != null) {
            captionPanel.setShown(visible, true);
        }
    }
}
