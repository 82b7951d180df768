// Stand-in for the obfuscated display options builder: hands on to Universal Image Loader's DisplayImageOptions.
package com.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Delay before loading, in milliseconds. */
    public f_2 d(int delay) {
        builder.delayBeforeLoading(delay);
        return this;
    }

    /** Image shown for an empty uri. */
    public f_2 b(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    /** Image shown when loading fails. */
    public f_2 c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    /** Image shown while loading. */
    public f_2 a(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public f_2 a(com.e.a.b.a.e scaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    /** Cache on disk. */
    public f_2 c(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    /** Cache in memory. */
    public f_2 b(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    /** Processes each loaded bitmap before it is shown. */
    public f_2 a(final com.e.a.b.g.a processor) {
        builder.postProcessor(processor::a);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
