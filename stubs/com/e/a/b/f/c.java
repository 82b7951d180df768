// Stand-in for the obfuscated image loading listener: a Universal Image Loader listener that hands
// a finished load on to a(...).
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    /** Called when the image was loaded and shown. */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}
