/*
 * Holds shared string constants: relative chart page paths with query or fragment selectors,
 * preference key names, gender codes, a separator marker and numeric strings. It also holds two
 * domain strings that the static initializer fills from string resources looked up by name.
 * Because that lookup goes through AppContext, AppContext must already hold a context when this
 * class is first touched, or class initialization fails.
 */
package com.common.android.library_common.util_common;

import com.common.android.library_common.app.AppContext;

public class AppConstants {
	
	/*****彩种玩法*****/

	public static final String dltPage = "zst/dlt/index.html";
	/**
	 * Same page as the other fc3d entries; only the query part after "?" differs, and that part
	 * picks the view.
	 */
	public static final String fc3dZ1Page = "zst/fc3d/index.html?z1";
	public static final String fc3dF6Page = "zst/fc3d/index.html?f6";
	public static final String fc3dF3Page = "zst/fc3d/index.html?f3";

	/**
	 * The p3 paths follow the same pattern as the fc3d ones, with the same three query selectors.
	 */
	public static final String p3Z1Page = "zst/p3/index.html?z1";
	public static final String p3F6Page = "zst/p3/index.html?f6";
	public static final String p3F3Page = "zst/p3/index.html?f3";

	public static final String verifyTurnModuleKey = "VERIFY_TURN_MODULE";
	
	public static final String tdChannelIdKey = "TD_CHANNEL_ID";
	public static final String liuliangKey = "liuliang";
	public static final String userInfoKey = "USER_INFO";
	public static final String garraRelKey = "garraRel";
	
	public static final String maleValue = "M";
	public static final String femaleValue = "F";
	
	/**
	 * Same text as CacheKeys.qzspSeparator, so both classes split and join with the same marker.
	 */
	public static final String qzspSeparator = "_#QZSP#_";
	public static final String valueThree = "3";
	
	public static final String valueTwo = "2";
	public static final String valueOne = "1";
	public static final String valueNegOne = "-1";
	public static final String valueNegTwo = "-2";
	public static final String valueNegThree = "-3";
	public static final String valueFour = "4";
	public static final String valueFive = "5";
	public static final String valueSix = "6";
	public static final String valueSeven = "7";
	public static final String valueEight = "8";
	public static final String valueNine = "9";
	public static final String valueTen = "10";
	
	public static final String numberCode1590 = "1590";

	public static final int nineValue = 9;

	public static final String ssqPlayPage = "zst/ssq/index.html#play=0";

	/**接口域名*/
	public static String apiDomain = null;										// imp domain
	/**
	 * Public and not final, so any caller can replace either domain after the static initializer
	 * has set it.
	 */
	public static String h5ApiDomain = null;

	static {
		// Get the resource ID by name.
		int apiId = AppContext.getContext().getResources().getIdentifier("domian_api", "string", AppContext.getContext().getPackageName());
		// getIdentifier returns 0 when no string resource has that name, and getString(0) then
		// throws Resources.NotFoundException during class initialization.
		int h5API = AppContext.getContext().getResources().getIdentifier("h5_domian_api", "string", AppContext.getContext().getPackageName());
		// Get Domain api host.
		apiDomain = AppContext.getContext().getResources().getString(apiId);
		h5ApiDomain = AppContext.getContext().getResources().getString(h5API);
	}

}
