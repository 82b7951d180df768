/*
 * Shrinks each decoded thumbnail by the float resource wallthumb_scale_factor before the image
 * loader displays it. WallpaperAdapter sets it as the post-processor in its display options.
 */
package com.welmelio.dashboard.material.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.torritec.flatty.iconpack.R;

class ThumbnailScaler implements BitmapProcessor {
    final WallpaperAdapter adapter;
    final Context context;

    ThumbnailScaler(WallpaperAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.wallthumb_scale_factor, typedValue, true);
        // Both sides use the same factor and are truncated to int, e.g. 1080×1920 at 0.5 gives
        // 540×960; filter=false means no bilinear filtering.
        float width = bitmap.getWidth() * typedValue.getFloat();
        float height = bitmap.getHeight() * typedValue.getFloat();
        return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false);
    }
}
