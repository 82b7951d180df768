// Stand-in for the obfuscated image loader's configuration builder: hands on to Universal Image Loader.
package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class l {
    private final ImageLoaderConfiguration.Builder builder;

    public l(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** Thread pool size. */
    public l b(int threads) {
        builder.threadPoolSize(threads);
        return this;
    }

    /** Thread priority. */
    public l a(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    /** Order in which queued tasks run. */
    public l a(com.e.a.b.a.h order) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    public j a() {
        return new j(builder.build());
    }
}
