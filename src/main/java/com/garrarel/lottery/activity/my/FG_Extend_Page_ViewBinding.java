/*
 * Connects FG_Extend_Page's annotated fields to views in an inflated layout and forwards clicks on
 * tv_copy, btn_link_share and btn_link_share_2 to the fragment's onClick; unbind undoes both
 * steps. The constructor runs on the UI thread and needs a source view that holds every listed id,
 * since each lookup is required. The three clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.garrarel.lottery.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * 包 名 : com.garrarel.lottery.activity.my
 */

public class FG_Extend_Page_ViewBinding<T extends FG_Extend_Page> implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind reaches the guard and throws.
     */
    protected T target;

    private View viewTvCopy;
    private View viewBtnLinkShare;
    private View viewBtnLinkShare2;

    @UiThread
    public FG_Extend_Page_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception that names the field when the id is absent or
        // the view has another type.
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
        // Clickable views are found and cast in two steps so the same View object can be stored
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        viewTvCopy = view;
        // A debouncing listener ignores a click that arrives before the main thread has run the
        // task that re-enables clicks after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_link_share, "field 'btnLinkShare' and method 'onClick'");
        target.btnLinkShare = Utils.castView(view, R.id.btn_link_share, "field 'btnLinkShare'", Button.class);
        viewBtnLinkShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivRqCode = Utils.findRequiredViewAsType(source, R.id.iv_rq_code, "field 'ivRqCode'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.btn_link_share_2, "field 'btnLinkShare2' and method 'onClick'");
        target.btnLinkShare2 = Utils.castView(view, R.id.btn_link_share_2, "field 'btnLinkShare2'", Button.class);
        viewBtnLinkShare2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ll_share_pic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'll_share_pic'", LinearLayout.class);
        target.ll_circle_view = Utils.findRequiredViewAsType(source, R.id.ll_circle_view, "field 'll_circle_view'", RelativeLayout.class);
        target.iv_icon_big = Utils.findRequiredViewAsType(source, R.id.iv_icon_big, "field 'iv_icon_big'", ImageView.class);

        target.tv_nickname_big = Utils.findRequiredViewAsType(source, R.id.tv_nickname_big, "field 'tv_nickname_big'", TextView.class);
        target.ll_circle_view_big = Utils.findRequiredViewAsType(source, R.id.ll_circle_view_big, "field 'll_circle_view_big'", RelativeLayout.class);
        target.iv_rq_code_big = Utils.findRequiredViewAsType(source, R.id.iv_rq_code_big, "field 'iv_rq_code_big'", ImageView.class);
        target.sv_shotcut = Utils.findRequiredViewAsType(source, R.id.sv_shotcut, "field 'sv_shotcut'", ScrollView.class);

        target.ll_example = Utils.findRequiredViewAsType(source, R.id.ll_example, "field 'll_example'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the fragment holds no views after its view is destroyed.
        target.tvLink = null;
        target.tvCopy = null;
        target.btnLinkShare = null;
        target.ivIcon = null;
        target.tvNickname = null;
        target.ivRqCode = null;
        target.btnLinkShare2 = null;
        target.ll_share_pic = null;
        target.ll_circle_view = null;
        target.iv_icon_big = null;

        target.tv_nickname_big = null;
        target.ll_circle_view_big = null;
        target.iv_rq_code_big = null;
        target.sv_shotcut = null;

        target.ll_example = null;

        // Detaches each stored click listener and then drops the stored view.
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
        viewBtnLinkShare.setOnClickListener(null);
        viewBtnLinkShare = null;
        viewBtnLinkShare2.setOnClickListener(null);
        viewBtnLinkShare2 = null;
        this.target = null;
    }
}
