package com.welmelio.dashboard.material.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.torritec.flatty.iconpack.R;

class ThumbnailScaler implements com.e.a.b.g.a {
    final WallpaperAdapter adapter;
    final Context context;

    ThumbnailScaler(WallpaperAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * Scales both sides by the wallthumb_scale_factor resource and truncates to int; for example,
     * 1080x1920 at 0.5 becomes 540x960. false disables filtering.
     */
    @Override
    public Bitmap a(Bitmap bitmap) {
        float wid;
        float hig;
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.wallthumb_scale_factor, typedValue, true);
        Bitmap tempThumb;
        wid = bitmap.getWidth() * typedValue.getFloat();
        hig = bitmap.getHeight() * typedValue.getFloat();
        tempThumb = Bitmap.createScaledBitmap(bitmap, (int) wid, (int) hig, false);
        return tempThumb;
    }
}
