/*
 * Decodes an image from the app's assets into an animated drawable and plays it in an ImageView.
 * The constructor assembles the decoder and drawable factories once. The first display call loads
 * and decodes the asset, hands the drawable to the view and starts it, and later calls only
 * restart that same drawable. release stops the drawable and closes the decoded image, after which
 * the next display call loads the asset again.
 */
package com.garrarel.lottery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.base.AnimatedDrawable;
import com.facebook.imagepipeline.animated.factory.AnimatedDrawableFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactory;
import com.facebook.imagepipeline.animated.factory.AnimatedFactoryProvider;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.DefaultImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.platform.PlatformDecoder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AnimatedImageLoader {

    ImageDecoder imageDecoder;
    PooledByteBufferFactory pooledByteBufferFactory;
    AnimatedDrawableFactory animatedDrawableFactory;
    AnimatedDrawable animatedDrawable;
    CloseableImage closeableImage;
    ImageView imageView;

    public AnimatedImageLoader(Context context) {
        initPipeline(context);
    }

    /**
     * Builds pooled memory, a platform decoder and an animated factory that runs on two background
     * threads. It keeps the image decoder, drawable factory and byte buffer factory that
     * loadAssetImage and display rely on, so it must run before either of them.
     */
    private void initPipeline(Context context) {
        PoolFactory factory = new PoolFactory(PoolConfig.newBuilder().build());
        PlatformDecoder decoder = ImagePipelineFactory.buildPlatformDecoder(factory, true);
        AnimatedFactory animatedFactory =
                AnimatedFactoryProvider.getAnimatedFactory(
                        ImagePipelineFactory.buildPlatformBitmapFactory(factory, decoder),
                        new DefaultExecutorSupplier(2));
        imageDecoder = new DefaultImageDecoder(animatedFactory.getAnimatedImageFactory(), decoder, Bitmap.Config.ARGB_8888);
        animatedDrawableFactory = animatedFactory.getAnimatedDrawableFactory(context);
        pooledByteBufferFactory = factory.getPooledByteBufferFactory();
    }

    /**
     * Returns null when the asset cannot be opened. Otherwise it copies the stream into pooled
     * memory, closes the stream and decodes the bytes at full quality with default decode options.
     */
    private CloseableImage loadAssetImage(Context context, String source) {
        CloseableImage drawable = null;
        InputStream assetInputStream = null;
        try {
            assetInputStream = context.getAssets().open(source);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (assetInputStream != null) {
            PooledByteBuffer pooledByteBuffer = null;
            try {
                pooledByteBuffer = pooledByteBufferFactory.newByteBuffer(assetInputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    assetInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            CloseableReference<PooledByteBuffer> byteBufferRef = CloseableReference.of(pooledByteBuffer);
            EncodedImage encodedImage = new EncodedImage(byteBufferRef);
            // The encoded wrapper and the buffer reference are closed even if decoding throws. The
            // decoded image returned here is a separate object and stays open until release closes
            // it.
            try {
                drawable = imageDecoder.decode(encodedImage, encodedImage.getSize(), ImmutableQualityInfo.FULL_QUALITY, ImageDecodeOptions.newBuilder().build());
            } finally {
                EncodedImage.closeSafely(encodedImage);
                CloseableReference.closeSafely(byteBufferRef);
            }
        }
        return drawable;
    }

    /**
     * Once a drawable exists, the context, view and source passed in are not read again and only
     * start runs, so showing a different asset needs release first.
     */
    public void display(Context context, ImageView view, String source) {

        if (animatedDrawable == null) {
            closeableImage = loadAssetImage(context, source);
            if (closeableImage == null) {
                return;
            }

            animatedDrawable = (AnimatedDrawable) animatedDrawableFactory.create(closeableImage);
            if (closeableImage != null) {
                view.setImageDrawable(animatedDrawable);
            }
        }
        animatedDrawable.start();
    }

    /**
     * Clearing the callback detaches the drawable from the view it was set on, and closing the
     * image frees what the decoder allocated. Both fields return to null so that display can start
     * over.
     */
    public void release() {
        if (animatedDrawable != null) {
            animatedDrawable.stop();
            animatedDrawable.setCallback(null);
            animatedDrawable = null;
        }
        if (closeableImage != null) {
            closeableImage.close();
            closeableImage = null;
        }
    }
}
