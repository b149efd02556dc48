/*
 * Builds a promotion page around one invite link: it shows the link, a small and a large QR code
 * of it, the user's nickname and avatar, and offers a copy action and two share actions. One
 * second after setup a handler message asks the server for a value, which is stored in shareUrl.
 * If that value is empty, the scroll view is captured to a bitmap, saved under imageFileName in
 * downloads on a worker thread and uploaded; the returned address becomes shareUrl and is reported
 * through uploadUnionImage. The first share button shares a bundled picture with the link. The
 * second reuses a non-empty shareUrl, or uploads the saved capture itself before opening the share
 * sheet.
 */
package com.garrarel.lottery.activity.my;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.storage.FileStorage;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.BitmapUtils;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.google.zxing.WriterException;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Share_View;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.login.hm.HM_UserIDGuid;
import com.garrarel.lottery.bean.my.hm.HM_UnionImg;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.QrCodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

/**
 * 包 名 : com.garrarel.lottery.activity.my
 * 描 述 ：推广页
 */

public class FG_Extend_Page extends FG_GarrarelBase {
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.btn_link_share)
    Button btnLinkShare;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_rq_code)
    ImageView ivRqCode;
    @BindView(R.id.btn_link_share_2)
    Button btnLinkShare2;
    @BindView(R.id.ll_share_pic)
    LinearLayout ll_share_pic;
    @BindView(R.id.ll_circle_view)
    RelativeLayout ll_circle_view;
    @BindView(R.id.tv_nickname_big)
    TextView tv_nickname_big;
    @BindView(R.id.ll_circle_view_big)
    RelativeLayout ll_circle_view_big;
    @BindView(R.id.iv_rq_code_big)
    ImageView iv_rq_code_big;
    @BindView(R.id.iv_icon_big)
    ImageView iv_icon_big;

    /**
     * The view captured as the share picture when the server returns an empty value.
     */
    @BindView(R.id.sv_shotcut)
    ScrollView sv_shotcut;
    @BindView(R.id.ll_example)
    LinearLayout ll_example;


    /**
     * Posted with a 1000 ms delay in setupViews and removed in onDestroyView; the handler starts
     * the user-info load when it receives it.
     */
    protected static final int MSG_LOAD_USER_INFO = 0x10;
    /**
     * One random name is used by both the background save and the second share button, so the
     * button uploads the file the handler wrote, as long as setupViews has not run again in
     * between.
     */
    protected String imageFileName = UUID.randomUUID().toString();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.fg_extend_page, container);

        view = addChildView(view, getResources().getString(R.string.my_extend));
        setupViews();
        return view;
    }


    @Override
    public void onDestroyView() {
        // Drops a still-pending delayed load so that it does not start once the view is gone.
        handler.removeMessages(MSG_LOAD_USER_INFO);
        super.onDestroyView();
    }


    private void setupViews() {
        // A fresh name per view creation, so a rebuilt view does not pick up an earlier capture
        // file.
        imageFileName = UUID.randomUUID().toString();
        GradientDrawable tvcopyGradientDrawable = ShapeUtils.createDrawable(getActivity()
                , ShapeUtils.ShapeType.RECTANGLE
                , getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_03)
                , 0.5f, 2f);
        tvCopy.setBackgroundDrawable(tvcopyGradientDrawable);

        GradientDrawable exampleGradientDrawable = ShapeUtils.createDrawable(getActivity()
                , ShapeUtils.ShapeType.RECTANGLE
                , getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 0, 2);
        ll_example.setBackgroundDrawable(exampleGradientDrawable);


        // Both QR codes, the copy action and both share actions read the link back from tvLink, so
        // this text is the single source of the link.
        String extendeUrl = AppConstants.shareHost + AppConstants.shareActivityRoute + ENCRYPT_USER_ID + "&appCode=" + getResources().getString(R.string.app_type);
        tvLink.setText(extendeUrl);

        tvNickname.setText(NICKNAME);

        Bitmap headerViewBitmap = null;
        try {
            // The size is 70 times getDensity(); a value of 3 gives 210. If encoding fails the
            // bitmap stays null, and the ImageView is given null.
            headerViewBitmap = QrCodeUtils.createQrCodeCropped(tvLink.getText().toString(), (int) (70 * getDensity()));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        ivRqCode.setImageBitmap(headerViewBitmap);

        // The avatar comes from HEAD_IMG, and img_head serves as the placeholder resource.
        ImageLoaderManager.getInstance().getLoader().loadImage(getActivity(), HEAD_IMG, ivIcon, R.drawable.img_head);


        // The same color_16 is passed for both colors; the large card below uses 28f in place of
        // 24f.
        GradientDrawable drawable = ShapeUtils.createDrawable(getActivity()
                , ShapeUtils.ShapeType.RECTANGLE
                , getResources().getColor(R.color.color_16), getResources().getColor(R.color.color_16)
                , 0, 24f);
        ll_circle_view.setBackgroundDrawable(drawable);

        Bitmap viewBitmap = null;
        try {
            // This is the same link as the small code, at 150 times getDensity(); a value of 3
            // gives 450.
            viewBitmap = QrCodeUtils.createQrCodeCropped(tvLink.getText().toString(), (int) (150 * getDensity()));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Null here as well if encoding failed.
        iv_rq_code_big.setImageBitmap(viewBitmap);

        tv_nickname_big.setText(NICKNAME);

        ImageLoaderManager.getInstance().getLoader().loadImage(getActivity(), HEAD_IMG, iv_icon_big, R.drawable.img_head);

        GradientDrawable viewBigGradientDrawable = ShapeUtils.createDrawable(getActivity()
                , ShapeUtils.ShapeType.RECTANGLE
                , getResources().getColor(R.color.color_16), getResources().getColor(R.color.color_16)
                , 0, 28f);
        ll_circle_view_big.setBackgroundDrawable(viewBigGradientDrawable);

        // One drawable instance is shared by both share buttons.
        GradientDrawable linkShareGradientDrawable = ShapeUtils.createDrawable(getActivity()
                , ShapeUtils.ShapeType.RECTANGLE
                , getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06)
                , 0, 3f);
        btnLinkShare.setBackgroundDrawable(linkShareGradientDrawable);
        btnLinkShare2.setBackgroundDrawable(linkShareGradientDrawable);

        // The load is posted for later rather than run here, so any capture of sv_shotcut it
        // triggers happens after the view has been filled and laid out.
        handler.sendEmptyMessageDelayed(MSG_LOAD_USER_INFO, 1000);
    }


    @OnClick({R.id.tv_copy, R.id.btn_link_share, R.id.btn_link_share_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the link as plain text and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                cm.setText(tvLink.getText().toString());
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.copy_success_hint));
                break;
            case R.id.btn_link_share:

                ByteArrayOutputStream shareImage = new ByteArrayOutputStream();
                // The bundled extend_share drawable is turned into a bitmap and compressed to PNG
                // bytes; PNG ignores the quality value of 100.
                BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.extend_share)).compress(Bitmap.CompressFormat.PNG, 100, shareImage);
                // The first argument is left empty, followed by the title and description hints,
                // the image bytes and the link.
                Bundle bundle = FG_Share_View.argsWithBitmapShareInfo("",
                        getResources().getString(R.string.example_title_hint),
                        getResources().getString(R.string.example_desc_hint),
                        shareImage.toByteArray(),
                        tvLink.getText().toString());

                FG_Share_View shareView = new FG_Share_View();
                shareView.setArguments(bundle);
                shareView.show(getChildFragmentManager(), "shareView");

                break;
            case R.id.btn_link_share_2:

                // An empty shareUrl means neither the server value nor a finished background
                // upload is available yet. The capture is then uploaded from here with a loading
                // dialog, which onSuccess closes. If the file is null or not written yet, the tap
                // does nothing.
                if (TextUtils.isEmpty(shareUrl)) {
                    File saveFile = FileStorage.from(AppContext.getContext()).createFile(imageFileName, Environment.DIRECTORY_DOWNLOADS);
                    if (saveFile != null && saveFile.exists()) {
                        LotteryApi.uploadImage(getActivity(), saveFile.getAbsolutePath(), new ApiSubscriber<String>(getActivity(), true) {
                            @Override
                            protected void onSuccess(String s) {
                                //上传到图片服务器成功
                                String domain = getResources().getString(R.string.domian_res_api);
                                // Strips one leading slash from the returned path, so "/img/a.png"
                                // is joined to the domain as "img/a.png".
                                if (s.startsWith("/")) {
                                    s = s.substring(1, s.length());
                                }
                                // Stored so that later taps take the else branch and skip the
                                // upload.
                                shareUrl = domain + s;
                                uploadUnionImage(shareUrl);
                                Bundle bundle = FG_Share_View.argsWithUrl(shareUrl);
                                FG_Share_View shareView = new FG_Share_View();
                                shareView.setArguments(bundle);
                                shareView.show(getChildFragmentManager(), "shareView");
                                DialogUtils.dismissLoadingDialog();
                            }

                            @Override
                            protected void onBusinessError(BN_Exception e) {

                            }
                        }, false, mLifeCycleEvents);
                    }
                } else {
                    // A known shareUrl is shared directly, with no upload.
                    Bundle bundle2 = FG_Share_View.argsWithUrl(shareUrl);
                    FG_Share_View shareView2 = new FG_Share_View();
                    shareView2.setArguments(bundle2);
                    shareView2.show(getChildFragmentManager(), "shareView");
                }
                break;
        }
    }

    /**
     * Empty until the server call or an upload sets it. It then holds either the server's value
     * unchanged or the resource domain plus the uploaded path.
     */
    protected String shareUrl = "";


    /**
     * 上传合图
     *
     * @param url
     */
    protected void uploadUnionImage(String url) {
        // Sends the token with the composed image address; success and business errors are both
        // ignored.
        LotteryApi.uploadUnionImg(getActivity(), new HM_UnionImg(TOKEN, url), new ApiSubscriber<String>(getActivity()) {
            @Override
            protected void onSuccess(String s) {
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, mLifeCycleEvents);
    }


    /**
     * A Handler built with no Looper argument is tied to the looper of the thread that creates the
     * fragment, so handleMessage runs there.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_USER_INFO:
                    getUserInfo();
                    // The server's string is stored in shareUrl exactly as returned, even when it
                    // is empty.
                    LotteryApi.getUserIdGuid(getActivity(), new HM_UserIDGuid(
                                    TOKEN
                            ), new ApiSubscriber<String>(getActivity()) {
                                @Override
                                protected void onSuccess(String userIdGuid) {
                                    shareUrl = userIdGuid;
                                    if (TextUtils.isEmpty(shareUrl)) {
                                        // The view is read here, on the handler's thread; only the
                                        // finished bitmap is passed to the worker thread.
                                        final Bitmap bitmap = BitmapUtils.captureView(sv_shotcut);
                                        //异步保存图片
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same file name and directory as the second share
                                                // button uses, so a tap after this save uploads this
                                                // capture.
                                                File saveFile = FileStorage.from(AppContext.getContext()).createFile(imageFileName, Environment.DIRECTORY_DOWNLOADS);
                                                if (saveFile != null) {
                                                    BitmapUtils.saveBitmap(bitmap, saveFile.getAbsolutePath());
                                                }
                                                // Upload goes ahead only if the save produced a
                                                // file.
                                                if (saveFile != null && saveFile.exists()) {
                                                    // 上传截图
                                                    LotteryApi.uploadImage(getActivity(), saveFile.getAbsolutePath(), new ApiSubscriber<String>(getActivity()) {
                                                        @Override
                                                        protected void onSuccess(String s) {
                                                            //上传到图片服务器成功
                                                            String domain = getResources().getString(R.string.domian_res_api);
                                                            // Same slash stripping as the button path, e.g.
                                                            // "/img/a.png" becomes "img/a.png".
                                                            if (s.startsWith("/")) {
                                                                s = s.substring(1, s.length());
                                                            }
                                                            shareUrl = domain + s;
                                                            // Unlike the button path, this only records and
                                                            // reports the address and opens no share sheet.
                                                            uploadUnionImage(shareUrl);

                                                        }

                                                        @Override
                                                        protected void onBusinessError(BN_Exception e) {

                                                        }
                                                    }, false, mLifeCycleEvents);
                                                }
                                            }
                                        }).start();

                                    }
                                }

                                @Override
                                protected void onBusinessError(BN_Exception e) {

                                }
                            }

                            , false, mLifeCycleEvents);


                    break;
            }
        }
    };

}
