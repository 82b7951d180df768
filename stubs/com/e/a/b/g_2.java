// Stand-in for the obfuscated image loader: hands on to Universal Image Loader's ImageLoader.
package com.e.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    /** Initialises the loader; a second call keeps the first configuration. */
    public void a(j configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** Loads uri into view with the options, telling listener when it is done. */
    public void a(String uri, ImageView view, d_2 options, com.e.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options, listener);
    }
}
