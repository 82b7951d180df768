// Stand-in for the obfuscated image scale type: named as Universal Image Loader's ImageScaleType.
package com.e.a.b.a;

public enum e {
    EXACTLY
}
