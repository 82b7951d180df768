// Stand-in for the Muzei API (the Muzei host app is not here): one published artwork.
package com.c.a.a.a.a;

import android.net.Uri;

public class b {
    private final String title;
    private final String byline;
    private final Uri imageUri;

    b(String title, String byline, Uri imageUri) {
        this.title = title;
        this.byline = byline;
        this.imageUri = imageUri;
    }

    @Override
    public String toString() {
        return title + " / " + byline + " / " + imageUri;
    }
}
