package com.common.android.library_common.http;

/**
 * The name ContentRequests uses for RetrofitClient.
 */
public class ServiceFactory extends RetrofitClient {
}
