/*
 * Implements a page header bar. After inflation it looks up its child views and sends their clicks
 * to this view, which passes each one on to a single HeadViewEvent callback set by the hosting
 * page. Setter methods let the page show, hide or restyle the title, back, search, avatar, image,
 * cart, more and custom-text controls. The lottery-type strip opens a LotteryTypePopup and the
 * more button opens a MenuPopup, and both get this view as their TypeSelectListener, so a chosen
 * type in the type grid returns through onTypeSelected to HeadViewEvent.onMessageForward. A
 * new-message badge is refreshed from DeviceUtil whenever a MessageCountEvent arrives through the
 * EventBusUtils registration made in the constructors. Every view field stays null until
 * onFinishInflate has run, so setters without a null check must only be called after inflation.
 */
package com.garrarel.lottery.head;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.message.EventBusUtils;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.login.FG_Login;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the click listener for its own child views and as the selection listener for the popups
 * it opens.
 */
public class HeadViewRelativeLayout extends RelativeLayout implements View.OnClickListener, TypeSelectListener, MessageForward.MessageForwardListener {

	/************************************************************************************************************
	 * 自定义View的事件监听
	 ************************************************************************************************************/
	public interface HeadViewEvent {
		void onSearchEvent(); //首页收索按钮
		void onAvatorEvent(); //用户中心头像按钮
		void onImageEvent(); //消息中心设置按钮
		void onMoreBtnEvent(); //更多按钮
		void onBackEvent(); //返回按钮
		/**
		 * Receives the type id picked in a popup, through onTypeSelected or onMessageForward;
		 * nothing else in this view calls it.
		 */
		void onMessageForward(int position); //消息中心跳转
		void onCustomTextEvent(); //自定义按钮
		void onShoppingCartEvent(); //购物车图片
		void onCenterEvent(); //点击中心标题
		void onScannerEvent(); //扫描按钮
	}

	/**
	 * When false, updateNewMessageCount does nothing, so the badge keeps whatever state it last
	 * had.
	 */
	private boolean showMessageItem = false; // 是否显示更新消息提示  默认 不显示
	private boolean customerOrder = false;
	/**
	 * Read only by the more button: when false, a tap opens the login page instead of the menu. It
	 * defaults to true, so a page that never calls setIsLogin always gets the menu.
	 */
	private boolean isLogin = true; //是否登录
	private boolean bgColorSet = false;
	private boolean isSilenced = false; // 当前页面是否静默处理
	// 对外提供的接口，通过该接口来处理操作
	private HeadViewEvent headViewEvent;
	private RelativeLayout customHeadView;
	private ImageView animationTitleImg; //滑块图片
	private TextView customTextView; //自定义文字按钮
	private ImageView customTextArrow; //自定义文字按钮后的箭头
	private FrameLayout moreItemLayout; //更多按钮布局
	private ImageView moreBtn; 	//更多按钮
	private LinearLayout backLayout; //返回按钮
	private TextView titleTv; //标题
	private TextView centerLayoutTv; //中心标题
	private ImageView searchBtn; //搜索按钮
	private ImageView avatorBtn; //头像按钮
	private ImageView imageBtn; //图片按钮
	private ImageView scannerBtn; //扫描按钮
	private FrameLayout shoppingCartLayout; //购物车布局
	private ImageView shoppingCartIv; //购物车图标
    private LinearLayout shoppingCartNumLayout; //购物车数量布局
    private TextView shoppingCartNumTv; //购物车数量
	private LinearLayout rightLayout; // 右层
	private LinearLayout llSlideDown;
	private TextView tvSlideDown;
	private ImageView bottomLineView;
	private TextView centerTextView; //大厅的中间头部标题
	private LinearLayout newMessageLayout; // 新消息数量
	private TextView newMessageNumView; // 新消息数量
	/**
	 * Numeric strings, each parsed by LotteryTypePopup as a string resource id whose text labels a
	 * grid cell.
	 */
	private List<String> slideDownItems; // 标题处滑动项
	/**
	 * Shown by the more button's MenuPopup and copied on each tap.
	 */
	private List<String> menuDownItems; //下拉项
	private LinkedHashMap<String, Integer> otherItemMap;
	/**
	 * Passed to LotteryTypePopup, which marks the cell whose parsed id equals this value as
	 * selected.
	 */
	protected int selectedId; //标题处滑动项的selected id 彩种id
	/**
	 * Built in initLayoutParamsAndDrawables; setNumberBadge switches the badge between these two
	 * params and the two backgrounds below, depending on the count.
	 */
	public FrameLayout.LayoutParams msgNumLayoutParams; // 消息样式
	public FrameLayout.LayoutParams wideMsgLayoutParams; // 消息样式
	public Drawable longMsgBackground; // 消息数>99 的背景
	public Drawable msgIconBackground; // 消息数<=99的背景
	/**
	 * Kept from the constructor for the popups and the login launch.
	 */
	private Context context;

