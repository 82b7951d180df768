/*
 * Fades in a wallpaper thumbnail once the image loader finishes loading it, but only when the
 * boolean resource wallpaper_fadein is true. WallpaperAdapter creates one per bind, so the
 * animation targets that bind's holder thumbnail.
 */
package com.welmelio.dashboard.material.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torritec.flatty.iconpack.R;

class FadeInListener extends SimpleImageLoadingListener {
    final WallpaperAdapter adapter;
    final WallpaperViewHolder holder;

    FadeInListener(WallpaperAdapter adapter, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (adapter.context.getResources().getBoolean(R.bool.wallpaper_fadein)) {
            holder.thumbView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in));
        }
    }
}
