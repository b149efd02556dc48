package com.garrarel.lottery.head;

/**
 * 新消息数量变化事件，标题栏收到后重新读取消息数
 */
public class MessageCountEvent {
}
