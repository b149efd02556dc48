/*
 * Event that WebView pages post on the app's event bus; the task id tells listeners what happened,
 * and a title is carried only for the title event. The ids come from UUID.randomUUID().hashCode(),
 * so they are new on each process start and are only comparable within one run.
 */
package com.garrarel.lottery.h5.utils;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 网页页面的事件；taskId 也可以是页面类型（pageType），通知其他网页页面当前页面已关闭
 */
public class ET_WebviewPageSpecialLogic extends BaseMessage {
    /**
     * 网页加载完成
     */
    public static final int TASKID_WEBVIEW_LOAD_FINISH = UUID.randomUUID().hashCode();

    /**
     * 收到网页标题(title)
     */
    public static final int TASKID_WEBVIEW_GET_PAGE_TITLE = UUID.randomUUID().hashCode();

    /**
     * 网页加载出错
     */
    public static final int TASKID_LOADING_WEBVIEWPAGE_ERROE = UUID.randomUUID().hashCode();

    /**
     * 关闭充值、支付页面
     */
    public static final int TASKID_WEBVIEW_CLOSE_RECHARGE = UUID.randomUUID().hashCode();

    private String title;

    /**
     * taskId is the field inherited from BaseMessage.
     */
    public ET_WebviewPageSpecialLogic(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Used with TASKID_WEBVIEW_GET_PAGE_TITLE; the one-argument constructor leaves title null.
     */
    public ET_WebviewPageSpecialLogic(int taskId, String title) {
        this.taskId = taskId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