	public HeadViewEvent getHeadViewEvent() {
		return headViewEvent;
	}

	public void setHeadViewEvent(HeadViewEvent headViewEvent) {
		this.headViewEvent = headViewEvent;
	}

	public boolean isShowMessageItem() {
		return showMessageItem;
	}

	public void setShowMessageItem(boolean showMessageItem) {
		this.showMessageItem = showMessageItem;
		// Hiding takes effect at once, but turning the flag on shows nothing until
		// updateNewMessageCount runs.
		if (!showMessageItem && newMessageLayout != null) {
			newMessageLayout.setVisibility(View.GONE);
		}
	}

	public void setCustomerOrder(boolean customerOrder) {
		this.customerOrder = customerOrder;
	}

	public LinkedHashMap<String, Integer> getOtherItemMap() {
		return otherItemMap;
	}

	public void setOtherItemMap(LinkedHashMap<String, Integer> otherItemMap) {
		this.otherItemMap = otherItemMap;
	}

	public List<String> getSlideDownItems() {
		return slideDownItems;
	}

	public void setSlideDownItems(List<String> typeIds) {
		this.slideDownItems = typeIds;
	}

	public List<String> getMenuDonwItems() {
		return menuDownItems;
	}

	public void setMenuDonwItems(List<String> menuDownItems) {
		this.menuDownItems = menuDownItems;
	}

	@Override
	protected void onFinishInflate() {
		// Child views exist only once inflation finishes, so binding happens here rather than in
		// the constructors; it is skipped in the layout editor preview.
		super.onFinishInflate();
		if (!isInEditMode()){
			init();
		}
	}

	public HeadViewRelativeLayout(Context context) {
		super(context);
		this.context = context;
		if (!isInEditMode()){
			// Registration is skipped in the layout editor preview; unregisterEventBus is the only
			// shown call that undoes it.
			EventBusUtils.registerEvent(this);
		}
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (!isInEditMode()){
			EventBusUtils.registerEvent(this);
		}
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		if (!isInEditMode()){
			EventBusUtils.registerEvent(this);
		}
	}

	private void init() {
		// 初始化样式
		initLayoutParamsAndDrawables();

		bindViews();
	}

	private void initLayoutParamsAndDrawables() {
		// Both badge params share the same height and the same right and top margins and differ
		// only in width, so the badge stays in the same top-right corner when it widens for counts
		// over 99.
		int marginRight = (int) getResources().getDimension(R.dimen.sbl_dip_02);
		int marginTop = (int) getResources().getDimension(R.dimen.sbl_dip_05);
		int height = getResources().getDimensionPixelSize(R.dimen.sbl_dip_18);
		int width = getResources().getDimensionPixelSize(R.dimen.sbl_dip_18);
		int longWidth = getResources().getDimensionPixelSize(R.dimen.sbl_dip_25);
		// 消息数提示位于右上角
		msgNumLayoutParams = new FrameLayout.LayoutParams(width, height);
		wideMsgLayoutParams = new FrameLayout.LayoutParams(longWidth, height);
		msgNumLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		msgNumLayoutParams.rightMargin = marginRight;
		msgNumLayoutParams.topMargin = marginTop;
		wideMsgLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		wideMsgLayoutParams.rightMargin = marginRight;
		wideMsgLayoutParams.topMargin = marginTop;

		longMsgBackground = getResources().getDrawable(R.drawable.new_msg_long_img);
		msgIconBackground = getResources().getDrawable(R.drawable.new_msg_icon);
	}

