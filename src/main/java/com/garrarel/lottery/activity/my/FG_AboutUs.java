package com.garrarel.lottery.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.utils.AppConstants;

/**
 * 包 名 : com.garrarel.lottery.activity.my
 * 描 述 ：关于我们 FG_AboutUs
 */

public class FG_AboutUs extends FG_GarrarelBase {
    @BindView(R.id.tv_custom_service)
    TextView tv_custom_service;

    @BindView(R.id.tv_copyright)
    TextView tv_copyright;



    /**
     * Kept in a field because the two listeners are built before createDialog returns, so they can
     * only reach the dialog through this field when clicked.
     */
    CustomDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View contentView = bindView(R.layout.fg_about_us, container);
        contentView = addChildView(contentView,getResources().getString(R.string.about_us));
        // Runs after the layout is bound because it writes to the annotated TextViews.
        updateViews();
        return contentView;
    }

    private void updateViews() {
        tv_custom_service.setText(getResources().getString(R.string.custom_service,AppConstants.SERVICE_HOTLINE));
        // The hotline text is still formatted, but INVISIBLE keeps the view's space without
        // showing it.
        tv_custom_service.setVisibility(View.INVISIBLE);
        tv_copyright.setText(getResources().getString(R.string.copyright,getResources().getString(R.string.app_name),getResources().getString(R.string.app_name)));

    }

    @OnClick(R.id.ll_custom_service)
    public void onClick() {
        // No title or tag is given and the hotline is the message. The first listener only
        // dismisses; the second dials and then dismisses.
        dialog = DialogUtils.getInstance(getActivity()).createDialog(null, null, AppConstants.SERVICE_HOTLINE, getString(R.string.cancel), getString(R.string.dialog_tel),null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while dialing is printed and swallowed so that the dialog still
                // closes.
                try {
                    DeviceUtil.callPhone(getActivity(), AppConstants.SERVICE_HOTLINE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
