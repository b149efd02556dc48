/*
 * TextSwitcher that cycles through a list of strings, showing each one for textStillTime
 * milliseconds. A main-looper Handler drives the loop: each FLAG_START_AUTO_SCROLL message
 * advances currentId, shows the item at currentId modulo the list size, and posts the next
 * message. setTextStyle must run before scrolling starts, because it installs this view as the
 * factory for the switcher's TextViews. setAnimTime sets the slide-up animations, and clicks
 * report the index currently shown.
 */
package com.garrarel.lottery.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的文字(公告): 每条停留 textStillTime 毫秒后向上滚出, 换下一条, 循环显示
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int FLAG_START_AUTO_SCROLL = 0;

    private float mTextSize = 16;
    private int mPadding = 5;
    private int textColor = 0xff000000;
    private long textStillTime = 3000;
    /**
     * -1 means nothing has been shown yet. The first message raises it to 0, so the first item
     * appears at once.
     */
    private int currentId = -1;
    private List<String> textList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private final Handler handler;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bound to the main looper, so setText always runs on the UI thread, whichever thread
        // starts scrolling.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // With an empty list no next message is posted and the loop ends, so
                // startAutoScroll must be called again after texts arrive.
                if (msg.what == FLAG_START_AUTO_SCROLL && textList.size() > 0) {
                    currentId++;
                    // The counter keeps growing and is reduced modulo the size. For example, with
                    // 3 texts, currentId 4 shows item 1.
                    setText(textList.get(currentId % textList.size()));
                    sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, textStillTime);
                }
            }
        };
    }

    /**
     * @param textSize 字号(sp)
     * @param padding  内边距
     * @param textColor 字体颜色
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
        // setFactory creates the views immediately, so the style fields must be assigned before
        // this call.
        setFactory(this);
    }

    /**
     * 滚入滚出的动画时间
     */
    public void setAnimTime(long animDuration) {
        // Incoming text slides up from one own height below into place while the outgoing text
        // moves one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 每条文字停留的时间
     */
    public void setTextStillTime(long time) {
        // Takes effect from the next posted message; a delay already queued keeps its old length.
        textStillTime = time;
    }

    public void setTextList(List<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // Reset so the next tick shows item 0 of the new list; a running loop keeps its pending
        // message and continues with it.
        currentId = -1;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void startAutoScroll() {
        // Removing first leaves at most one pending message, so repeated calls do not speed up the
        // cycle.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
        // currentId is kept, so a later start continues with the next item.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first tick are ignored because currentId is still -1; the
                // modulo turns the running counter into a list index.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }
}
