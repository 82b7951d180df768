// Stand-in for the Muzei API (the Muzei host app is not here): the artwork builder.
package com.c.a.a.a.a;

import android.net.Uri;

public class c {
    private String title;
    private String byline;
    private Uri imageUri;

    /** Title. */
    public c a(String title) {
        this.title = title;
        return this;
    }

    /** Byline. */
    public c b(String byline) {
        this.byline = byline;
        return this;
    }

    /** Image. */
    public c a(Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    public b a() {
        return new b(title, byline, imageUri);
    }
}
