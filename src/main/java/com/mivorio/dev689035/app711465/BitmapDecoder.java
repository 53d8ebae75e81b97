package com.mivorio.dev689035.app711465;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A Decode that can accept a bitmap and scale it down.
 * Used to decode large web images that only be displayed bu smaller in the view
 */
public final class BitmapDecoder {
    /**
     * Optional global caps on the requested size. Zero or less leaves the request unchanged.
     */
    static int maxWidth;
    static int maxHeight;

    /**
     * Doubles the sample size until both sides fit, so the result is always a power of two. For
     * example, 3000x2000 against 1024x1024 gives 4, which decodes at 750x500.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (maxWidth > 0)
            reqWidth = Math.min(maxWidth, reqWidth);

        if (maxHeight > 0)
            reqHeight = Math.min(maxHeight, reqHeight);

        while ((height / inSampleSize) > reqHeight
                || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream stream) {
        // Decode dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: this fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeStream(stream, null, options);

        // Decode bitmap with inSampleSize set
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;

        try {
            // The bounds pass read from the stream, so it is rewound before the full decode. This
            // relies on the stream supporting reset back to its start.
            stream.reset();
        } catch (IOException ignore) {

        }

        return BitmapFactory.decodeStream(stream, null, options);
    }
}
