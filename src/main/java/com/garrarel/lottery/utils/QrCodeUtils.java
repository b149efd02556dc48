/*
 * Renders text as QR-code bitmaps with ZXing, encoding with a UTF-8 character-set hint.
 * createQrCodeCropped paints dark modules opaque black on a transparent ARGB_8888 bitmap and trims
 * the blank border around them. createQrCode returns an uncropped RGB_565 bitmap of the requested
 * size, or null when encoding fails.
 */
package com.garrarel.lottery.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {

    /**
     * Pixels of blank border kept on each side of the code when cropping.
     */
    private static final int MARGIN = 5;
    private static final int BLACK = 0xff000000;

    /**
     * 生成没有边框的二维码图片
     *
     * @param data  源数据，字符串
     * @param width 图片的宽度
     * @return 图标
     * @throws WriterException
     * 编码失败
     */

    public static Bitmap createQrCodeCropped(String data, int width)
            throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix matrix = multiFormatWriter.encode(data, BarcodeFormat.QR_CODE, width, width, hints);

        int matrixWidth = matrix.getWidth();//二维码宽度
        int matrixHeight = matrix.getHeight();//二维码高度

        // Unset entries stay 0, which is fully transparent in ARGB_8888, so only dark modules are
        // drawn.
        int[] pixels = new int[matrixWidth * matrixHeight];
        boolean firstBlackPointFound = false;
        int firstBlackPointX = 0;
        int firstBlackPointY = 0;
        // In a row-major scan, the first dark pixel is the top-left corner of the top-left finder
        // pattern, so its x and y give the width of the blank border.
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (matrix.get(x, y)) {
                    if (!firstBlackPointFound) {
                        //定位到第一个黑点
                        firstBlackPointFound = true;
                        firstBlackPointX = x;
                        firstBlackPointY = y;
                        Log.d("createQRCode", "x y = " + x + " " + y);
                    }

                    pixels[y * matrixWidth + x] = BLACK;
                }
            }
        }
        Bitmap par = Bitmap.createBitmap(matrixWidth, matrixHeight,
                Bitmap.Config.ARGB_8888);
        par.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        // Treats the border as equal on all sides: newX is cut from both left and right, and newY
        // from both top and bottom. Width 300 with the first dark pixel at (30, 30) gives newX 25
        // and a 250 by 250 bitmap. A border of MARGIN or less returns the uncropped bitmap.
        if (firstBlackPointX > MARGIN) {
            //以第一个黑点为基准，保留MARGIN的边距，裁掉四周多余的空白
            int newX = firstBlackPointX - MARGIN;
            int newY = firstBlackPointY - MARGIN;
            if (newX >= 0 && newY >= 0) {
                Bitmap cropped = Bitmap.createBitmap(par, newX, newY, matrixWidth - newX * 2, matrixHeight - newY * 2);
                // The full bitmap is recycled once the crop exists, and only the cropped one is
                // returned.
                if (par != null && !par.isRecycled()) {
                    par.recycle();
                }
                par = cropped;
            }
        }

        return par;
    }

    /**
     * 生成二维码
     *
     * @param url    二维码对应的url
     * @param width  二维码的宽度
     * @param height 二维码的高度
     * @return 二维码图片，编码失败时为null
     */
    public static Bitmap createQrCode(String url, int width, int height) {

        Bitmap qrcodeBitmap;

        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter()
                    .encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            //像素数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // RGB_565 has no alpha, so 0x00000000 ends up black and 0xffffffff white.
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            //生成二维码图片的格式，使用RGB_565
            qrcodeBitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        return qrcodeBitmap;
    }
}
