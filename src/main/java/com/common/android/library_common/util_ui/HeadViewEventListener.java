package com.common.android.library_common.util_ui;

/**
 * 标记接口：页面处理标题栏事件（事件方法见 HeadViewRelativeLayout.HeadViewEvent）
 */
public interface HeadViewEventListener {
}
