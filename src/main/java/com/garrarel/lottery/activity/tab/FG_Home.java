/*
 * A tab fragment that assembles a screen from three child fragments (banner, lottery list and a
 * headless data fragment) plus its own cards: a scrolling notice ticker, a number-lottery
 * quick-pick card and a single football match card whose taps become JSON orders for an H5 pay
 * page. Data reaches the cards from two places that write the same views. loadCachedData replays
 * notice and recommendation JSON left in shared preferences, and requestHomeData fetches fresh
 * copies, so whichever arrives later is what stays on screen. showRecommond fills the shared state
 * that the click handlers, selectResult, updateBonusPrice and the three order builders read later:
 * lottery and issue ids, the reused footballGameInfo and spList. A buy therefore only makes sense
 * after a recommendation has been shown. Pull-to-refresh and event-bus messages exchanged with the
 * child fragments drive reloading and ending the refresh animation.
 */
package com.garrarel.lottery.activity.tab;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.TimeUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XScrollView;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.home.FG_HomePageBanner;
import com.garrarel.lottery.activity.home.FG_Home_Data;
import com.garrarel.lottery.activity.home.FG_Lottery_List;
import com.garrarel.lottery.activity.tab.adapter.HomeMoneyAdapter;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_BannerSpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryList_SpecialLogic;
import com.garrarel.lottery.bean.home.lottery.BN_Home_Recommond;
import com.garrarel.lottery.bean.home.lottery.BN_Recommond_JC;
import com.garrarel.lottery.bean.home.lottery.BN_Recommond_Lottery_Number;
import com.garrarel.lottery.bean.home.notice.BN_Notices;
import com.garrarel.lottery.bean.home.notice.BN_NoticesList;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.my.BN_Person_Info;
import com.garrarel.lottery.bean.unicorn.BN_UNicorn;
import com.garrarel.lottery.customview.BadgeView;
import com.garrarel.lottery.customview.VerticalTextview;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LotteryBetUtils;
import com.garrarel.lottery.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The two interfaces make this fragment receive the stretch start and end callbacks of
 * mRefreshLayout and the refresh and load-more callbacks of scrollView.
 */
public class FG_Home extends FG_Tab implements PullRefreshLayout.StretchListener, XScrollView.IXScrollViewListener
{
	/**
	 * Row that toggles isZhuihao on tap; showRecommond hides it when the recommended lottery id is
	 * 3 and shows it for any other id.
	 */
	@BindView(R.id.view_letou_zhuijia)
	LinearLayout view_letou_zhuijia;
	@BindView(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	/**
	 * Pull-to-refresh on this scroll view itself is switched off in setupViews; it is linked to
	 * mRefreshLayout, which owns the gesture.
	 */
	@BindView(R.id.x_scrollveiw)
	XScrollView scrollView;
	@BindView(R.id.btn_buy)
	Button btn_buy;
	@BindView(R.id.iv_hint)
	ImageView iv_hint;
	@BindView(R.id.tv_flat_sp_content)
	TextView tv_flat_sp_content;
	@BindView(R.id.tv_lose_name)
	TextView tv_lose_name;
	@BindView(R.id.tv_lose_sp_content)
	TextView tv_lose_sp_content;
	@BindView(R.id.ll_win)
	LinearLayout ll_win;
	@BindView(R.id.ll_flat)
	LinearLayout ll_flat;
	@BindView(R.id.ll_lose)
	LinearLayout ll_lose;
	@BindView(R.id.rl_notice)
	RelativeLayout rl_notice;
	@BindView(R.id.rl_lottery_extends)
	RelativeLayout rl_lottery_extends;
	@BindView(R.id.tv_time_end)
	TextView tv_time_end;
	@BindView(R.id.tv_win_name)
	TextView tv_win_name;
	@BindView(R.id.tv_win_sp_content)
	TextView tv_win_sp_content;
	@BindView(R.id.tv_flat_name)
	TextView tv_flat_name;
	@BindView(R.id.tv_lottery_type_name)
	TextView tv_lottery_type_name;
	@BindView(R.id.rl_lottery_random)
	RelativeLayout rl_lottery_random;
	@BindView(R.id.rl_head)
	RelativeLayout rl_head;
	@BindView(R.id.tv_lottery_game_name)
	TextView tv_lottery_game_name;
	@BindView(R.id.tv_lottery_random_game_name)
	TextView tv_lottery_random_game_name;
	@BindView(R.id.tv_lottery_random_type_name)
	TextView tv_lottery_random_type_name;
	@BindView(R.id.tv_price_desc)
	TextView tv_price_desc;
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
	@BindView(R.id.fl_custom)
	FrameLayout fl_custom;
	@BindView(R.id.tv_random_time_end)
	TextView tv_random_time_end;
	@BindView(R.id.btn_random_buy)
	Button btn_random_buy;
	@BindView(R.id.tv_notices)
	VerticalTextview tv_notices;
	@BindView(R.id.ll_notices)
	LinearLayout ll_notices;
	@BindView(R.id.iv_extends_shadow)
	ImageView iv_extends_shadow;
	@BindView(R.id.iv_notice_shadow)
	ImageView iv_notice_shadow;
	@BindView(R.id.iv_random_shadow)
	ImageView iv_random_shadow;
	@BindView(R.id.tv_bonus_price)
	TextView tv_bonus_price;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.ll_jingcai)
	LinearLayout ll_jingcai;
	@BindView(R.id.ll_buy_price)
	LinearLayout ll_buy_price;
	@BindView(R.id.iv_refresh)
	ImageView iv_refresh;
	@BindView(R.id.ll_random)
	LinearLayout ll_random;
	@BindView(R.id.view_red_part)
	View view_red_part;
	@BindView(R.id.view_banner_red_part)
	View view_banner_red_part;
	@BindView(R.id.iv_zhuihao_selected)
	ImageView iv_zhuihao_selected;
	@BindView(R.id.iv_arrow)
	ImageView iv_arrow;

	/**
	 * Created on the first recommendation with a football match and then reused across refreshes.
	 * It stays null until then, and selectResult, the buy click and buildFootballOrder all
	 * dereference it.
	 */
	protected BN_Football_Game_Info footballGameInfo;
	/**
	 * Created lazily by updateUnreadBadge the first time there is something to show, then reused
	 * for every later show or hide.
	 */
	protected BadgeView badgeView;
	// 选中的数字球
	int[] redBalls;
	/**
	 * Together with redBalls, holds the last numbers drawn by generateRandomBalls, sorted
	 * ascending. The random buy click turns both arrays into the order, so the order matches
	 * whatever the card currently shows.
	 */
	int[] blueBalls;
	/**
	 * Rebuilt by initRandomBalls and showPreWinNumbers on every display, so the split of the seven
	 * tv_random views into red and blue always follows the lottery currently shown.
	 */
	protected TextView[] redBallViews;
	protected TextView[] blueBallViews;
	/**
	 * Lottery id of the football card, copied from the recommendation and passed to
	 * buildFootballOrder.
	 */
	protected int extendsLotteryId;
	/**
	 * An id of 3 selects the six-red-plus-one-blue layout and buildLetouOrder; any other id
	 * selects five plus two and buildShuangseOrder.
	 */
	protected int randomLotteryId;
	/**
	 * Current issue id kept as a string because the order builders pass it straight to setIssueID.
	 */
	protected String randomIssueId;
	/**
	 * Issue name and lottery name are copied into the number-lottery orders by both builders.
	 */
	protected String randomIssueName;
	protected String randomLotteryName;
	/**
	 * Remembered so the iv_refresh tap can redraw with the same layout without consulting the
	 * recommendation again.
	 */
	protected boolean randomIsLetou;
	// 随机购买的追号
	protected boolean isZhuihao;
	/**
	 * True when the recommendation reports isOpen() == 1; then btn_random_buy opens the prize
	 * detail page instead of placing an order.
	 */
	protected boolean randomIsOpen;
	// 选中的赛果
	protected int selectedResult = -1;
	/**
	 * Stake in yuan, 10 until the price dialog picks 10, 20, 50, 100 or 500. It is multiplied by
	 * the selected odd for the bonus and halved into the order multiple.
	 */
	protected int buyAmount = 10;
	/**
	 * Held in a field so the list item listener created before the dialog exists can still dismiss
	 * it later.
	 */
	CustomDialog priceDialog;
	// 赔率列表
	String[] spList = null;
	
