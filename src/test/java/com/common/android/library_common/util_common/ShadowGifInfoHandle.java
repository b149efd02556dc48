package com.common.android.library_common.util_common;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Robolectric shadow (registered in robolectric.properties) of android-gif-drawable's decoder
 * handle: the library decodes with a native library that cannot load on the JVM, so here opening
 * a GIF resource fails the way an unreadable GIF does, with an IOException.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw new IOException("GIF decoding needs the native library, which is not loaded under Robolectric");
    }
}
