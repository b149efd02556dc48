/*
 * Shows the first-run guide as a ViewPager of inflated page layouts with one dot per page,
 * choosing pages and pictures from the VERIFY_TURN preference and the app_type string. Page
 * changes move the highlighted dot and, when closeOnLastPage is set, show the close button only on
 * the last page. Tapping that button saves the installed version code in the VERSION preferences,
 * opens AC_Main and finishes the host activity.
 */
package com.garrarel.lottery.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.garrarel.lottery.R;

import java.util.ArrayList;

public class FG_Guide extends FG_GarrarelBase {
    private ViewPager guideViewPager;
    protected GuidePagerAdapter adapter;

    private ImageView[] pointviews; // 存放小圆点图标
    private ImageView pointView; // 临时的小圆点图标
    private ViewGroup pointGroup; // 包含圆点的ViewGroup
    /**
     * Pages in display order. The adapter, the size of the dot array and the last-page checks all
     * follow its size, so it must be complete before pointviews is created.
     */
    protected ArrayList<View> pageViews;
    protected ImageView guideImageView1, guideImageView2, guideImageView3;
    protected LinearLayout pointLayout;
    protected ImageView closeButton;

    /**
     * When false, page changes leave the close button alone, so it stays hidden as set in
     * onCreateView.
     */
    protected boolean closeOnLastPage = true;
    private ViewGroup rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fg_guide, container, false);
        pointLayout = (LinearLayout) rootView.findViewById(R.id.ll_viewpiont);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_guide);
        pageViews = new ArrayList<View>();
        View pageView1 = inflater.inflate(R.layout.viewpager_page_new_1, null);
        View pageView2 = inflater.inflate(R.layout.viewpager_page_new_2, null);
        View pageView3 = inflater.inflate(R.layout.viewpager_page_new_3, null);

        LinearLayout ll_bottom_views_1 = (LinearLayout) pageView1.findViewById(R.id.ll_bottom_views);
        LinearLayout ll_bottom_views_2 = (LinearLayout) pageView2.findViewById(R.id.ll_bottom_views);
        LinearLayout ll_bottom_views_3 = (LinearLayout) pageView3.findViewById(R.id.ll_bottom_views);

        ImageView iv_guide_1 = (ImageView) pageView1.findViewById(R.id.guide_img_1);
        ImageView iv_guide_2 = (ImageView) pageView2.findViewById(R.id.guide_img_1);
        ImageView iv_guide_3 = (ImageView) pageView3.findViewById(R.id.guide_img_1);


        // appSharedPreferences comes from the base fragment; a missing VERIFY_TURN key reads as
        // false.
        boolean isVerify = appSharedPreferences.getBoolean("VERIFY_TURN", false);
        // With VERIFY_TURN set, the bottom views are hidden, and app_type "2" gives three pages
        // while any other app_type gives two, pages one and three, leaving pageView2 out. With it
        // unset, all three pages are shown, and the bottom views are hidden and the pictures
        // swapped only when app_type is "-2".
        if(isVerify){
            ll_bottom_views_1.setVisibility(View.GONE);
            ll_bottom_views_2.setVisibility(View.GONE);
            ll_bottom_views_3.setVisibility(View.GONE);
            if(getResources().getString(
                    R.string.app_type).equals("2")){
                iv_guide_1.setImageResource(R.drawable.guide_information_1);
                iv_guide_2.setImageResource(R.drawable.guide_information_2);
                iv_guide_3.setImageResource(R.drawable.guide_information_3);
                pageViews.add(pageView1);
                pageViews.add(pageView2);
                pageViews.add(pageView3);
            }else{
                iv_guide_1.setImageResource(R.drawable.guide_information_prize);
                iv_guide_3.setImageResource(R.drawable.guide_information_score);
                pageViews.add(pageView1);
                pageViews.add(pageView3);
            }
        }else{
            if(getResources().getString(
                    R.string.app_type).equals("-2")){
                ll_bottom_views_1.setVisibility(View.GONE);
                ll_bottom_views_2.setVisibility(View.GONE);
                ll_bottom_views_3.setVisibility(View.GONE);
                iv_guide_1.setImageResource(R.drawable.guide_information_1);
                iv_guide_2.setImageResource(R.drawable.guide_information_2);
                iv_guide_3.setImageResource(R.drawable.guide_information_3);
            }
            pageViews.add(pageView1);
            pageViews.add(pageView2);
            pageViews.add(pageView3);
        }

        // Created once the page list is final, for example with two entries in the two-page case,
        // so each dot index matches a page position.
        pointviews = new ImageView[pageViews.size()];
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openMainAndFinish();
            }
        });
        // The button starts hidden; only the page listener shows it, on reaching the last page.
        closeButton.setVisibility(View.GONE);
        // 创建底部小圆点指示器
        pointGroup = (ViewGroup) rootView.findViewById(R.id.viewGroup);
        guideViewPager = (ViewPager) rootView.findViewById(R.id.guidePages);
        for (int i = 0; i < pageViews.size(); i++) {
            // Each dot is a 10dp square with 10dp left and right margins. Dot 0 starts highlighted
            // because the pager opens on page 0 and the listener fires only on later changes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(getActivity(), 10),
                    ScreenUtils.dpToPx(getActivity(), 10));
            lp.setMargins(ScreenUtils.dpToPx(getActivity(), 10), 0, ScreenUtils.dpToPx(getActivity(), 10), 0);
            pointView = new ImageView(getActivity());
            pointView.setLayoutParams(lp);
            pointviews[i] = pointView;
            if (i == 0) {
                pointviews[i].setBackgroundResource(R.drawable.guide_point_highlight_white);
            } else {
                pointviews[i].setBackgroundResource(R.drawable.guide_point_white);
            }
            pointGroup.addView(pointviews[i]);
        }

        adapter = new GuidePagerAdapter();
        guideViewPager.setAdapter(adapter);
        guideViewPager.setOnPageChangeListener(new PageChangeListener());
        return rootView;
    }

    /**
     * 启动引导页完成，开启主页面
     */
    private void openMainAndFinish() {
        // If the package lookup throws, the stack trace is printed and the guide stays open: no
        // version is saved and AC_Main is not started.
        try {
            int versioncode = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0).versionCode;
            SpHelper spAdmin = new SpHelper(getActivity(), "VERSION");
            spAdmin.put("versionCode", versioncode);
            Intent itCp = new Intent();
            itCp.setClass(getActivity(), AC_Main.class);
            startActivity(itCp);
            // finishActivity comes from the base fragment and runs after startActivity, so AC_Main
            // is launched before the host activity closes.
            finishActivity();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 指引页面适配器
     */
    class GuidePagerAdapter extends PagerAdapter {

        /**
         * The count is read from pageViews each time, so the pager shows exactly the pages chosen
         * in onCreateView.
         */
        public int getCount() {
            return pageViews.size();
        }

        /**
         * Identity comparison works because instantiateItem returns the page view itself as the
         * item key.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * The page views stay in pageViews for the fragment's lifetime, so destroying only
         * detaches one from the pager, and instantiateItem can add the same instance back later.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int arg0, float arg1, int arg2) { }

        /**
         * Highlights the dot at arg0 and resets every other dot. For example, with three pages and
         * arg0 = 2, dots 0 and 1 get the plain drawable and dot 2 the highlighted one.
         */
        public void onPageSelected(int arg0) {
            for (int i = 0; i < pointviews.length; i++) {
                pointviews[arg0].setBackgroundResource(R.drawable.guide_point_highlight_white);
                if (arg0 != i) {
                    pointviews[i].setBackgroundResource(R.drawable.guide_point_white);
                }
            }
            if (arg0 == pointviews.length - 1) {
                pointGroup.setVisibility(View.VISIBLE);
            } else {
                pointGroup.setVisibility(View.VISIBLE);
            }

            // The last page is arg0 == pointviews.length - 1, for example page 1 of two or page 2
            // of three; reaching it shows the close button and any other page hides it again.
            if (closeOnLastPage) {
                if (arg0 == pointviews.length - 1) {
                    closeButton.setVisibility(View.VISIBLE);

                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }

        }

        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
