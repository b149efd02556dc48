/*
 * A test screen with a URL field. The load button opens the entered address in the in-app H5 page
 * as an outer link and then clears the field; the clear button only clears it. onCreateView
 * inflates the layout, adds the header through the base class, then setupTestViews configures the
 * header and fills a default address.
 */
package com.garrarel.lottery.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;

/**
 * 包 名 : com.garrarel.lottery.activity.my
 */

public class FG_H5Test extends FG_GarrarelBase {

    @BindView(R.id.et_url)
    EditText et_url;

    @BindView(R.id.btn_load)
    Button btn_load;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = bindView(R.layout.fg_h5_test, container);
        contentView = addChildView(contentView, "H5 Test");

        setupTestViews();

        return contentView;
    }

    public void setupTestViews() {

        // These calls run after addChildView, then set the header title, register this fragment
        // for header events and hide the message and more items.
        mHeadViewRelativeLayout.setTitle("h5test");
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.setShowMessageItem(false);
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);

        // Prefills an address so a test can start without typing.
        et_url.setText("http://192.168.1.239:8000/#/activeties/invite?_k=wr3zp8");
    }


    /**
     * btn_clear has no bound field and is used only as a click source.
     */
    @OnClick({R.id.btn_load, R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_load:
                // Passes an empty title, the outer-link page type and true; the field is cleared
                // only after the call returns.
                H5_PageForward.h5ForwardToH5Page(getActivity(), et_url.getText().toString(), "", PluginParams.PAGE_OUTER_LINLK, true);
                et_url.setText("");
                break;
            case R.id.btn_clear:
                et_url.setText("");
                break;
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }
}
