/*
 * Bottom-sheet dialog that shares content through the Umeng social SDK to one of five platforms.
 * Callers build arguments with one of the static argsWith helpers; onCreate reads them, decodes
 * any byte array into a bitmap, and registers with the host AC_ContainFGBase so activity results
 * reach shareApi. Tapping a row picks a SHARE_MEDIA value, and share sends either an image alone
 * or a web link with a thumbnail, depending on whether shareUrl is set. The listener reports the
 * outcome with a toast, and the bitmap is recycled when the dialog is dismissed.
 */
package com.garrarel.lottery.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.garrarel.lottery.R;
import com.garrarel.lottery.application.LotteryApplication;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class FG_Share_View extends DialogFragment implements View.OnClickListener, OnActivityForResultListener {

    LinearLayout wechatLayout;

    LinearLayout friendsLayout;

    LinearLayout sinaWeiboLayout;

    LinearLayout qqZoneLayout;
    LinearLayout qqLayout;

    TextView cancelView;

    /**
     * Obtained in onCreate and used here to forward activity results.
     */
    UMShareAPI shareApi;

    /**
     * Filled from the arguments bundle in onCreate; keys not supplied by the chosen argsWith
     * helper stay null.
     */
    protected String subjectId;
    protected Bitmap bitmap;
    protected String url;
    protected String shareUrl;
    protected String title;
    protected String desc;

    /**
     * Each helper sets only its own keys; for example argsWithUrl yields no shareUrl and no
     * bitmap, which share treats as an image share of url.
     */
    public static Bundle argsWithBitmap(byte[] zip_data) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("bitmap", zip_data);
        return bundle;
    }

    public static Bundle argsWithUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }

    public static Bundle argsWithShareInfo(String subjectId, String title, String desc, String url, String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subjectId", subjectId);
        bundle.putString("desc", desc);
        bundle.putString("url", url);
        bundle.putString("shareUrl", shareUrl);
        return bundle;
    }

    public static Bundle argsWithBitmapShareInfo(String subjectId, String title, String desc, byte[]
            zip_data, String shareUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subjectId", subjectId);
        bundle.putString("desc", desc);
        bundle.putByteArray("bitmap", zip_data);
        bundle.putString("shareUrl", shareUrl);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AC_ContainFGBase or this cast throws; registering lets platform
        // results come back to shareApi through activityForResultHandler.
        AC_ContainFGBase mContext = (AC_ContainFGBase) getActivity();
        mContext.setOnActivityForResultListener(this);
        shareApi = UMShareAPI.get(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            desc = arguments.getString("desc");
            url = arguments.getString("url");
            shareUrl = arguments.getString("shareUrl");
            subjectId = arguments.getString("subjectId");
            byte[] zip_data = arguments.getByteArray("bitmap");
            // decodeByteArray returns null for bytes it cannot decode. share then falls back to
            // url or the launcher icon.
            if (zip_data != null)
                bitmap = BitmapFactory.decodeByteArray(zip_data, 0, zip_data.length);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Recycling on dismiss frees the pixel memory; nulling the field skips the isRecycled
        // check next time and stops share from picking this bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomTransparentDialog style plus the window settings below anchor the dialog to
        // the screen bottom at full width with its own animation.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomTransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fg_share_view);
        dialog.setCanceledOnTouchOutside(true);
        // bindViews must follow setContentView, because it looks the rows up in the dialog's
        // content.
        bindViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(lp);
        return dialog;
    }

    private void bindViews(Dialog dialog) {
        friendsLayout = (LinearLayout) dialog.findViewById(R.id.ll_friends);
        wechatLayout = (LinearLayout) dialog.findViewById(R.id.ll_wechat);
        sinaWeiboLayout = (LinearLayout) dialog.findViewById(R.id.ll_sina_weibo);
        qqZoneLayout = (LinearLayout) dialog.findViewById(R.id.ll_qqzone);
        qqLayout = (LinearLayout) dialog.findViewById(R.id.ll_qq);
        cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
        friendsLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        sinaWeiboLayout.setOnClickListener(this);
        qqZoneLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Holds the platform from the last tapped row; share reads it.
     */
    private SHARE_MEDIA platform;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel returns before share, so only the five platform rows start a share.
            case R.id.tv_cancel:
                dismiss();
                return;
            case R.id.ll_wechat:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.ll_friends:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.ll_sina_weibo:
                platform = SHARE_MEDIA.SINA;
                break;
            case R.id.ll_qqzone:
                platform = SHARE_MEDIA.QZONE;
                break;
            case R.id.ll_qq:
                platform = SHARE_MEDIA.QQ;
                break;
        }
        share();
    }

    private UMImage media = null;

    /**
     * 分享到友盟
     */
    private void share() {
        // With no shareUrl, only an image is sent: the bitmap if decoded, else the image at url.
        // With a shareUrl, a UMWeb link carries title, desc and a thumbnail from the bitmap, else
        // url, else the launcher icon; for example shareUrl set, no bitmap and empty url gives the
        // launcher icon thumbnail.
        ShareAction shareAction = new ShareAction(getActivity());
        if (TextUtils.isEmpty(shareUrl)) {//没有分享链接时，只分享图片（bitmap 或 url 所指的图片）
            media = bitmap != null ? new UMImage(LotteryApplication.getInstance(), bitmap)
                    : new UMImage(LotteryApplication.getInstance(), url);
            // QUALITY compression and PNG format are set only in the image-only case; the web
            // thumbnail's media does not get these settings.
            media.compressStyle = UMImage.CompressStyle.QUALITY;
            media.compressFormat = Bitmap.CompressFormat.PNG;
            shareAction.withMedia(media);
        } else {
            if (bitmap == null) {
                if (TextUtils.isEmpty(url)) {
                    media = new UMImage(LotteryApplication.getInstance(),
                            R.drawable.ic_launcher);
                } else {
                    media = new UMImage(LotteryApplication.getInstance(), url);
                }
            } else {
                media = new UMImage(LotteryApplication.getInstance(), bitmap);
            }
            UMWeb webMedia = new UMWeb(shareUrl);
            webMedia.setTitle(title);
            webMedia.setThumb(media);
            webMedia.setDescription(desc);
            shareAction.withMedia(webMedia);
        }

        // The callback is attached before share so the result toasts fire.
        shareAction.setCallback(shareListener);
        shareAction.setPlatform(platform).share();
    }

    /**
     * Toasts use the application context, so they do not depend on this dialog's activity when the
     * platform reports back.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(LotteryApplication.getInstance(), " 分享成功啦", Toast.LENGTH_SHORT)
                    .show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LotteryApplication.getInstance(), " 分享失败啦", Toast.LENGTH_SHORT)
                    .show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LotteryApplication.getInstance(), " 分享取消了", Toast.LENGTH_SHORT)
                    .show();
        }
    };

    @Override
    public void activityForResultHandler(int requestCode, int resultCode,
                                         Intent data) {
        // Forwarding onActivityResult to UMShareAPI lets the SDK finish share flows that return
        // through the host activity.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