	/**
	 * 收到消息数量事件后，更新新消息提示
	 * 
	 * @param messageCountEvent
	 */
	public void onEventMainThread(MessageCountEvent messageCountEvent) {
		// The event's contents are ignored; the count is read again from DeviceUtil.
		updateNewMessageCount();
	}

	/**
	 * 设置是否已经登陆
	 * 
	 * @param isLogin
	 */
	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	/**
	 * 设置是否让静默
	 * 
	 * @param isSilenced
	 *            静默处理
	 */
	public void setIsSilenced(boolean isSilenced) {
		this.isSilenced = isSilenced;
	}

	public void setDefaultBgColor() {
		customHeadView.setBackgroundResource(R.color.color_06);
		bgColorSet = true;
	}

	/**
	 * 设置头部背景颜色
	 * 
	 * @param colorId
	 *            颜色id，不是颜色值
	 */
	public void setBgColor(int colorId) {
		customHeadView.setBackgroundResource(colorId);
		bgColorSet = true;
	}

	public int getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public void onClick(View v) {
		// Each tap is dispatched by view id. Every callback is skipped when no HeadViewEvent is
		// set, but the login launch and the slide-down popup still run.
		switch (v.getId()) {
		case R.id.custom_text: //自定义文字按钮
			if (null != headViewEvent) {
				headViewEvent.onCustomTextEvent();
			}
			break;
		case R.id.iv_avator_btn: //用户中心头像按钮
			if (null != headViewEvent) {
				headViewEvent.onAvatorEvent();
			}
			break;
		case R.id.shopping_cart_layout: //购物车图标
             if (null != headViewEvent) {
                 headViewEvent.onShoppingCartEvent();
             }
             break;
		case R.id.iv_image_btn: //消息中心设置按钮
			if (null != headViewEvent) {
				headViewEvent.onImageEvent();
			}
			break;
        case R.id.scanner_btn: //首页扫描按钮
             if (null != headViewEvent) {
                 headViewEvent.onScannerEvent();
             }
             break;
        case R.id.search_btn: //首页收索按钮
             if (null != headViewEvent) {
                 headViewEvent.onSearchEvent();
             }
             break;
		case R.id.item_more_btn: //更多按钮
		    // When not logged in, this opens the login page and fires no callback. When logged in,
		    // it shows the menu anchored to the more icon and then notifies the host.
		    if (!isLogin) {
               FG_Login.launch(context);
            } else {
                showMenuPopup(moreBtn, this, menuDownItems);
                if (null != headViewEvent) {
                    headViewEvent.onMoreBtnEvent();
                }
            }
			break;
		case R.id.back_layout: //返回按钮
			if (null != headViewEvent) {
				headViewEvent.onBackEvent();
			}
			break;
		case R.id.ll_slide_down: //大厅下拉切换彩种
			// Anchors the popup to the whole header rather than to the tapped strip.
			showTypePopup(llSlideDown, this, slideDownItems);
			break;
		case R.id.center_layout: //点击中心标题
			if (null != headViewEvent) {
				headViewEvent.onCenterEvent();
			}
			break;
        // Once applyScrollAlpha is in use, this image stands in for the hidden back layout, so it
        // reports the same back event.
        case R.id.animation_title_img: //点击滑块返回上一页
             if (null != headViewEvent) {
                 headViewEvent.onBackEvent();
             }
             break;
		default:
			break;
		}
	}

