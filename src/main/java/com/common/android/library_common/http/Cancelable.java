package com.common.android.library_common.http;

/**
 * @description: 可以取消订阅关系的
 */

public interface Cancelable {

    /**
     * 取消网络请求
     */
    void cancel();
}
