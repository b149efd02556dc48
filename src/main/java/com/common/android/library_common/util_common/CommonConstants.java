package com.common.android.library_common.util_common;

/**
 * The library's constants (AppConstants of this package), under the name the app's
 * utils.AppConstants extends.
 */
public class CommonConstants extends AppConstants {
}
