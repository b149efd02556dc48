/*
 * Defines key names for cached values: new-message notification settings, push registration and
 * user token entries, location fields, app-level constants, the server timestamp and two separator
 * markers. Callers share these strings so that reads and writes agree on the same key.
 */
package com.common.android.library_common.util_common;

public class CacheKeys {
	
	public static final String remindKey = "newMessage_remind";
	public static final String vibrationKey = "newMessage_vibration";
	public static final String soundKey = "newMessage_sound";
	public static final String exitKey = "newMessage_exit";
	public static final String jpushInfoKey = "jpushInfo";
	public static final String registrationIdKey = "S_REGISTRATION_ID";
	public static final String userTokenKey = "S_USER_TOKEN";
	public static final String passportIdKey = "S_USER_PASSPORTID";
	
	/**
	 * Location details are stored under separate keys, so each field can be read or replaced on
	 * its own.
	 */
	public static final String locationInfoKey = "location_info";
	public static final String locationLatKey = "location_lat";
	public static final String locationLngKey = "location_lng";
	public static final String locationCityPrefixKey = "location_city_prefix";
	public static final String locationDescKey = "location_desc";
	public static final String locationCityNameKey = "location_cityName";
	public static final String locationCityCodeKey = "location_cityCode";
	public static final String locationProvinceKey = "location_province";
	public static final String locationDistrictKey = "location_district";
	
	public static final String appConstantKey = "APP_CONSTANT";
	
	/**
	 * Same text as AppConstants.garraRelKey, so both classes refer to the same key.
	 */
	public static final String garraRelKey = "garraRel";
	
	public static final String serverTimeStampKey = "server_time_stamp";
	
	/**
	 * Same text as AppConstants.qzspSeparator.
	 */
	public static final String qzspSeparator = "_#QZSP#_";
    /**
     * Same shape as qzspSeparator with a different middle marker, so text joined with one
     * separator is not split by the other.
     */
    public static final String qzjsSeparator = "_#QZJS#_";
	/**
	 * The channel-name key extends this one with a suffix, so the two stay distinct keys.
	 */
	public static final String appCommonKey = "APP_COMMON";
	public static final String appCommonChannelNameKey = "APP_COMMON_CHANNEL_NAME";
}
