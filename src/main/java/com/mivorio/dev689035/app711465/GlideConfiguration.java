package com.mivorio.dev689035.app711465;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
  @Override
  public final void a(GlideBuilder builder) {
    // Prefers full 32-bit ARGB_8888 decoding, which uses more memory than lower-bit formats.
    builder.g = DecodeFormat.PREFER_ARGB_8888;
  }
}
