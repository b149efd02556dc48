/*
 * Builds a news tab with three parts: an image banner pager with indicator dots and a title strip,
 * a card showing the latest draw of a recommended lottery, and a paged news list inside a
 * pull-to-refresh scroll view. onCreateView binds the views, initView creates the adapters and
 * listeners, and loadData then sends three independent requests for the banners, the
 * recommendation and the first news page. Pull-to-refresh resets pageIndex to 1 and reruns
 * loadData, while reaching the end calls onLoadMore, which appends the page at pageIndex. The
 * banners list is shared by the banner response, the page-change listener and slider clicks, which
 * all index it by position. Banner, news and card clicks open H5 pages through H5_PageForward.
 */
package com.garrarel.lottery.activity.tab;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_autoscrollview.indicator.RecyleAdapter;
import com.common.android.library_autoscrollview.salvage.RecyclingPagerAdapter;
import com.common.android.library_autoscrollview.slideview.ImageSliderView;
import com.common.android.library_autoscrollview.slideview.SliderView;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.TimeUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XScrollView;
import com.common.android.library_imageloader.ImageLoadListener;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.news.adapter.InformationListAdapter;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.home.banner.BN_HomeBanner;
import com.garrarel.lottery.bean.home.banner.BN_HomeBannerBody;
import com.garrarel.lottery.bean.home.lottery.BN_Home_Recommond;
import com.garrarel.lottery.bean.home.lottery.BN_Recommond_Lottery_Number;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class FG_Hot_Information extends FG_GarrarelBase implements RecyclingPagerAdapter.OnPageItemClickListener, SliderView.OnSliderClickListener, XScrollView.IXScrollViewListener {

    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.ll_banner_bottom)
    LinearLayout ll_banner_bottom;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;

    /**
     * Container of the recommended-lottery card; showRecommend shows it only for a valid, open
     * recommendation.
     */
    @BindView(R.id.rl_lottery_random)
    RelativeLayout rl_lottery_random;
    @BindView(R.id.view_bottom_line)
    View view_bottom_line;
    @BindView(R.id.tv_random_time_end)
    TextView tv_random_time_end;
    @BindView(R.id.iv_hint)
    ImageView iv_hint;
    @BindView(R.id.tv_lottery_random_type_name)
    TextView tv_lottery_random_type_name;
    @BindView(R.id.tv_lottery_random_game_name)
    TextView tv_lottery_random_game_name;
    /**
     * The seven number cells are split into a front row and a back row by showNumbers, depending
     * on the lottery.
     */
    @BindView(R.id.tv_random_1)
    TextView tv_random_1;
    @BindView(R.id.tv_random_2)
    TextView tv_random_2;
    @BindView(R.id.tv_random_3)
    TextView tv_random_3;
    @BindView(R.id.tv_random_4)
    TextView tv_random_4;
    @BindView(R.id.tv_random_5)
    TextView tv_random_5;
    @BindView(R.id.tv_random_6)
    TextView tv_random_6;
    @BindView(R.id.tv_random_7)
    TextView tv_random_7;
    @BindView(R.id.tv_price_desc)
    TextView tv_price_desc;
    @BindView(R.id.btn_random_buy)
    Button btn_random_buy;

    @BindView(R.id.lv_hot_listview)
    MyListView lvHotListview;

    @BindView(R.id.ll_random)
    LinearLayout ll_random;

    @BindView(R.id.iv_random_shadow)
    ImageView iv_random_shadow;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;

    @BindView(R.id.swipe_container)
    PullRefreshLayout swipeContainer;

    /**
     * Its refresh and load-more events come back to this fragment through IXScrollViewListener.
     */
    @BindView(R.id.x_scrollveiw)
    XScrollView xScrollveiw;

    /**
     * Banner items from the latest banner response; a pager position and a slide's stored "index"
     * both point into this list.
     */
    protected List<BN_HomeBanner> banners = new ArrayList<>();

    /**
     * Next news page to request, counted from 1. onRefresh resets it to 1, the first-page load
     * then sets it to 2, and each full page from onLoadMore adds one more.
     */
    protected int pageIndex = 1;
    /**
     * onLoadMore treats any page shorter than this as the last one.
     */
    protected int pageSize = 20;

    /**
     * Makes only the first banner image that finishes loading resize the banner frame; each banner
     * response resets it.
     */
    protected boolean isBannerShown = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView must run before loadData, because the response callbacks use the adapters that
        // initView creates.
        View view = addChildView(bindView(R.layout.fg_hot_information, container), "");
        initView();
        loadData();
        return view;
    }


    protected RecyleAdapter bannerAdapter;
    protected InformationListAdapter newsAdapter;
    /**
     * One indicator dot per banner, built by createPoints; currentPoint is the index of the
     * highlighted dot.
     */
    private View[] pointViews;
    private int currentPoint;

    private String currentTimeText() {
        // Current time, passed to TimeUtils as a millisecond string, shown as the last refresh
        // time.
        return TimeUtils.format(System.currentTimeMillis() + "");
    }

    private void finishRefresh() {
        // Posted through the base class handler. The null check skips the work when the scroll
        // view field is null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (xScrollveiw != null) {
                    xScrollveiw.stopRefresh(FG_Hot_Information.this.currentTimeText());
                    swipeContainer.setRefreshing(false);
                }
            }
        });
    }

    private void loadData() {
        // The three requests are sent together and their responses may arrive in any order; each
        // response updates only its own part of the screen.
        ContentRequests.requestNewsBanner4(getActivity(), new ApiSubscriber<BN_HomeBannerBody>(getActivity()) {
            @Override
            protected void onSuccess(BN_HomeBannerBody body) {
                try {
                    // Reset so that the first image of this new response resizes the frame again.
                    isBannerShown = false;
                    banners = body.getNewses();
                    if (banners != null && banners.size() > 0) {
                        fl_banner.setVisibility(View.VISIBLE);
                        tvTitle.setText(banners.get(0).getTitle());

                        // Dots are rebuilt to match the new banner count before the slides are
                        // added.
                        createPoints(banners.size());

                        // Old slides are removed so that a refresh does not keep the previous
                        // banners.
                        bannerAdapter.clear();
                        for (int i = 0; i < banners.size(); i++) {
                            BN_HomeBanner banner = banners.get(i);
                            ImageSliderView kj_slideItem;
                            kj_slideItem = new ImageSliderView(getActivity());
                            kj_slideItem.setPlaceholder(R.drawable.img_default_banner);
                            kj_slideItem.setImageUrl(banner.getCover()).setScaleType(SliderView.ScaleType.CenterCrop)
                                    .setOnSlideClickListener(FG_Hot_Information.this);
                            bannerAdapter.addItem(kj_slideItem);
                            // getBannerIndex reads this index back when the slide is clicked.
                            kj_slideItem.getBundle().putInt("index", i);
                            kj_slideItem.setImageLoadListener(new ImageLoadListener() {
                                @Override
                                public void onLoadComplete(Bitmap bitmap1) {
                                    if (!isBannerShown) {
                                        isBannerShown = true;
                                        if (fl_banner != null) {
                                            fl_banner.setVisibility(View.VISIBLE);
                                            if (bitmap1 != null) {
                                                int width1 = bitmap1.getWidth();
                                                int height1 = bitmap1.getHeight();
                                                // Fallback width, used when the fragment has no
                                                // activity.
                                                int screenWidth = 1280;
                                                if (getActivity() != null) {
                                                    screenWidth = ScreenUtils.getScreenWidth(getActivity());
                                                }

                                                // Keeps the image's aspect ratio at full screen
                                                // width. For example, a 750x300 image on a
                                                // 1080-pixel screen gives scale 1.44 and height 432.
                                                float scale = screenWidth * 1.f / width1;
                                                int height = (int) (scale * height1);

                                                // The params class must match the parent's type.
                                                // With any other parent the size stays unchanged and
                                                // the animation is skipped.
                                                ViewGroup.MarginLayoutParams params = null;
                                                if (fl_banner.getParent() instanceof FrameLayout) { //帧布局
                                                    params = new FrameLayout.LayoutParams(screenWidth, height);
                                                } else if (fl_banner.getParent() instanceof RelativeLayout) {
                                                    params = new RelativeLayout.LayoutParams(screenWidth, height);
                                                } else if (fl_banner.getParent() instanceof LinearLayout) {
                                                    params = new LinearLayout.LayoutParams(screenWidth, height);
                                                }
                                                if (params != null) {
                                                    fl_banner.setLayoutParams(params);
                                                    fl_banner.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in));
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onLoadFailed() {
                                }
                            });
                        }
                    } else {
                        fl_banner.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while building the banner is printed, and the rest of this
                    // handler does not run.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onBusinessError(BN_Exception bn_exception) {
            }
        }, false, mLifeCycleEvents);

        //推荐号码
        LotteryApi.getHomeRecommend(getActivity(), new ApiSubscriber<BN_Home_Recommond>(getActivity()) {
            @Override
            protected void onSuccess(BN_Home_Recommond body) {
                try {
                    // Exceptions thrown while filling the card, for example by fillNumbers, are
                    // printed and swallowed here.
                    showRecommend(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onBusinessError(BN_Exception bn_exception) {
            }
        }, false, mLifeCycleEvents);

        // Loads the first page. It replaces the list contents instead of appending, so a refresh
        // starts the list over.
        ContentRequests.requestNewsBanners(getActivity(), pageIndex, pageSize, new ApiSubscriber<BN_HomeBannerBody>(getActivity()) {
            @Override
            protected void onSuccess(BN_HomeBannerBody body) {
                if (lvHotListview != null) {
                    List<BN_HomeBanner> newses = body.getNewses();
                    newsAdapter.getItems().clear();
                    newsAdapter.addAll(newses);
                    newsAdapter.notifyDataSetChanged();

                    finishRefresh();
                    // After page 1 loads, pageIndex becomes 2 for the next onLoadMore.
                    pageIndex++;
                    lvHotListview.setFocusable(false);
                }
            }

            @Override
            protected void onBusinessError(BN_Exception bn_exception) {
                // An error still ends the refresh indicator.
                finishRefresh();
            }
        }, false, mLifeCycleEvents);
    }


    /**
     * Paints the dot at position with color_06, then the dot at currentPoint with color_05, then
     * records position as current.
     */
    private void selectPoint(int position, int totalsize) {

        // With totalsize 3, only positions 0 to 2 pass.
        if (position < 0 || position > totalsize - 1) {
            return;
        }

        int originValue = (int) ScreenUtils.getDensity(getActivity());

        GradientDrawable shapeDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 0f, 4f);

        GradientDrawable shapeDrawable1 = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0f, 4f);

        pointViews[position].setBackgroundDrawable(shapeDrawable1);
        pointViews[currentPoint].setBackgroundDrawable(shapeDrawable);
        currentPoint = position;
    }

    /**
     * Creates one square dot per banner, 8 times the density (cast to int) on each side, with a
     * right margin of 5 times that density. For example, density 2.75 becomes 2, giving 16-pixel
     * dots spaced 10 pixels apart.
     */
    private void createPoints(int count) {
        llPoints.removeAllViews();

        // With zero banners the container is left empty, and pointViews and currentPoint keep
        // their old values.
        if (count == 0) {
            return;
        }
        pointViews = new View[count];
        int originValue = (int) ScreenUtils.getDensity(getActivity());
        // All dots share this params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(originValue * 8, originValue * 8);
        params.setMargins(0, 0, originValue * 5, 0);

        GradientDrawable shapeDrawable1 = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0f, 4f);

        for (int i = 0; i < count; i++) {
            View view = new View(getActivity());
            // Each dot gets its own drawable, so selectPoint can change one dot's background
            // without affecting the others.
            GradientDrawable shapeDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 0f, 4f);
            view.setLayoutParams(params);
            view.setBackgroundDrawable(shapeDrawable);
            llPoints.addView(view);
            pointViews[i] = view;
        }

        // The first dot is highlighted and recorded, so selectPoint later restores the right dot.
        currentPoint = 0;

        pointViews[currentPoint].setBackgroundDrawable(shapeDrawable1);
    }


    private void initView() {
        // 75% opaque black: 255 * 0.75 = 191.25, cast to 191.
        ll_banner_bottom.setBackgroundColor(Color.argb((int) (255 * 0.75f), 0, 0, 0));

        xScrollveiw.setIXScrollViewListener(this);
        xScrollveiw.setPullRefreshEnable(true);
        xScrollveiw.setPullLoadEnable(true);
        xScrollveiw.setRefreshTime(currentTimeText());
        xScrollveiw.setAutoLoadEnable(true);

        // Couples the scroll view with the swipe container, so both refresh paths end in this
        // fragment.
        xScrollveiw.setPullRefreshLayout(swipeContainer);
        swipeContainer.setPullDataEnable(true);
        swipeContainer.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh and scroll-view refresh share the same reset in onRefresh.
                FG_Hot_Information.this.onRefresh();
            }
        });

        GradientDrawable drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0f, 4f);
        btn_random_buy.setBackgroundDrawable(drawable);


        // The cast requires ll_random's parent to give it RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_random.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        ll_random.setLayoutParams(params);

        iv_random_shadow.setVisibility(View.GONE);
        // Hides the base class header, because this layout has its own.
        mHeadViewRelativeLayout.setVisibility(View.GONE);

        //banner
        bannerAdapter = new RecyleAdapter(getActivity());
        bannerAdapter.setOnItemClickListener(this);
        // Keeps up to five pages on each side of the current one alive.
        vpBanner.setOffscreenPageLimit(5);
        vpBanner.setAdapter(bannerAdapter);
        // With infinite mode off, the page position is used directly as the index into banners
        // below.
        bannerAdapter.setInfinite(false);
        vpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Syncs the dots and the title strip with the selected page.
                FG_Hot_Information.this.selectPoint(position, banners.size());
                BN_HomeBanner banner = banners.get(position);
                tvTitle.setText(banner.getTitle());
            }
        });

        //新闻列表
        newsAdapter = new InformationListAdapter(getActivity());
        lvHotListview.setAdapter(newsAdapter);
        lvHotListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_HomeBanner banner;
                banner = (BN_HomeBanner) newsAdapter.getItems().get(position);
                // The URL is the H5 domain, then the news route, then the item id, then
                // "?appCode=" and the app_type string.
                String currentUrl = AppConstants.h5ApiDomain + AppConstants.newsListsPrefixRoute + banner.getId() + "?appCode" + "=" +
                        getResources().getString(R.string.app_type);
                H5_PageForward.h5ForwardToH5Page(getActivity(), currentUrl, FG_Hot_Information.this.getResources().getString(
                        R.string.detail), PluginParams.PAGE_OUTER_LINLK, true);
            }
        });

        // Scrolls back to the top 500 ms later. It is skipped if the scroll view field is null by
        // then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (xScrollveiw != null) {
                    xScrollveiw.scrollTo(0, 0);
                }
            }
        }, 500);
    }

    /**
     * A cancelled pull needs no handling here.
     */
    @Override
    public void onPullCancel() {

    }


    @Override
    public void onSliderClick(SliderView slideItem) {
        // Uses the slide's stored index to find its banner, then opens that banner's link.
        int index = getBannerIndex(slideItem);
        BN_HomeBanner banner = banners.get(index);
        H5_PageForward.h5ForwardToH5Page(getActivity(), banner.getLink(), FG_Hot_Information.this.getResources().getString(
                R.string.detail), PluginParams.PAGE_OUTER_LINLK, true);
    }

    @OnClick({R.id.btn_random_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_random_buy:
                // The button opens the prize detail page only for an open draw. The URL ends with
                // lotteryId, "/" and the previous draw id that showRecommend stored in the button
                // tag.
                if (isOpen) {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5ApiDomain + AppConstants.ballInfoDetailRoute + lotteryId +
                            "/" + btn_random_buy.getTag(), FG_Hot_Information.this.getResources().getString(
                            R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
                }

                break;
        }
    }

    /**
     * A missing number or an ID of 0 hides the card. Otherwise it stores the recommendation's ids
     * and names, and shows the previous draw's winning numbers only when the draw is open.
     */
    protected void showRecommend(BN_Home_Recommond body) {
        BN_Recommond_Lottery_Number number = body.getNumber();
        if (number != null && number.getID() != 0) {
            lotteryId = number.getLotteryID();
            numberId = number.getID() + "";
            numberName = number.getName();
            lotteryName = number.getLotteryName();
            // The open state arrives as an integer, and only 1 counts as open.
            isOpen = number.isOpen() == 1;
            rl_lottery_random.setVisibility(View.VISIBLE);
            view_bottom_line.setVisibility(View.VISIBLE);
            // onClick reads this tag back to build the prize detail URL.
            btn_random_buy.setTag(number.getPreID());
            if (isOpen) {
                view_bottom_line.setVisibility(View.VISIBLE);
                rl_lottery_random.setVisibility(View.VISIBLE);
                tv_lottery_random_game_name.setText(number.getLotteryName() + number.getPreName());
                iv_hint.setImageResource(R.drawable.ttfont3);
                btn_random_buy.setText(getResources().getString(R.string.prize_detail));
                tv_random_time_end.setVisibility(View.GONE);
                iv_refresh.setVisibility(View.GONE);
                // Lottery id 3 uses six front cells and one back cell; every other lottery uses
                // five and two.
                if (lotteryId == 3) {
                    showNumbers(number.getPreWinNumber(), true);
                    isLotteryThree = true;
                } else {
                    showNumbers(number.getPreWinNumber(), false);
                    isLotteryThree = false;
                }
                tv_price_desc.setTextColor(getResources().getColor(R.color.color_06));
            } else {
                rl_lottery_random.setVisibility(View.GONE);
                view_bottom_line.setVisibility(View.GONE);
            }
            tv_price_desc.setText(number.getTitle());
        } else {
            rl_lottery_random.setVisibility(View.GONE);
            view_bottom_line.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilt by each call to showNumbers.
     */
    protected TextView[] topNumberViews;
    protected TextView[] bottomNumberViews;

    /**
     * State from the most recent recommendation, read by onClick.
     */
    int lotteryId;
    String numberId;
    String numberName;
    String lotteryName;
    boolean isOpen;
    boolean isLotteryThree;

    /**
     * Chooses the cell split for the lottery type, then passes it to fillNumbers.
     */
    protected void showNumbers(String body, boolean lotteryThree) {
        if (lotteryThree) {
            topNumberViews = new TextView[]{tv_random_1, tv_random_2, tv_random_3, tv_random_4, tv_random_5, tv_random_6};
            bottomNumberViews = new TextView[]{tv_random_7};
        } else {
            topNumberViews = new TextView[]{tv_random_1, tv_random_2, tv_random_3, tv_random_4, tv_random_5};
            bottomNumberViews = new TextView[]{tv_random_6, tv_random_7};
        }
        fillNumbers(body, topNumberViews, bottomNumberViews, lotteryThree);
    }

    /**
     * The string is the front numbers, a '+', then the back numbers, each separated by spaces. For
     * example, "01 02 03 04 05+06 07" fills five front cells and two back cells. Without a '+',
     * nothing changes. In the lotteryThree case, the back part is kept whole as one cell. Each
     * part must have no more tokens than its array has cells.
     */
    protected void fillNumbers(String winNumber, TextView[] topNumberViews, TextView[] bottomNumberViews, boolean lotteryThree) {
        String[] top;
        String[] bottom;
        if (winNumber.contains("+")) {
            String[] splits = winNumber.split("\\+");
            top = splits[0].split(" ");
            if (lotteryThree) {
                bottom = new String[]{splits[1]};
            } else {
                bottom = splits[1].split(" ");
            }
            for (int index = 0; index < top.length; index++) {
                setNumberStyle(true, topNumberViews[index]);
                topNumberViews[index].setText(top[index]);
            }
            for (int index = 0; index < bottom.length; index++) {
                setNumberStyle(false, bottomNumberViews[index]);
                bottomNumberViews[index].setText(bottom[index]);
            }
        }
    }

    /**
     * Front and back cells differ only in fill color, color_06 versus color_07; both use text
     * color color_05.
     */
    protected void setNumberStyle(boolean isTop, TextView textView) {
        GradientDrawable shape;
        int textColorResId;

        if (isTop) {
            shape = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0.5f, 4 * 4);
            textColorResId = R.color.color_05;
            textView.setTextColor(getResources().getColor(textColorResId));

        } else {
            shape = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE,
                    getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0.5f, 4 * 4);
            textColorResId = R.color.color_05;
            textView.setTextColor(getResources().getColor(textColorResId));
        }
        textView.setBackgroundDrawable(shape);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Clears the no-more-data flag so that loading more works again after a refresh.
        xScrollveiw.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // A full page is appended and advances pageIndex. A shorter page is appended, marks no
        // more data and leaves pageIndex unchanged. An empty or null page only marks no more data.
        // For example, at pageIndex 2, 20 items move it to 3, while 7 items end paging.
        ContentRequests.requestNewsBanners(getActivity(), pageIndex, pageSize, new ApiSubscriber<BN_HomeBannerBody>(getActivity()) {
            @Override
            protected void onSuccess(BN_HomeBannerBody body) {
                List<BN_HomeBanner> newses = body.getNewses();
                if (newses != null && newses.size() != 0) {
                    if (newses.size() < pageSize) {
                        newsAdapter.getItems().addAll(newses);
                        newsAdapter.notifyDataSetChanged();
                        xScrollveiw.setNoMoreData(true);
                        xScrollveiw.stopLoadMore();
                        swipeContainer.setRefreshing(false);
                    } else {
                        pageIndex++;
                        newsAdapter.getItems().addAll(newses);
                        newsAdapter.notifyDataSetChanged();
                        xScrollveiw.stopLoadMore();
                        finishRefresh();
                    }
                } else {
                    xScrollveiw.setNoMoreData(true);
                    xScrollveiw.stopLoadMore();
                }

            }

            @Override
            protected void onBusinessError(BN_Exception bn_exception) {
                // pageIndex is unchanged here, so the next load-more asks for the same page again.
                xScrollveiw.stopLoadMore();
                finishRefresh();
            }
        }, false, mLifeCycleEvents);

    }


    protected int getBannerIndex(SliderView slideItem) {
        // Reads the "index" value stored when the slide was built and unboxes it to int.
        return (int) slideItem.getBundle().get("index");
    }
}
