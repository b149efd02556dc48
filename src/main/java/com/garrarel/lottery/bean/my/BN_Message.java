/*
 * One user message: id, title, body, send time, optional link and a read flag. Only the read flag
 * can change.
 */
package com.garrarel.lottery.bean.my;

/**
 * 消息
 */
public class BN_Message {
    private long ID;
    private String Title;
    private String Content;
    private String AddTime;
    /** 点击打开的链接, 可为空 */
    private String Link;
    private boolean IsRead;

    public long getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getLink() {
        return Link;
    }

    public boolean isRead() {
        return IsRead;
    }

    /**
     * Marks the message read on this object only; nothing here informs the server.
     */
    public void setRead(boolean read) {
        IsRead = read;
    }
}
