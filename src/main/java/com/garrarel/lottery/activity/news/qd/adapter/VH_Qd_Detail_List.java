/*
 * Binds one predicted match row: league heading, kick-off time, team names and logos, the advice
 * text, and either the final result with a hit or miss icon or the advice rate. When the bean
 * carries related news, it fills a nested list through QdNewsListAdapter, and a tap on a story
 * opens it as an H5 page. Holders are reused, so every view that one state changes is reset in the
 * other branch too.
 */
package com.garrarel.lottery.activity.news.qd.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.news.BN_Qd_Value;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

public class VH_Qd_Detail_List extends BaseViewHolder<BN_Qd_Value> {

    @BindView(R.id.tv_game_time)
    TextView tv_game_time;
    @BindView(R.id.tv_major_name)
    TextView tv_major_name;
    @BindView(R.id.tv_guest_name)
    TextView tv_guest_name;
    @BindView(R.id.tv_game_result)
    TextView tv_game_result;
    @BindView(R.id.tv_hit_result)
    TextView tv_hit_result;
    @BindView(R.id.tv_game_type_result)
    TextView tv_game_type_result;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.lv_news)
    MyListView lv_news;
    @BindView(R.id.ll_relation)
    LinearLayout ll_relation;
    @BindView(R.id.iv_major)
    ImageView iv_major;
    @BindView(R.id.iv_guest)
    ImageView iv_guest;
    @BindView(R.id.tv_game_type_result_hint)
    TextView tv_game_type_result_hint;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.ll_hits)
    LinearLayout ll_hits;

    private Context context;

    public VH_Qd_Detail_List(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(int position, BN_Qd_Value bean) {

        // The lottery_result_3 format takes week, number and league as its three arguments, in
        // that order.
        String resutNameTxt = context.getResources().getString(R.string.lottery_result_3,
                bean.getWeek(), bean.getNo(), bean.getLeague());
        tv_game_name.setText(resutNameTxt);
        tv_game_time.setText(bean.getBegin());
        tv_major_name.setText(bean.getHomeName());
        tv_guest_name.setText(bean.getVisitingName());
        // The rounded background is rebuilt on every bind, using the colors color_05 and color_12.
        GradientDrawable drawable = ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE,
                context.getResources().getColor(R.color.color_05),
                context.getResources().getColor(R.color.color_12), 1, 16.0f);
        tv_game_result.setBackgroundDrawable(drawable);
        tv_game_result.setText(bean.getAdviceResult());
        // TextUtils.isEmpty treats null and "" alike, so the hits row hides in both cases. Its
        // text is still set below, even while it is hidden.
        if (TextUtils.isEmpty(bean.getAdvice())) {
            ll_hits.setVisibility(View.GONE);
        } else {
            ll_hits.setVisibility(View.VISIBLE);
        }
        tv_hit_result.setText(bean.getAdvice());
        // Any state other than 2 falls to the else branch and shows the advice rate in place of a
        // result.
        if (bean.getState() == 2) {//代表已结束
            tv_game_type_result.setText(bean.getResult());
            String paySuccessTxt = context.getResources().getString(R.string.rang_win, bean.getResultScore());
            tv_game_type_result_hint.setText(paySuccessTxt);
            // The icon is made visible again here because a reused holder may have hidden it in
            // the not-finished branch.
            iv_result.setVisibility(View.VISIBLE);
            if (bean.isAdviceHit()) {//代表已胜
                iv_result.setImageResource(R.drawable.zx_ttkz1);
            } else {
                iv_result.setImageResource(R.drawable.zx_ttkz2);
            }
        } else {
            iv_result.setVisibility(View.GONE);
            tv_game_type_result.setText(bean.getAdviceRate());
            String paySuccessTxt = context.getResources().getString(R.string.rate);
            tv_game_type_result_hint.setText(paySuccessTxt);
        }


        // A null list and an empty list both hide the related-news block. Otherwise a new adapter
        // and click listener are attached on each bind, replacing those of the row this holder
        // showed before.
        if (bean.getNewses() == null || bean.getNewses().size() == 0) {
            ll_relation.setVisibility(View.GONE);
        } else {
            ll_relation.setVisibility(View.VISIBLE);

            final QdNewsListAdapter adapter = new QdNewsListAdapter(context);
            lv_news.setAdapter(adapter);
            adapter.setData(bean.getNewses());

            lv_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The news id of the tapped row is read from the adapter captured for this
                    // bind. It is joined to the H5 base URL and route, with the app type from
                    // resources added as the appCode query value.
                    String url = AppConstants.h5BaseUrl + AppConstants.newsListsPrefixRoute
                            + adapter.getData().get(position).getId() +
                            "?appCode=" + context.getResources().getString(R.string.app_type);

                    H5_PageForward.h5ForwardToH5Page(context, url, context.getResources().getString(R.string.detail),
                            PluginParams.PAGE_OUTER_LINLK, true);
                }
            });
        }
        // With no home logo the default drawable is set directly. Otherwise that same drawable
        // goes to the loader as its placeholder, so a reused holder never keeps the previous
        // team's logo.
        if (TextUtils.isEmpty(bean.getHomeLogo())) {
            iv_major.setImageResource(R.drawable.zx_ttqd1);
        } else {
            ImageLoaderManager.getInstance().getLoader()
                    .loadImage(context, bean.getHomeLogo(), iv_major, R.drawable.zx_ttqd1);
        }

        // The visiting side works the same way, with its own default drawable.
        if (TextUtils.isEmpty(bean.getVisitorLogo())) {
            iv_guest.setImageResource(R.drawable.zx_ttqd2);
        } else {
            ImageLoaderManager.getInstance().getLoader()
                    .loadImage(context, bean.getVisitorLogo(), iv_guest, R.drawable.zx_ttqd2);
        }
    }
}
