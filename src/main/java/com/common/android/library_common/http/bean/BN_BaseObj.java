package com.common.android.library_common.http.bean;

/**
 * Base of the reply beans; the reply of a call that returns no fields of its own.
 */
public class BN_BaseObj {
}
