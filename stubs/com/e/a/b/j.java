// Stand-in for the obfuscated image loader configuration: wraps Universal Image Loader's configuration.
package com.e.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class j {
    final ImageLoaderConfiguration configuration;

    j(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
