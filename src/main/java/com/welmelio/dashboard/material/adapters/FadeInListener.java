package com.welmelio.dashboard.material.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torritec.flatty.iconpack.R;

class FadeInListener extends com.e.a.b.f.c {
    final WallpaperAdapter adapter;
    final WallpaperViewHolder holder;

    FadeInListener(WallpaperAdapter adapter, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Plays fade_in on the holder's thumbnail only when the wallpaper_fadein boolean resource is
     * true; otherwise the image appears without animation.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        boolean fade;
        Animation fadein;
        fade = adapter.context.getResources().getBoolean(R.bool.wallpaper_fadein);
        if (fade) {
            fadein = AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in);
            holder.thumbView.startAnimation(fadein);
        }
    }
}
