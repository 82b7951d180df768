// Stand-in for the obfuscated queue order: named as Universal Image Loader's QueueProcessingType.
package com.e.a.b.a;

public enum h {
    FIFO
}
