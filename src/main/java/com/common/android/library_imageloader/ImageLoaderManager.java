/*
 * Eagerly created singleton holding one ImageLoader, so every getLoader call returns the same
 * loader.
 */
package com.common.android.library_imageloader;

/**
 * 持有全局的图片加载器
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private final ImageLoader loader = new ImageLoader();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getLoader() {
        return loader;
    }
}
