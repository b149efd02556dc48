package com.common.android.library_common.http;

/**
 * The name api2 uses for RetrofitClient.
 */
public class ServiceFactory extends RetrofitClient {
}
