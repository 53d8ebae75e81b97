/*
 * On its first draw, a hardware-accelerated canvas on API 14 or later reports its largest drawable
 * bitmap width and height, and these are copied into BitmapDecoder's static limits. Either way,
 * willNotDraw is then set so that later passes skip onDraw.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
  }

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
      BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
      BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
    }

    setWillNotDraw(true);
  }
}
