/*
 * Names the kinds of events posted when the token is invalid or missing or the network fails: each
 * kind is a taskId. The event can also carry the error text.
 */
package com.common.android.library_common.http.bean;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * Posted when the token is invalid or missing, or the network fails.
 */
public class ET_TokenLogic extends BaseMessage {
    /**
     * Each id is a random value drawn when the class loads, so ids differ between runs. Match them
     * only against these constants, never against stored numbers.
     */
    public static final int TASKID_TOKEN_INVALIDE = UUID.randomUUID().hashCode();
    public static final int TASKID_TOKEN_LESS = UUID.randomUUID().hashCode();
    public static final int TASKID_NETWORK_INVALIDE = UUID.randomUUID().hashCode();

    private String errorDesc;

    public ET_TokenLogic(int taskId) {
        this.taskId = taskId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