	/**
	 * Stored in a field so that setUnicornListener can add and remove the same instance.
	 */
	private UnreadCountChangeListener unreadListener = new UnreadCountChangeListener()
	{
		@Override
		public void onUnreadCountChange(int count)
		{
			updateUnreadBadge(count);
		}
	};
	
	/**
	 * Enables event-bus delivery in the base class, which the onEventMainThread handlers below
	 * depend on.
	 */
	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setNeedEventBus(true);
	}
	
	/**
	 * Order matters: views are bound and wrapped before setupViews touches them, and the network
	 * requests start only after the views and cached data are in place.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = bindView(R.layout.fg_home, container);
		rootView = addChildView(rootView, "");
		setupViews();
		// 获取服务器的数据
		requestHomeData();
		return rootView;
	}
	
	/**
	 * The notice ticker animates only while the fragment is resumed and is paused again in
	 * onPause.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		tv_notices.startAutoScroll();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		tv_notices.stopAutoScroll();
	}
	
	/**
	 * Always unregisters the unread listener, even when setupViews never registered it because
	 * app_type was not "-1".
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		
		setUnicornListener(false);
	}
	
	/**
	 * Styles the header and cards, installs the child fragments, wires scroll and refresh
	 * callbacks, shows cached data and finally schedules a scroll to the top.
	 */
	protected void setupViews()
	{
		rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
		view_red_part.setBackgroundColor(getResources().getColor(R.color.app_head_color));
		// Only the "-1" app type shows the customer-service button, pushes user info and listens
		// for unread counts; every other type hides the button.
		if ("-1".equals(getResources().getString(R.string.app_type)))
		{
			fl_custom.setVisibility(View.VISIBLE);
			setUnicornUserInfo();
			setUnicornListener(true);
			// Seeds the badge with the current count because the listener only reports later
			// changes.
			updateUnreadBadge(Unicorn.getUnreadCount());
		}
		else
		{
			fl_custom.setVisibility(View.GONE);
		}
		
		// 通知的背景
		GradientDrawable noticeBg = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 0, 3);
		// A solid rectangle with fill and stroke both color_05, stroke width 0 and corner value 3.
		ll_notices.setBackgroundDrawable(noticeBg);
		setupBetBackgrounds();
		setupRandomBackgrounds();
		// 显示首页的banner和彩种
		// 使用FragmentManager替换布局
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		// The banner and lottery list replace their containers, so calling setupViews again does
		// not stack duplicates.
		fragmentTransaction.replace(R.id.rl_banner, new FG_HomePageBanner());
		fragmentTransaction.replace(R.id.ll_lottery_list, new FG_Lottery_List());
		// The data fragment is added with no container and found by its class name as tag, so it
		// has no view of its own here.
		fragmentTransaction.add(new FG_Home_Data(), FG_Home_Data.class.getName());
		// commitAllowingStateLoss lets the transaction go through even if the activity state has
		// already been saved.
		fragmentTransaction.commitAllowingStateLoss();
		
		// Pull-refresh and load-more on the scroll view are off, and the refresh gesture is
		// delegated to mRefreshLayout attached just below.
		scrollView.setPullRefreshEnable(false);
		scrollView.setPullLoadEnable(false);
		scrollView.setIXScrollViewListener(this);
		scrollView.setRefreshTime(getRefreshTime());
		scrollView.setAutoLoadEnable(false);
		scrollView.setPullRefreshLayout(mRefreshLayout);
		scrollView.setCallbacks(new XScrollView.Callbacks()
		{
			@Override
			public void onScrollChanged()
			{
				// At the very top (scrollY <= 0) the header-colored view_red_part shows and the
				// banner strip hides; any scroll down swaps them. onStretchStart and onStretchEnd
				// set the same two views.
				if (scrollView.getScrollY() <= 0)
				{
					view_banner_red_part.setVisibility(View.GONE);
					view_red_part.setVisibility(View.VISIBLE);
					
				}
				else
				{
					view_banner_red_part.setVisibility(View.VISIBLE);
					view_red_part.setVisibility(View.GONE);
				}
			}
		});
		mRefreshLayout.setPullDataEnable(true);
		// The layout's refresh callback is forwarded to this fragment's onRefresh, the same method
		// scrollView would call.
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				FG_Home.this.onRefresh();
			}
		});
		mRefreshLayout.setStretchListener(this);
		// Notice ticker text is size 14 with padding 5; each notice stays 5000 ms and the slide
		// takes 500 ms.
		tv_notices.setTextStyle(14, 5, getResources().getColor(R.color.color_02));
		tv_notices.setTextStillTime(5000);
		tv_notices.setAnimTime(500);
		// 如果缓存中有通知和推荐赛事需要呈现出缓存的数据
		loadCachedData();
		// 页面加载后滚动到顶部
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Delayed 500 ms so the scroll happens after the child fragments have had time to
				// lay out content.
				scrollView.scrollTo(0, 0);
			}
		}, 500);
	}
	
	/**
	 * 设置用户的信息等
	 */
	protected void setUnicornUserInfo()
	{
		// Nothing is sent when logged out. The data field is a JSON array of three key/value
		// entries (name, mobile, avatar), and the mobile entry is flagged hidden.
		if (ISLOGIN)
		{
			YSFUserInfo userInfo = new YSFUserInfo();
			userInfo.userId = ENCRYPT_USER_ID;
			userInfo.authToken = TOKEN;
			List<BN_UNicorn> userDataArray = new ArrayList<>();
			BN_UNicorn itemData = new BN_UNicorn();
			itemData.setKey("real_name");
			itemData.setValue(NICKNAME);
			BN_UNicorn itemData2 = new BN_UNicorn();
			itemData2.setKey("mobile_phone");
			itemData2.setValue(MOBILE);
			itemData2.setHidden(true);
			BN_UNicorn itemData3 = new BN_UNicorn();
			itemData3.setKey("avatar");
			itemData3.setValue(HEAD_IMG);
			userDataArray.add(itemData);
			userDataArray.add(itemData2);
			userDataArray.add(itemData3);
			Gson gson = new Gson();
			// Gson turns the BN_UNicorn list into a JSON array string, which is the form the data
			// field is given here.
			String jsonStr = gson.toJson(userDataArray);
			userInfo.data = jsonStr;
			Unicorn.setUserInfo(userInfo);
		}
	}
	
	/**
	 * 如果缓存中有通知和推荐赛事需要呈现出缓存的数据
	 * 
	 */
	protected void loadCachedData()
	{
		// Preferences are read and parsed off the main thread, and only the view updates are
		// posted back with runOnUiThread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String noticeCacheInfo = appSharedPreferences.getString("NOTICE_JSON", "");
				Gson gson = new Gson();
				if (!TextUtils.isEmpty(noticeCacheInfo))
				{
					final BN_NoticesList notices = gson.fromJson(noticeCacheInfo, BN_NoticesList.class);
					// If the fragment is already detached the cached notices are not shown, but
					// the key is still cleared below.
					if (getActivity() != null)
					{
						getActivity().runOnUiThread(new Runnable()
						{
							public void run()
							{
								// notices.getNewses() goes straight into showNotices, which
								// iterates it without a null check.
								showNotices(tv_notices, notices.getNewses());
							}
						});
					}
					// Clearing the key makes each cached copy show once; the next launch depends
					// on whatever fills it again.
					appSharedPreferences.put("NOTICE_JSON", "");
				}
				String recommendCacheInfo = appSharedPreferences.getString("RECOMMOND_JSON", "");
				if (!TextUtils.isEmpty(recommendCacheInfo))
				{
					final BN_Home_Recommond recommond = gson.fromJson(recommendCacheInfo, BN_Home_Recommond.class);
					if (getActivity() != null)
					{
						getActivity().runOnUiThread(new Runnable()
						{
							public void run()
							{
								showRecommond(recommond);
							}
						});
					}
					// Same one-shot rule for the recommendation cache.
					appSharedPreferences.put("RECOMMOND_JSON", "");
				}
			}
		}).start();
	}
	
	protected void requestHomeData()
	{
		// 显示公告
		ContentRequests.requestAnnouncements(getActivity(), new ApiSubscriber<BN_NoticesList>(getActivity())
		{
			@Override
			protected void onSuccess(BN_NoticesList bN_Notices)
			{
				// The notice bar shows only when at least one notice comes back; a null body, a
				// null list or an empty list hides it, as does a business error.
				if (bN_Notices != null && bN_Notices.getNewses() != null && bN_Notices.getNewses().size() != 0)
				{
					rl_notice.setVisibility(View.VISIBLE);
					showNotices(tv_notices, bN_Notices.getNewses());
				}
				else
				{
					rl_notice.setVisibility(View.GONE);
				}
			}
			
			@Override
			protected void onBusinessError(BN_Exception e)
			{
				rl_notice.setVisibility(View.GONE);
			}
		}, false, mLifeCycleEvents);
		// 获取首页的推荐信息
		LotteryApi.getHomeRecommend(getActivity(), new ApiSubscriber<BN_Home_Recommond>(getActivity())
		{
			@Override
			protected void onSuccess(final BN_Home_Recommond bN_Recommond)
			{
				// Fresh data overwrites whatever the cached copy put on the card.
				showRecommond(bN_Recommond);
			}
			
			// A business error leaves both recommendation cards as they were, including any cached
			// content.
			@Override
			protected void onBusinessError(BN_Exception e)
			{
			}
		}, false, mLifeCycleEvents);
	}
	
	/**
	 * The number card and the football card are handled independently; either can be shown while
	 * the other is hidden.
	 */
	protected void showRecommond(BN_Home_Recommond bN_Recommond)
	{
		BN_Recommond_Lottery_Number recommondLottery = bN_Recommond.getNumber();
		BN_Recommond_JC recommondJC = bN_Recommond.getRecommend();
		// An issue ID of 0 or a missing number section hides the quick-pick card and leaves the
		// random fields at their previous values.
		if (recommondLottery != null && recommondLottery.getID() != 0)
		{
			randomLotteryId = recommondLottery.getLotteryID();
			randomIssueId = "" + recommondLottery.getID();
			randomIssueName = recommondLottery.getName();
			randomLotteryName = recommondLottery.getLotteryName();
			randomIsOpen = (recommondLottery.isOpen() == 1);
			rl_lottery_random.setVisibility(View.VISIBLE);
			// The previous issue id rides on the button tag and is appended to the prize detail
			// URL when the draw is open.
			btn_random_buy.setTag(recommondLottery.getPreID());
			if (randomIsOpen)// 已开奖
			{
				// Open draw: shows the previous issue name and its winning numbers, and hides the
				// deadline and reshuffle icon.
				tv_lottery_random_game_name.setText(recommondLottery.getLotteryName() + recommondLottery.getPreName());
				iv_hint.setImageResource(R.drawable.ttfont3);
				btn_random_buy.setText(getResources().getString(R.string.prize_detail));
				tv_random_time_end.setVisibility(View.GONE);
				iv_refresh.setVisibility(View.GONE);
				// Id 3 splits the seven ball views six red and one blue; other ids split them five
				// and two.
				if (randomLotteryId == 3)
				{
					showPreWinNumbers(recommondLottery.getPreWinNumber(), true);
					randomIsLetou = true;
				}
				else
				{
					showPreWinNumbers(recommondLottery.getPreWinNumber(), false);
					randomIsLetou = false;
				}
				tv_price_desc.setTextColor(getResources().getColor(R.color.color_06));
			}
			else
			{
				// Not yet drawn: shows the current issue and deadline, and draws a fresh random
				// pick, so each refresh replaces the numbers the user saw.
				tv_lottery_random_game_name.setText(recommondLottery.getLotteryName() + recommondLottery.getName());
				tv_price_desc.setTextColor(getResources().getColor(R.color.color_03));
				iv_hint.setImageResource(R.drawable.ttfont2);
				btn_random_buy.setText(getResources().getString(R.string.quick_buy));
				tv_random_time_end.setVisibility(View.VISIBLE);
				iv_refresh.setVisibility(View.VISIBLE);
				tv_random_time_end.setText(recommondLottery.getBuyEndTime());
				if (randomLotteryId == 3)
				{
					initRandomBalls(true);
					randomIsLetou = true;
					// The toggle row is hidden for id 3 and shown otherwise, and only the non-3
					// order branch copies isZhuihao into the bet.
					view_letou_zhuijia.setVisibility(View.GONE);
				}
				else
				{
					initRandomBalls(false);
					randomIsLetou = false;
					view_letou_zhuijia.setVisibility(View.VISIBLE);
				}
			}
			tv_price_desc.setText(recommondLottery.getTitle());
		}
		else
		{
			rl_lottery_random.setVisibility(View.GONE);
		}
		// A missing football section or a lottery id of 0 hides the match card.
		if (recommondJC != null && recommondJC.getLotteryID() != 0)
		{
			rl_lottery_extends.setVisibility(View.VISIBLE);
			extendsLotteryId = recommondJC.getLotteryID();
			String wkName = recommondJC.getWkName();
			String hTeam = recommondJC.getHTeam();
			String vTeam = recommondJC.getVTeam();
			String mNo = recommondJC.getMNo();
			String leagueName = recommondJC.getLeagueName();
			String sp = recommondJC.getSP();
			int rqState = recommondJC.getRQState();
			String endTime = recommondJC.getEndTime();
			String issueNo = recommondJC.getIssueNo();
			int issueId = recommondJC.getIssueID();
			// The same game object is reused across refreshes, so its play lists keep the last
			// selection until selectResult replaces it or the handicap state changes.
			if (footballGameInfo == null)
			{
				footballGameInfo = new BN_Football_Game_Info();
			}
			// Match fields are copied onto the reused object so buildFootballOrder can read the
			// issue number and id later.
			footballGameInfo.setIssueNo(issueNo);
			footballGameInfo.setEndTime(endTime);
			footballGameInfo.setLeagueName(leagueName);
			footballGameInfo.setHTeam(hTeam);
			footballGameInfo.setVTeam(vTeam);
			footballGameInfo.setWkName(wkName);
			footballGameInfo.setMNo(mNo);
			footballGameInfo.setIssueID(issueId);
			if (rqState == 1)
			{
				// rqState decides which odds field gets the SP string. The other odds field and
				// its play list are cleared. selectResult and buildFootballOrder later test SPSPF
				// for emptiness to pick the play list and play type.
				footballGameInfo.setSPRQS(sp);
				footballGameInfo.setSPSPF("");
				footballGameInfo.getSpfList().clear();
			}
			else
			{
				footballGameInfo.setSPSPF(sp);
				footballGameInfo.setSPRQS("");
				footballGameInfo.getRqspfList().clear();
			}
			rl_lottery_extends.setVisibility(View.VISIBLE);
			tv_lottery_type_name.setText(recommondJC.getLeagueName());
			tv_lottery_game_name.setText(recommondJC.getLeagueName());
			tv_time_end.setText(recommondJC.getEndTime());
			// Home and away labels both take the team name plus the same win_hint string.
			tv_win_name.setText(recommondJC.getHTeam() + " " + getResources().getString(R.string.win_hint));
			tv_lose_name.setText(recommondJC.getVTeam() + " " + getResources().getString(R.string.win_hint));
			// In this branch the SP string must hold at least four comma-separated values. For
			// example, "1.80,3.40,3.90,x" puts 1.80, 3.40 and 3.90 on win, flat and lose, and x
			// into the home_recommond_flat label.
			if (recommondJC.getRQState() == 1)
			{
				spList = recommondJC.getSP().split(",");
				tv_win_sp_content.setText(spList[0]);
				tv_flat_sp_content.setText(spList[1]);
				tv_lose_sp_content.setText(spList[2]);
				String content = getResources().getString(R.string.home_recommond_flat, spList[3]);
				SpannableStringBuilder spBuilder = new SpannableStringBuilder(content);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
				// The span runs from 0 to length - 1 exclusive, so the last character keeps its
				// default color; a 6-character label colors its first 5.
				spBuilder.setSpan(colorSpan, 0, content.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				tv_flat_name.setText(spBuilder);
			}
			else
			{
				// Only the first three values are read here, so this branch needs at least three.
				spList = recommondJC.getSP().split(",");
				tv_win_sp_content.setText(spList[0]);
				tv_flat_sp_content.setText(spList[1]);
				tv_lose_sp_content.setText(spList[2]);
			}
			// Recomputes price and bonus against the new odds; selectedResult is not reset, so an
			// earlier pick stays applied to the new spList.
			updateBonusPrice(spList);
		}
		else
		{
			rl_lottery_extends.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Titles are collected in list order, so the click position from the ticker indexes the same
	 * notice in the notices list.
	 */
	protected void showNotices(VerticalTextview verticalTextview, final List<BN_Notices> notices)
	{
		List<String> noticeList = new ArrayList<>();
		for (BN_Notices notice : notices)
		{
			noticeList.add(notice.getTitle());
		}
		verticalTextview.setTextList(noticeList);
		// Stopping before starting restarts the ticker cleanly with the new text list instead of
		// leaving an old scroll running.
		verticalTextview.stopAutoScroll();
		verticalTextview.startAutoScroll();
		verticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener()
		{
			@Override
			public void onItemClick(int position)
			{
				BN_Notices notice = notices.get(position);
				// With an empty link the detail URL is built from h5Domain, the news route, the
				// notice id and the app_type string; otherwise the notice's own link opens with
				// its title.
				if (TextUtils.isEmpty(notice.getLink()))
				{
					String URL = AppConstants.h5Domain + AppConstants.newsListsPrefixRoute + notice.getId() + "?appCode=" + getResources().getString(R.string.app_type);
					// 没有链接时打开公告详情
					H5_PageForward.h5ForwardToH5Page(getActivity(), URL, getResources().getString(R.string.detail), PluginParams.PAGE_OUTER_LINLK, true);
				}
				else
				{
					// 内链或外链
					H5_PageForward.h5ForwardToH5Page(getActivity(), notice.getLink(), notice.getTitle(), PluginParams.PAGE_OUTER_LINLK, true);
				}
			}
		});
	}
	
	/**
	 * Three task ids are handled: banner refresh done ends the refresh animation, lottery list
	 * loaded scrolls back to the top after 100 ms, and prepare-load refetches notices and
	 * recommendations.
	 */
	public void onEventMainThread(ET_HomePageSpecailLogic event)
	{
		// banner的刷新完成
		if (event.taskId == ET_HomePageSpecailLogic.TASKID_BANNERREFRESH_COMPLETE)
			finishRefresh();
		else if (event.taskId == ET_HomePageSpecailLogic.TASKID_LOTTERY_LIST_LOAD_FINISH)
		{
			// 页面加载后滚动到顶部
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					scrollView.scrollTo(0, 0);
				}
			}, 100);
		}
		else if (event.taskId == ET_HomePageSpecailLogic.TASKID_LOTTERY_PREPARE_LOAD)
			requestHomeData();
	}
	
	/**
	 * Posted to the handler so the refresh UI stops after the current message finishes; it also
	 * stamps the scroll view with the current time.
	 */
	private void finishRefresh()
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				scrollView.stopRefresh(getRefreshTime());
				mRefreshLayout.setRefreshing(false);
			}
		});
	}
	
	/**
	 * The data fragment signals refresh end this way; this and the banner completion event both
	 * call finishRefresh, so whichever arrives first ends the animation.
	 */
	public void onEventMainThread(ET_HomePageDataSpecailLogic event)
	{
		if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_REFRESH_END)
		{
			finishRefresh();
		}
	}
	
	/**
	 * Formats the current epoch milliseconds, passed as a string, with TimeUtils for the
	 * last-refreshed label.
	 */
	private String getRefreshTime()
	{
		return TimeUtils.formatTime("" + System.currentTimeMillis());
	}
	
	/**
	 * Asks the banner and lottery list to refresh through the event bus, then reloads this
	 * fragment's own data. The spinner stops only when a completion event comes back.
	 */
	@Override
	public void onRefresh()
	{
		EventBusHolder.getDefault().post(new ET_BannerSpecialLogic(ET_BannerSpecialLogic.TASKID_REFRESH));
		EventBusHolder.getDefault().post(new ET_LotteryList_SpecialLogic(ET_LotteryList_SpecialLogic.TASKID_REFRESH));
		requestHomeData();
	}
	
	/**
	 * Left empty because load-more is disabled in setupViews.
	 */
	@Override
	public void onLoadMore()
	{
		
	}
	
	@Override
	public void onStretchStart()
	{
		// While the refresh layout is being stretched the top strip shows; onStretchEnd restores
		// the banner strip.
		view_banner_red_part.setVisibility(View.GONE);
		view_red_part.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onStretchEnd()
	{
		view_banner_red_part.setVisibility(View.VISIBLE);
		view_red_part.setVisibility(View.GONE);
	}
	
	/**
	 * 根据给定的球显示球文本
	 */
	protected void setBallTexts(String numbers, TextView[] redBalls, TextView[] blueBalls, boolean isLetou)
	{
		// Input without "+" is ignored and leaves the views untouched. "01 02 03 04 05+06 07" with
		// isLetou false gives five red and two blue texts; with isLetou true, everything after "+"
		// becomes one blue text, so "01 02 03 04 05 06+07" gives six red and one blue. There must
		// not be more numbers than views.
		if (numbers.contains("+"))
		{
			String[] red, blue;
			String[] items = numbers.split("\\+");
			red = items[0].split(" ");
			if (isLetou)
			{
				blue = new String[] {
						items[1] };
			}
			else
			{
				blue = items[1].split(" ");
			}
			// 显示红色球
			for (int i = 0; i < red.length; i++)
			{
				setBallHighlight(true, redBalls[i]);
				String redItem = red[i];
				redBalls[i].setText(redItem);
			}
			// 显示蓝色球
			for (int i = 0; i < blue.length; i++)
			{
				setBallHighlight(false, blueBalls[i]);
				String blueItem = blue[i];
				blueBalls[i].setText(blueItem);
			}
		}
	}
	
	/**
	 * 创建随机数球
	 * 
	 */
	private void generateRandomBalls(boolean isLetou, TextView[] redViews, TextView[] blueViews)
	{
		// Id-3 layout draws 6 distinct values from 1–33 plus 1 from 1–16; the other layout draws 5
		// from 1–35 plus 2 from 1–12. The counts match the view arrays built by initRandomBalls.
		if (isLetou)
		{
			redBalls = LotteryBetUtils.randomDistinct(1, 33, 6);
			blueBalls = LotteryBetUtils.randomDistinct(1, 16, 1);
		}
		else
		{
			redBalls = LotteryBetUtils.randomDistinct(1, 35, 5);
			blueBalls = LotteryBetUtils.randomDistinct(1, 12, 2);
		}
		// Sorting makes the card and the later order show the numbers in ascending order, for
		// example 3, 17, 8 becomes 03 08 17.
		Arrays.sort(redBalls);
		Arrays.sort(blueBalls);
		for (int i = 0; i < redBalls.length; i++)
		{
			setBallStyle(true, redViews[i]);
			// padTwoDigits gives the zero-padded text that both the ball views and the random-buy
			// order use.
			String redNum = LotteryBetUtils.padTwoDigits(redBalls[i]);
			redViews[i].setText(redNum);
		}
		for (int i = 0; i < blueBalls.length; i++)
		{
			setBallStyle(false, blueViews[i]);
			String blueNum = LotteryBetUtils.padTwoDigits(blueBalls[i]);
			blueViews[i].setText(blueNum);
		}
	}
	
	/**
	 * 根据彩种的不同初始化小球
	 */
	protected void initRandomBalls(boolean isLetou)
	{
		// Assigns the view arrays before drawing so generateRandomBalls and any later reshuffle
		// write into the right split.
		if (isLetou)
		{
			redBallViews = new TextView[] {
					tv_random_1,
					tv_random_2,
					tv_random_3,
					tv_random_4,
					tv_random_5,
					tv_random_6 };
			blueBallViews = new TextView[] { tv_random_7 };
			generateRandomBalls(true, redBallViews, blueBallViews);
		}
		else
		{
			redBallViews = new TextView[] {
					tv_random_1,
					tv_random_2,
					tv_random_3,
					tv_random_4,
					tv_random_5 };
			blueBallViews = new TextView[] {
					tv_random_6,
					tv_random_7 };
			generateRandomBalls(false, redBallViews, blueBallViews);
		}
	}
	
	/**
	 * 显示前期中奖号码
	 * 
	 */
	protected void showPreWinNumbers(String preWinNumbers, boolean isLetou)
	{
		// Uses the same view split as initRandomBalls but fills it from the server's winning
		// number string instead of a random draw, and leaves redBalls and blueBalls untouched.
		if (isLetou)
		{
			redBallViews = new TextView[] {
					tv_random_1,
					tv_random_2,
					tv_random_3,
					tv_random_4,
					tv_random_5,
					tv_random_6 };
			blueBallViews = new TextView[] { tv_random_7 };
		}
		else
		{
			redBallViews = new TextView[] {
					tv_random_1,
					tv_random_2,
					tv_random_3,
					tv_random_4,
					tv_random_5 };
			blueBallViews = new TextView[] {
					tv_random_6,
					tv_random_7 };
		}
		setBallTexts(preWinNumbers, redBallViews, blueBallViews, isLetou);
	}
	
	/**
	 * The clicks bound here all go through this one switch on the view id.
	 */
	@OnClick({
			R.id.iv_gift,
			R.id.fl_custom,
			R.id.btn_buy,
			R.id.ll_buy_price,
			R.id.view_letou_zhuijia,
			R.id.btn_random_buy,
			R.id.iv_refresh,
			R.id.ll_win,
			R.id.ll_flat,
			R.id.ll_lose })
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_gift:
				// Opens the activity index H5 page with the home_activity title.
				H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5Domain + AppConstants.activeIndexRoute, getResources().getString(R.string.home_activity), PluginParams.PAGE_OUTER_LINLK, true);
				break;
			case R.id.fl_custom:
				String title = getResources().getString(R.string.custom_service_hint, getResources().getString(R.string.app_name));
				// The app name is used for all three ConsultSource arguments, and robotFirst asks
				// the service screen to start with the robot.
				ConsultSource source = new ConsultSource(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
				source.robotFirst = true;
				Unicorn.openServiceActivity(getActivity(), title, source);
				break;
			case R.id.ll_buy_price:
				// Builds a list of fixed amounts inside a dialog; picking one updates buyAmount,
				// the price label and the bonus, then closes the dialog.
				final ListView lvMoneys = new ListView(getActivity());
				final HomeMoneyAdapter adapter = new HomeMoneyAdapter(getActivity());
				lvMoneys.setAdapter(adapter);
				final List<Integer> moneys = new ArrayList<>();
				moneys.add(10);
				moneys.add(20);
				moneys.add(50);
				moneys.add(100);
				moneys.add(500);
				adapter.setData(moneys);
				lvMoneys.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						buyAmount = moneys.get(position);
						tv_price.setText(buyAmount + "" + getResources().getString(R.string.yuan));
						updateBonusPrice(spList);
						priceDialog.dismiss();
					}
				});
				priceDialog = DialogUtils.getInstance(getContext()).createDialog(null, DialogUtils.DialogType.INFO, null, getResources().getString(R.string.cancel), null, lvMoneys, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						priceDialog.dismiss();
					}
				}, null);
				priceDialog.show();
				break;
			case R.id.btn_buy:
				// A buy needs a result picked with selectResult, which is what fills one of the
				// two play lists.
				if (footballGameInfo.getSpfList().size() == 0 && footballGameInfo.getRqspfList().size() == 0)
				{
					ToastUtils.showToast(getActivity(), getResources().getString(R.string.selected_less_one_item));
				}
				else
				{
					if (ISLOGIN)
					{
						// The order is built only after getPersonInfo succeeds; a business error
						// leaves the user where they are.
						LotteryApi.getPersonInfo(getActivity(), TOKEN, new ApiSubscriber<BN_Person_Info>(getActivity())
						{
							@Override
							protected void onSuccess(BN_Person_Info bn_person_info)
							{
								List<BN_Football_Game_Info> gameInfos = new ArrayList<>();
								gameInfos.add(footballGameInfo);
								// The order multiple is half the stake; for 50 yuan the multiple
								// is 25, and buildFootballOrder sets totalMoney back to 25 * 2 =
								// 50.
								String footballOrder = buildFootballOrder(gameInfos, extendsLotteryId, buyAmount / 2);
								H5_PageForward.h5PayPage(getActivity(), AppConstants.h5Domain + AppConstants.payRoute, getResources().getString(R.string.pay_page), PluginParams.PAY_PARAMS, true, footballOrder);
							}
							
							@Override
							protected void onBusinessError(BN_Exception e)
							{
							
							}
						}, false, mLifeCycleEvents);
					}
					else
					{
						toLogin();
					}
				}
				break;
			case R.id.iv_refresh:// 重新刷新
				// Redraws the random numbers with the current layout, replacing redBalls and
				// blueBalls.
				initRandomBalls(randomIsLetou);
				break;
			case R.id.view_letou_zhuijia:
				if (!isZhuihao)
				{
					// The icon shows the state being switched to, then the flag flips, so the
					// image and isZhuihao stay in step.
					iv_zhuihao_selected.setImageResource(R.drawable.icon_hook_2);
				}
				else
				{
					iv_zhuihao_selected.setImageResource(R.drawable.icon_hook);
				}
				isZhuihao = !isZhuihao;
				break;
			case R.id.btn_random_buy:
				if (randomIsOpen)// 已开奖
				{
					// Prize detail URL is h5Domain + ballInfoDetailRoute + lottery id + "/" + the
					// previous issue id from the tag.
					H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5Domain + AppConstants.ballInfoDetailRoute + randomLotteryId + "/" + btn_random_buy.getTag(), getResources().getString(R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
				}
				else
				{
					if (ISLOGIN)
					{
						LotteryApi.getPersonInfo(getActivity(), TOKEN, new ApiSubscriber<BN_Person_Info>(getActivity())
						{
							@Override
							protected void onSuccess(BN_Person_Info bn_person_info)
							{
								List<BN_Shuangse_Ball_Bet> balls = new ArrayList<>();
								BN_Shuangse_Ball_Bet ballBet = new BN_Shuangse_Ball_Bet();
								List<BN_Num> redNums = new ArrayList<>();
								// Converts the drawn ints into selected BN_Num entries with padded
								// text, the form the order builders expect.
								for (int i = 0; i < redBalls.length; i++)
								{
									BN_Num bigData = new BN_Num();
									bigData.setSelected(true);
									bigData.setRedBall(true);
									bigData.setBallNum(LotteryBetUtils.padTwoDigits(redBalls[i]));
									redNums.add(bigData);
								}
								ballBet.setRedBalls(redNums);
								List<BN_Num> blueNums = new ArrayList<>();
								for (int i = 0; i < blueBalls.length; i++)
								{
									BN_Num bigData = new BN_Num();
									bigData.setSelected(true);
									bigData.setRedBall(false);
									bigData.setBallNum(LotteryBetUtils.padTwoDigits(blueBalls[i]));
									blueNums.add(bigData);
								}
								ballBet.setBlueBalls(blueNums);
								balls.add(ballBet);
								String payOrder;
								// Id 3 goes to buildLetouOrder without a zhuihao flag; other ids
								// copy isZhuihao into the bet before buildShuangseOrder reads it.
								if (randomLotteryId == 3)
								{
									payOrder = buildLetouOrder(balls, randomLotteryId, randomIssueId);
								}
								else
								{
									ballBet.setZhuihao(isZhuihao);
									payOrder = buildShuangseOrder(balls, randomLotteryId, randomIssueId);
								}
								// 跳转到支付页面
								H5_PageForward.h5PayPage(getActivity(), AppConstants.h5Domain + AppConstants.payRoute, getResources().getString(R.string.pay_page), PluginParams.PAY_PARAMS, true, payOrder);
							}
							
							@Override
							protected void onBusinessError(BN_Exception e)
							{
							
							}
						}, false, mLifeCycleEvents);
					}
					else
					{
						toLogin();
					}
				}
				break;
			// Result codes 2, 1 and 0 double as indexes into spList for the lose, flat and win
			// odds.
			case R.id.ll_lose:
				selectResult(2);
				break;
			case R.id.ll_flat:
				selectResult(1);
				break;
			case R.id.ll_win:
				selectResult(0);
				break;
		}
	}
	
	protected void updateBonusPrice(String[] spList)
	{
		// Does nothing before the first recommendation, while spList is still null.
		if (spList != null)
		{
			tv_price.setText(String.valueOf(buyAmount) + getResources().getString(R.string.yuan));
			// With no pick, the expected bonus reads "0" and the button shows the plain quick-buy
			// text.
			if (selectedResult < 0)
			{
				tv_bonus_price.setText("0");
				btn_buy.setText(getResources().getString(R.string.quick_buy));
			}
			else
			{
				// 根据结果进行计算
				double sp_1 = MoneyUtils.round(Float.parseFloat(spList[selectedResult]) * buyAmount);
				// The bonus is the picked odd times the stake; odds 2.10 with 20 yuan gives about
				// 42 after MoneyUtils.round, and the button text includes the stake.
				tv_bonus_price.setText(String.valueOf(sp_1));
				btn_buy.setText(getResources().getString(R.string.buy_hint_2, buyAmount));
			}
		}
	}
	
	/**
	 * Stores the pick, restyles the three option boxes so only the picked one is highlighted,
	 * writes the pick into a play list and refreshes the bonus.
	 */
	protected void selectResult(int result)
	{
		selectedResult = result;
		GradientDrawable winBackground, flatBackground, loseBackground;
		// Any value other than 0 or 1 falls into the last branch and styles the lose box.
		if (result == 0)
		{
			winBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_04), 0.5f, 5);
			flatBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
			loseBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
			tv_win_name.setTextColor(getResources().getColor(R.color.color_05));
			tv_win_sp_content.setTextColor(getResources().getColor(R.color.color_05));
			tv_flat_name.setTextColor(getResources().getColor(R.color.color_02));
			tv_flat_sp_content.setTextColor(getResources().getColor(R.color.color_03));
			tv_lose_name.setTextColor(getResources().getColor(R.color.color_02));
			tv_lose_sp_content.setTextColor(getResources().getColor(R.color.color_03));
		}
		else if (result == 1)
		{
			tv_win_name.setTextColor(getResources().getColor(R.color.color_02));
			tv_win_sp_content.setTextColor(getResources().getColor(R.color.color_03));
			tv_flat_name.setTextColor(getResources().getColor(R.color.color_05));
			tv_flat_sp_content.setTextColor(getResources().getColor(R.color.color_05));
			tv_lose_name.setTextColor(getResources().getColor(R.color.color_02));
			tv_lose_sp_content.setTextColor(getResources().getColor(R.color.color_03));
			winBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
			flatBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_04), 0.5f, 5);
			loseBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
		}
		else
		{
			tv_win_name.setTextColor(getResources().getColor(R.color.color_02));
			tv_win_sp_content.setTextColor(getResources().getColor(R.color.color_03));
			tv_flat_name.setTextColor(getResources().getColor(R.color.color_02));
			tv_flat_sp_content.setTextColor(getResources().getColor(R.color.color_03));
			tv_lose_name.setTextColor(getResources().getColor(R.color.color_05));
			tv_lose_sp_content.setTextColor(getResources().getColor(R.color.color_05));
			winBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
			flatBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
			loseBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_04), 0.5f, 5);
		}
		ll_win.setBackgroundDrawable(winBackground);
		ll_flat.setBackgroundDrawable(flatBackground);
		ll_lose.setBackgroundDrawable(loseBackground);
		// The play list is chosen by whether SPSPF is empty, which showRecommond set from rqState.
		// Clearing first keeps exactly one result in the list.
		if (!TextUtils.isEmpty(footballGameInfo.getSPSPF()))
		{
			footballGameInfo.getSpfList().clear();
			footballGameInfo.getSpfList().add(result);
		}
		else
		{
			footballGameInfo.getRqspfList().clear();
			footballGameInfo.getRqspfList().add(result);
		}
		updateBonusPrice(spList);
	}
	
	protected void setupBetBackgrounds()
	{
		// Resets the football card to its unselected look; selectResult later replaces the three
		// option backgrounds.
		GradientDrawable jcBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 0.5f, 5);
		ll_jingcai.setBackgroundDrawable(jcBackground);
		GradientDrawable winBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
		GradientDrawable flatBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
		GradientDrawable loseBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
		ll_win.setBackgroundDrawable(winBackground);
		ll_flat.setBackgroundDrawable(flatBackground);
		ll_lose.setBackgroundDrawable(loseBackground);
		GradientDrawable priceBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 0.5f, 5);
		ll_buy_price.setBackgroundDrawable(priceBackground);
		GradientDrawable buyBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 5);
		btn_buy.setBackgroundDrawable(buyBackground);
	}
	
	protected void setupRandomBackgrounds()
	{
		// Card and button backgrounds for the number-lottery quick pick.
		GradientDrawable randomBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_05), 0f, 5);
		ll_random.setBackgroundDrawable(randomBackground);
		GradientDrawable buyRandomBackground = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 5);
		btn_random_buy.setBackgroundDrawable(buyRandomBackground);
	}
	
	/**
	 * 设置背景
	 */
	protected void setBallStyle(boolean isRedBall, TextView tv)
	{
		GradientDrawable drawable;
		if (isRedBall)
		{
			// Look used for freshly drawn random picks; setBallHighlight is the look used for
			// previous winning numbers.
			drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_08), getResources().getColor(R.color.color_06), 0.5f, 16);
			tv.setTextColor(getResources().getColor(R.color.color_06));
		}
		else
		{
			drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_09), getResources().getColor(R.color.color_07), 0.5f, 16);
			tv.setTextColor(getResources().getColor(R.color.color_07));
		}
		tv.setBackgroundDrawable(drawable);
	}
	
	protected void setBallHighlight(boolean isRedBall, TextView tv_num)
	{
		GradientDrawable drawable;
		if (isRedBall)
		{
			// Both balls get text color color_05 here; only the drawable colors differ between red
			// and blue.
			drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0.5f, 16);
			tv_num.setTextColor(getResources().getColor(R.color.color_05));
		}
		else
		{
			drawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0.5f, 16);
			tv_num.setTextColor(getResources().getColor(R.color.color_05));
		}
		tv_num.setBackgroundDrawable(drawable);
	}
	
	/**
	 * 构造竞彩足球的支付内容
	 */
	protected String buildFootballOrder(List<BN_Football_Game_Info> gameInfos, int lotteryID, int multi)
	{
		HM_LotteryBuy buyLottery = new HM_LotteryBuy();
		// Each order is serialized with Gson for the pay page.
		buyLottery.setLotteryID(lotteryID);
		// Issue id comes from the first game, so the list must not be empty.
		buyLottery.setIssueID("" + gameInfos.get(0).getIssueID());
		buyLottery.setLotteryName(getResources().getString(R.string.jc_football));
		buyLottery.setMulti(multi);
		buyLottery.setIsStopWin(0);
		buyLottery.setChaseCount(0);
		buyLottery.setRecommend(0);
		buyLottery.setRecommendMsg("");
		// Total money is multi * 2, matching the fixed 2 per unit set on the pay number below.
		buyLottery.setTotalMoney(multi * 2);
		buyLottery.setUserCode(TOKEN);
		// The expected win is copied from the bonus label text, so it reflects the last
		// updateBonusPrice call.
		buyLottery.setExpectWinMoney(tv_bonus_price.getText().toString());
		List<HM_PayNumber> numbers = new ArrayList<>();
		HM_PayNumber payNumber = new HM_PayNumber();
		payNumber.setMoney(2);
		StringBuffer totalBufferNumber = new StringBuffer();
		for (BN_Football_Game_Info entity : gameInfos)
		{
			StringBuffer buffer = new StringBuffer();
			List<Integer> spfResults = entity.getSpfList();
			List<Integer> rqSpfResults = entity.getRqspfList();
			// Each game contributes "issueNo=" followed by label blocks for whichever play lists
			// are non-empty.
			buffer.append(entity.getIssueNo() + "=");
			if (spfResults.size() > 0)
			{
				// A "^" separator goes in only when the buffer already contains an underscore,
				// that is when an earlier block is present.
				if (buffer.toString().contains("_"))
				{
					buffer.append("^");
				}
				buffer.append(LotteryBetUtils.joinLabels(getActivity(), spfResults, entity.getIssueNo(), "spf.properties", "1_"));
			}
			if (rqSpfResults.size() > 0)
			{
				if (buffer.toString().contains("_"))
				{
					buffer.append("^");
				}
				buffer.append(LotteryBetUtils.joinLabels(getActivity(), rqSpfResults, entity.getIssueNo(), "spf.properties", "2_"));
			}
			// Games are joined with commas, and the trailing comma is trimmed when the number is
			// set.
			totalBufferNumber.append(buffer).append(",");
		}
		// Play type is taken from the footballGameInfo field rather than from gameInfos: 102 when
		// SPSPF is empty, 101 otherwise.
		payNumber.setPlayTypeID(TextUtils.isEmpty(footballGameInfo.getSPSPF()) ? 102 : 101);
		// 去除末尾的逗号后追加过关方式
		payNumber.setNumber(totalBufferNumber.substring(0, totalBufferNumber.length() - 1) + new StringBuffer("|").append("1*1").toString());
		// With one game the number ends up as "issueNo=labels|1*1".
		numbers.add(payNumber);
		buyLottery.setNumber(numbers);
		Gson gson = new Gson();
		return gson.toJson(buyLottery);
	}
	
	/**
	 * 构造数字彩的支付内容
	 */
	protected String buildLetouOrder(List<BN_Shuangse_Ball_Bet> bets, int lotteryID, String issueID)
	{
		// Multiple 1 and chase count 1 are fixed; the money is computed from the bets themselves.
		HM_LotteryBuy buyLottery = new HM_LotteryBuy();
		buyLottery.setLotteryID(lotteryID);
		buyLottery.setIssueID(issueID);
		buyLottery.setIssueName(randomIssueName);
		buyLottery.setLotteryName(randomLotteryName);
		buyLottery.setMulti(1);
		buyLottery.setIsStopWin(0);
		buyLottery.setChaseCount(1);
		buyLottery.setRecommend(0);
		buyLottery.setRecommendMsg("");
		buyLottery.setUserCode(TOKEN);
		List<HM_PayNumber> numbers = new ArrayList<>();
		List<BN_Shuangse_Ball_Bet> generalBets = new ArrayList<>();
		List<BN_Shuangse_Ball_Bet> dantuoBets = new ArrayList<>();
		// 按照胆拖号码和普通号码进行划分
		for (BN_Shuangse_Ball_Bet ballBet : bets)
		{
			// Bets with any dantuo red balls go to a separate list; only the general bets become a
			// pay number below.
			if (ballBet.getDantuoRedBalls().size() > 0)
			{
				dantuoBets.add(ballBet);
			}
			else
			{
				generalBets.add(ballBet);
			}
		}
		int totalMoney = 0;
		if (generalBets.size() > 0)
		{
			HM_PayNumber payNumber = new HM_PayNumber();
			payNumber.setPlayTypeID(301);
			int payMoney = 0;
			String totalBufferNumber = "";
			for (BN_Shuangse_Ball_Bet ballBet : generalBets)
			{
				List<BN_Num> reds = ballBet.getRedBalls();
				List<BN_Num> blues = ballBet.getBlueBalls();
				// Money per bet comes from buildSixOneResult with the selected red and blue counts
				// and a unit price of 2.
				payMoney += LotteryBetUtils.buildSixOneResult(LotteryBetUtils.countSelected(reds), LotteryBetUtils.countSelected(blues), 2).getAccountMoney();
				String redText = "";
				for (BN_Num num : reds)
				{
					redText += (num.getBallNum() + " ");
				}
				String blueText = "";
				for (BN_Num num : blues)
				{
					blueText += (num.getBallNum() + " ");
				}
				// Each bet becomes "reds+blue;", for example "01 05 12 20 28 33+07;", and the
				// final semicolon is removed after the loop.
				totalBufferNumber += (redText.trim() + "+" + blueText.trim() + ";");
			}
			payNumber.setNumber(totalBufferNumber.substring(0, totalBufferNumber.length() - 1));// 去除末尾的分号
			payNumber.setMoney(payMoney);
			numbers.add(payNumber);
			totalMoney += payMoney;
		}
		buyLottery.setNumber(numbers);
		// With no general bets the number list stays empty and the total money is 0.
		buyLottery.setTotalMoney(totalMoney);
		Gson gson = new Gson();
		return gson.toJson(buyLottery);
	}
	
	/**
	 * 构造可追加的数字彩的支付内容
	 */
	protected String buildShuangseOrder(List<BN_Shuangse_Ball_Bet> bets, int lotteryID, String issueID)
	{
		// Same layout as buildLetouOrder, but the play type and unit price depend on the zhuihao
		// flag.
		HM_LotteryBuy buyLottery = new HM_LotteryBuy();
		buyLottery.setLotteryID(lotteryID);
		buyLottery.setIssueID(issueID);
		buyLottery.setIssueName(randomIssueName);
		buyLottery.setLotteryName(randomLotteryName);
		buyLottery.setMulti(1);
		buyLottery.setIsStopWin(0);
		buyLottery.setChaseCount(1);
		buyLottery.setRecommend(0);
		buyLottery.setRecommendMsg("");
		buyLottery.setUserCode(TOKEN);
		List<HM_PayNumber> numbers = new ArrayList<>();
		List<BN_Shuangse_Ball_Bet> generalBets = new ArrayList<>();
		List<BN_Shuangse_Ball_Bet> dantuoBets = new ArrayList<>();
		// 按照胆拖号码和普通号码进行划分
		for (BN_Shuangse_Ball_Bet ballBet : bets)
		{
			if (ballBet.getDantuoRedBalls().size() > 0)
			{
				dantuoBets.add(ballBet);
			}
			else
			{
				generalBets.add(ballBet);
			}
		}
		int totalMoney = 0;
		if (generalBets.size() > 0)
		{
			HM_PayNumber payNumber = new HM_PayNumber();
			// The play type comes from the first general bet only: 403 with zhuihao, 401 without.
			if (generalBets.get(0).isZhuihao())
			{
				payNumber.setPlayTypeID(403);
			}
			else
			{
				payNumber.setPlayTypeID(401);
			}
			int payMoney = 0;
			String totalBufferNumber = "";
			for (BN_Shuangse_Ball_Bet ballBet : generalBets)
			{
				List<BN_Num> reds = ballBet.getRedBalls();
				List<BN_Num> blues = ballBet.getBlueBalls();
				// The unit price passed to buildFiveTwoResult is 3 for a zhuihao bet and 2
				// otherwise.
				payMoney += LotteryBetUtils.buildFiveTwoResult(LotteryBetUtils.countSelected(reds), LotteryBetUtils.countSelected(blues), ballBet.isZhuihao() ? 3 : 2).getAccountMoney();
				String redText = "";
				for (BN_Num num : reds)
				{
					redText += (num.getBallNum() + " ");
				}
				String blueText = "";
				for (BN_Num num : blues)
				{
					blueText += (num.getBallNum() + " ");
				}
				totalBufferNumber += (redText.trim() + "+" + blueText.trim() + ";");
			}
			// The bets are joined the same way as in buildLetouOrder, for example "03 11 19 27
			// 34+02 09".
			payNumber.setNumber(totalBufferNumber.substring(0, totalBufferNumber.length() - 1));// 去除末尾的分号
			payNumber.setMoney(payMoney);
			numbers.add(payNumber);
			totalMoney += payMoney;
		}
		buyLottery.setNumber(numbers);
		buyLottery.setTotalMoney(totalMoney);
		Gson gson = new Gson();
		return gson.toJson(buyLottery);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if (!hidden)
		{
			// Each time the tab becomes visible again, it asks the data fragment over the event
			// bus to check the token.
			EventBusHolder.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_CHECK_TOKEN));
		}
	}
	
	/**
	 * 设置客服按钮上的未读消息提示控件
	 */
	public void updateUnreadBadge(int count)
	{
		// The null check covers calls that arrive before the views are bound. The badge shows only
		// when the count is above zero and a user is logged in; otherwise an existing visible
		// badge is hidden.
		if (fl_custom != null)
		{
			if (count > 0 && ISLOGIN)
			{
				if (badgeView == null)
				{
					// Red dot attached to the customer-service button, color_05, at badge position
					// 2, 20 by 20.
					badgeView = new BadgeView(getActivity(), fl_custom);
					badgeView.setBackgroundColor(getResources().getColor(R.color.color_05));// 圆点颜色
					badgeView.setBadgePosition(2);
					badgeView.setWidth(20);
					badgeView.setHeight(20);
				}
				if (!badgeView.isShown())
				{
					badgeView.show();
				}
			}
			else if (badgeView != null && badgeView.isShown())
			{
				badgeView.hide();
			}
		}
	}
	
	private void setUnicornListener(boolean doRegister)
	{
		// The same listener instance is passed with true to register and false to remove.
		Unicorn.addUnreadCountChangeListener(unreadListener, doRegister);
	}
}