	private void showTypePopup(final View v, final TypeSelectListener typeSelectListener, final List<String> typeIds) {

		// The list is copied so that a null list becomes an empty one; LotteryTypePopup builds no
		// content for an empty list.
		List<String> items = new ArrayList<>();
		if (null != typeIds) {
			items.addAll(typeIds);
		}
		LotteryTypePopup typePopup = new LotteryTypePopup(context, items, typeSelectListener, selectedId);
		typePopup.showAsDropDown(this);
	}

	private void showMenuPopup(final View v, final TypeSelectListener typeSelectListener, final List<String> menuDownItems) {

		List<String> items = new ArrayList<>();
		// menuDownItems must be set before the more button is tapped, because the list is copied
		// here without a null check.
		items.addAll(menuDownItems);
		MenuPopup typePopup = new MenuPopup(context, items, typeSelectListener, true);
		typePopup.showAsDropDown(v);
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		// The casts assume the layout declares these ids with these view types. A missing id
		// leaves its field null, and the listener calls below would then throw.
		tvSlideDown = (TextView) findViewById(R.id.tv_slide_down);
		llSlideDown = (LinearLayout) findViewById(R.id.ll_slide_down);
		bottomLineView = (ImageView) findViewById(R.id.bottom_line_view);
		rightLayout = (LinearLayout) findViewById(R.id.right_layout);
		centerTextView = (TextView) findViewById(R.id.center_text);
		shoppingCartLayout = (FrameLayout) findViewById(R.id.shopping_cart_layout);
		shoppingCartIv = (ImageView) findViewById(R.id.shopping_cart_iv);
        shoppingCartNumLayout = (LinearLayout) findViewById(R.id.shopping_cart_num_layout);
        shoppingCartNumTv = (TextView) findViewById(R.id.shopping_cart_num_tv);
		moreItemLayout = (FrameLayout) findViewById(R.id.item_more_layout);
		customHeadView = (RelativeLayout) findViewById(R.id.custom_head_view);
		newMessageLayout = (LinearLayout) findViewById(R.id.head_view_total_new_message_layout);
		newMessageNumView = (TextView) findViewById(R.id.head_view_total_new_message_num);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		moreBtn = (ImageView) findViewById(R.id.item_more_btn);
		titleTv = (TextView) findViewById(R.id.chat_title);
		centerLayoutTv = (TextView) findViewById(R.id.center_layout);
		customTextView = (TextView) findViewById(R.id.custom_text);
		customTextArrow = (ImageView) findViewById(R.id.custom_text_arrow);
		animationTitleImg = (ImageView) findViewById(R.id.animation_title_img);
		scannerBtn = (ImageView) findViewById(R.id.scanner_btn);
        searchBtn = (ImageView) findViewById(R.id.search_btn);
		avatorBtn = (ImageView) findViewById(R.id.iv_avator_btn);
		imageBtn = (ImageView) findViewById(R.id.iv_image_btn);

		// All these clicks go to onClick, which tells them apart by id.
		scannerBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        customTextView.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        avatorBtn.setOnClickListener(this);
        imageBtn.setOnClickListener(this);
        centerLayoutTv.setOnClickListener(this);
        shoppingCartLayout.setOnClickListener(this);
		animationTitleImg.setOnClickListener(this);
        // After the listeners, the title width is capped at the screen width minus 60dp in pixels;
        // for example, a 1080px screen at density 3 gives 1080 - 180 = 900px.
        llSlideDown.setOnClickListener(this);
		
		//设置标题宽度
		titleTv.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) - (int) (60.0F * ScreenUtils.getDensity(getContext())));
	}

	@Override
	public void onMessageForward(int typeId, int menuId) {
		// menuId is dropped; only the type id reaches the host, through the same callback that
		// onTypeSelected uses.
		if (null != headViewEvent) {

			headViewEvent.onMessageForward(typeId);
		}
	}

	@Override
	public void onTypeSelected(int typeId) {
   		// Called by LotteryTypePopup after it dismisses itself, with the id of the tapped grid
   		// cell.
   		if(null != headViewEvent){
   		 	
   		 	headViewEvent.onMessageForward(typeId);
   		}
	}
	
	/**
	 * 设置消息提示框
	 * 
	 * @param newMessageLayout
	 * @param messageNumTv
	 * @param count
	 */
	private void setNumberBadge(LinearLayout newMessageLayout, final TextView messageNumTv, final int count) {
	
		// Counts above 99 show "99+" on the wide background, so 150 gives "99+". Counts from 1 to
		// 99 show the number on the round icon, so 5 gives "5". Zero or less hides the badge and
		// restores the narrow params, so the next positive count starts from them.
		if (count > 99) {
			
			messageNumTv.setText("99" + "+");
			newMessageLayout.setLayoutParams(wideMsgLayoutParams);
			newMessageLayout.setBackgroundDrawable(longMsgBackground);
			newMessageLayout.setVisibility(View.VISIBLE);
		} else if (count > 0){
			
			messageNumTv.setText("" + count);
			newMessageLayout.setVisibility(View.VISIBLE);
			newMessageLayout.setLayoutParams(msgNumLayoutParams);
			newMessageLayout.setBackgroundDrawable(msgIconBackground);
		} else {
			
			newMessageLayout.setVisibility(View.GONE);
			newMessageLayout.setLayoutParams(msgNumLayoutParams);
			newMessageLayout.setBackgroundDrawable(msgIconBackground);
		}
	}
	/**
	 * 更新消息数量
	 */
	public void updateNewMessageCount() {
		// The count is read from DeviceUtil on each call, and setNumberBadge then rewrites the
		// text set here, capping it at 99+.
		if (showMessageItem) {
			if (DeviceUtil.getNewMessageCount(context) > 0) { // 有新消息
				newMessageLayout.setVisibility(View.VISIBLE);
				newMessageNumView.setText(DeviceUtil.getNewMessageCount(context) + "");
				setNumberBadge(newMessageLayout, newMessageNumView, DeviceUtil.getNewMessageCount(context));
			} else {
				newMessageLayout.setVisibility(View.GONE);
			}
		}
	}
	
	public void setBackLayoutVisible(int visibility) {
		// There is no null check, so this throws if called before inflation.
		backLayout.setVisibility(visibility);
	}

	public void setTitle(String title) {
		// Besides setting the text, this makes the title visible and redraws it.
		if (null != titleTv) { // title非空
			titleTv.setText(title);
			titleTv.invalidate();
			titleTv.setVisibility(View.VISIBLE);
		}
	}

	public TextView getTitleTv() {
		return titleTv;
	}

	public void setAvatorVisible(int visibility) {
		if (null != avatorBtn) {
			avatorBtn.setVisibility(visibility);
		}
	}
	
	public void setImageBtnIcon(int drawableId){
		if(null != imageBtn){
			imageBtn.setVisibility(View.VISIBLE);
			imageBtn.setImageResource(drawableId);
		}
	}
	
	public void setImageBtnState(int visibility,int drawableId){
		if(null != imageBtn){
			// Only VISIBLE and GONE are acted on; INVISIBLE or any other value leaves the button
			// unchanged.
			if(visibility == View.VISIBLE){
				imageBtn.setVisibility(View.VISIBLE);
				imageBtn.setImageResource(drawableId);
			}else if(visibility == View.GONE){
				imageBtn.setVisibility(View.GONE);
			}
		}
	}

	public void setAvatorBtnIcon(int drawableId){
		if(null != avatorBtn){
			avatorBtn.setVisibility(View.VISIBLE);
			avatorBtn.setImageResource(drawableId);
		}
	}

	public void showSearchBtn() {
		if (null != searchBtn) {
			searchBtn.setVisibility(View.VISIBLE);
		}
	}

	public void setSearchBtnVisible(int visibility) {
		if (null != searchBtn) {
			// As with the image button, only VISIBLE and GONE change anything here.
			if (visibility == View.VISIBLE) {
				searchBtn.setVisibility(View.VISIBLE);
			} else if (visibility == View.GONE) {
				searchBtn.setVisibility(View.GONE);
			}
		}
	}

	public void setMoreItemVisible(int visibility) {
		if (null != moreItemLayout) {
			moreItemLayout.setVisibility(visibility);
		}
	}

	public int getMoreItemVisible() {
		// Reports GONE before inflation, while the layout is not yet bound.
		return null != moreItemLayout ? moreItemLayout.getVisibility() : View.GONE;
	}

	public void setMoreBtnVisible(int visibility) {
		if (null != moreBtn) {
			moreBtn.setVisibility(visibility);
		}
		// The new-message badge takes the more button's visibility, whatever the current count is.
		if (null != newMessageLayout) {
			newMessageLayout.setVisibility(visibility);
		}
	}

	public void setCustomText(String text) {
		// Shows the text with its arrow hidden.
		setCustomTextAndArrow(text, false);
	}

	public void setCustomTextWithArrow(boolean visible, String text) {
		// The arrow is hidden here whatever the value of visible.
		setCustomTextVisible(visible, text, false);
	}
	
	public void setTitleLeftDraw(int resId) {
		Drawable drawable= getResources().getDrawable(resId);
		/// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// setCompoundDrawables draws with the drawable's own bounds, which is why the bounds are
		// set to its intrinsic size just above.
		titleTv.setCompoundDrawables(drawable, null, null, null); // 设置左图标
	}

	public void setCustomTextAndArrow(String text, boolean needArrow) {
		if (null != customTextView) {
			customTextView.setText(text);
			customTextView.setVisibility(View.VISIBLE);
			if (needArrow) {
				customTextArrow.setVisibility(View.VISIBLE);
			} else {
				customTextArrow.setVisibility(View.GONE);
			}
		}
	}

	public void hideCustomText() {
		if (null != customTextView) {
			customTextView.setVisibility(View.GONE);
			customTextArrow.setVisibility(View.GONE);
		}
	}

	public void setCustomTextVisible(boolean visible, String text, boolean needArrow) {
		if (null != customTextView) {
			// The text is set even when the view is being hidden, so a later show needs no new
			// text.
			customTextView.setText(text);
			if (visible) {
				customTextView.setVisibility(View.VISIBLE);
			} else {
				customTextView.setVisibility(View.GONE);
			}
			if (needArrow) {
				customTextArrow.setVisibility(View.VISIBLE);
			} else {
				customTextArrow.setVisibility(View.GONE);
			}
		}
	}
	
	public void setCustomTextViewColor(int textColor) {
		if (null != customTextView) {
			customTextView.setTextColor(textColor);
		}
	}

	public ImageView getShoppingCartIv() {
		return null != shoppingCartIv ? shoppingCartIv : null;
	}

	public LinearLayout getShoppingCartLl() {
		return null != shoppingCartNumLayout ? shoppingCartNumLayout : null;
	}
	public void setShoppingCartNumView(int visibility) {
		if (null != shoppingCartNumLayout) {
			shoppingCartNumLayout.setVisibility(visibility);
		}
	}
    public void setShoppingCartLayout(int visibility) {
        if (null != shoppingCartLayout) {
            shoppingCartLayout.setVisibility(visibility);
        }
    }
	
	/**
	 * 中心居中文字
	 * @param text
	 */
	public void setCenterText(String text) {
		if (null != centerTextView) {
			// Showing the centred text hides the back layout but leaves the title as it is.
			backLayout.setVisibility(View.GONE);
			centerTextView.setVisibility(View.VISIBLE);
			centerTextView.setText(text);
		}
	}


	public void setTv_slide_down(String text){
		if (null != llSlideDown) {
			tvSlideDown.setText(text);
			tvSlideDown.setTextColor(getResources().getColor(R.color.color_05));
			llSlideDown.setVisibility(View.VISIBLE);
		}
	}

    public void setShoppingCartNum(int count) {
        if (null != shoppingCartNumTv) {
            // Only the number changes; the count layout's visibility is set separately through
            // setShoppingCartNumView.
            shoppingCartNumTv.setText(count+"");
        }
    }

    /**
     * 解除事件注册
     */
    public void unregisterEventBus() {

		EventBusUtils.unregisterEvent(this);
	}

    public void applyScrollAlpha(float alpha) {
        // Each call installs a listener that consumes every touch reaching the header itself, so
        // touches on its background don't pass to views behind it. Child views still receive their
        // own clicks first.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The slider image takes over from the back layout, which is set INVISIBLE so it still
        // keeps its space in the layout.
        animationTitleImg.setVisibility(View.VISIBLE);
        backLayout.setVisibility(View.INVISIBLE);
        // The background is white with alpha scaled to 0..255; for example, alpha 0.3 gives (int)
        // 76.5 = 76.
        this.setBackgroundColor(Color.argb((int)(255 * alpha), 255, 255, 255));
        // Near the two ends the icons are fully opaque. Up to 0.1 they use the round-background
        // set with no bottom line, and from 0.9 they use the transparent set with the bottom line
        // shown.
        if (alpha <= 0.1f) {
            animationTitleImg.setAlpha(1.0f);
            moreBtn.setAlpha(1.0f);
            animationTitleImg.setBackgroundResource(R.drawable.bg_round_details);
            animationTitleImg.setImageResource(R.drawable.arrow_return_details);
            moreBtn.setBackgroundResource(R.drawable.bg_round_details);
            moreBtn.setImageResource(R.drawable.icon_more_shoppin);
            bottomLineView.setVisibility(View.INVISIBLE);
        } else if (alpha >= 0.9f) {
            animationTitleImg.setAlpha(1.0f);
            moreBtn.setAlpha(1.0f);
            animationTitleImg.setBackgroundResource(R.color.transparent);
            animationTitleImg.setImageResource(R.drawable.arrow_return_details_blue);
            moreBtn.setBackgroundResource(R.color.transparent);
            moreBtn.setImageResource(R.drawable.icon_more_slide_details);
            bottomLineView.setVisibility(View.VISIBLE);
        } else if (alpha > 0.0f && alpha < 0.5f){
            animationTitleImg.setAlpha(1.0f - 2 * alpha);
            moreBtn.setAlpha(1.0f - 2 * alpha);
            animationTitleImg.setBackgroundResource(R.drawable.bg_round_details);
            animationTitleImg.setImageResource(R.drawable.arrow_return_details);
            moreBtn.setBackgroundResource(R.drawable.bg_round_details);
            moreBtn.setImageResource(R.drawable.icon_more_shoppin);
            bottomLineView.setVisibility(View.INVISIBLE);
        } else if (alpha > 0.5f && alpha < 1.0f) {
            animationTitleImg.setAlpha(2 * alpha - 1.0f);
            moreBtn.setAlpha(2 * alpha - 1.0f);
            animationTitleImg.setBackgroundResource(R.color.transparent);
            animationTitleImg.setImageResource(R.drawable.arrow_return_details_blue);
            moreBtn.setBackgroundResource(R.color.transparent);
            moreBtn.setImageResource(R.drawable.icon_more_slide_details);
            bottomLineView.setVisibility(View.INVISIBLE);
        }
    }

    public void setDefaultTheme(){
        // Uses the bound views without null checks, so it throws if called before inflation.
        customHeadView.setBackgroundColor(getResources().getColor(R.color.color_01));
        setTitleLeftDraw(R.drawable.back_btn);
		titleTv.setTextColor(getResources().getColor(R.color.color_04));
        setCustomTextViewColor(getResources().getColor(R.color.color_04));
    }

}
