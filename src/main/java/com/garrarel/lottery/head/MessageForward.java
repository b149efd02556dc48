/*
 * Holds the callback interface for forwarding to the message center.
 */
package com.garrarel.lottery.head;

/**
 * 消息中心跳转
 */
public class MessageForward {

    public interface MessageForwardListener {
        void onMessageForward(int typeId, int menuId);
    }
}
