/*
 * Glide module that makes Glide prefer the ARGB_8888 decode format, keeping full colour and alpha,
 * and registers no components of its own.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
  @Override
  public final void applyOptions(Context context, GlideBuilder builder) {
    builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
  }

  @Override
  public final void registerComponents(Context context, Glide glide) {
  }
}
