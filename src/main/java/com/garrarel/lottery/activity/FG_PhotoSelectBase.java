/*
 * Fragment base that lets the user take a photo or pick one from the gallery and leaves the result
 * in photoPath and photoUri. showPhotoSelector shows a two-item list and starts the camera or the
 * gallery for a result. For the camera both fields point to the target file before the capture
 * starts; for the gallery, onActivityResult fills them from the returned Uri, copying non-file
 * Uris into the cache. Subclasses that override onActivityResult must call super first and only
 * then read the fields.
 */
package com.garrarel.lottery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.garrarel.lottery.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择照片的基类: 拍照或从相册选取, 结果放在 photoPath/photoUri, 子类在 onActivityResult 里使用
 */
public class FG_PhotoSelectBase extends FG_GarrarelBase {
    /**
     * Request codes for the two launches; only REQUEST_ALBUM is handled in this class's
     * onActivityResult.
     */
    protected static final int REQUEST_CAMERA = 0x21;
    protected static final int REQUEST_ALBUM = 0x22;

    /** 选中照片的本地路径 */
    protected String photoPath;
    /**
     * Uri of the same photo: a file Uri for the camera target, or the Uri the gallery returned.
     */
    protected Uri photoUri;

    /**
     * 弹出 拍照/相册 选择
     */
    protected void showPhotoSelector() {
        String[] items = {getString(R.string.take_photo), getString(R.string.select_from_album)};
        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index: 0 is take photo, any other value picks from
                // the album.
                if (which == 0) {
                    // The timestamp in the name gives each capture its own file in the external
                    // cache directory.
                    File file = new File(getActivity().getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                    photoPath = file.getAbsolutePath();
                    photoUri = Uri.fromFile(file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                    // returning a thumbnail in the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_ALBUM);
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri updates the fields; a cancel keeps the earlier
        // values.
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            // A file Uri already has a usable path; any other scheme, such as content, is copied
            // so that a real file path exists.
            photoPath = "file".equals(photoUri.getScheme()) ? photoUri.getPath() : copyToCache(photoUri);
        }
    }

    /**
     * content:// 的图片复制到缓存目录, 返回其路径
     */
    private String copyToCache(Uri uri) {
        File file = new File(getActivity().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and yields null, so photoPath can be null after a pick.
            return null;
        }
    }
}
