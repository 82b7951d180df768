// Stand-in for the obfuscated bitmap processor: the shape of Universal Image Loader's BitmapProcessor.
package com.e.a.b.g;

import android.graphics.Bitmap;

public interface a {
    Bitmap a(Bitmap bitmap);
}
