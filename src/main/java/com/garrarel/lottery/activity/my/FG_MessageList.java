/*
 * Shows the current user's messages as a pull-to-refresh list. It requests pages of 50 messages of
 * type 1 and marks a message unread when its ID is missing from a locally stored ID string.
 * loadData reads that string from shared preferences under "MESSAGE_LIST_IDS", where IDs are
 * joined by "_#QZSP#_", and onItemSelected appends to it. Tapping an item also opens its link,
 * updates the "NEW_MSG" flag and posts an event that refreshes the red dot.
 */
package com.garrarel.lottery.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.my.message.adapter.MessageListAdapter;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.garrarel.lottery.bean.my.BN_Message;
import com.garrarel.lottery.bean.my.BN_MessageBody;
import com.garrarel.lottery.bean.my.hm.HM_Message;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;

import java.util.Arrays;
import java.util.List;

public class FG_MessageList extends FG_RefreshListview<BN_Message> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        swipe_container.setBackgroundColor(getResources().getColor(R.color.color_11));
        showEmptyState(R.drawable.nodata_nodata, R.string.no_message, 0);
        return view;
    }

    @Override
    protected void createAdapter() {
        adapter = new MessageListAdapter(getActivity());
        // Sent as the page size in every request that loadData builds.
        pageSize = 50;
    }

    @Override
    protected void loadData(final boolean more) {
        getUserInfo();
        HM_Message message = new HM_Message();
        message.setUserIDGuid(TOKEN);
        message.setPageIndex(page);
        message.setPageSize(pageSize);
        message.setTypeID(1);
        LotteryApi.getMessageList(getActivity(), message, new ApiSubscriber<BN_MessageBody>(getActivity()) {
            @Override
            protected void onSuccess(BN_MessageBody data) {
                List<BN_Message> messages = data.getItem();
                String messageIds = userSharedPreferences.getString("MESSAGE_LIST_IDS", "");
                // With nothing stored yet, no read flag is touched, so each message keeps the read
                // state the server returned.
                if (!TextUtils.isEmpty(messageIds)) {
                    String[] ids;
                    // A single stored ID has no separator, for example "42", so it becomes a
                    // one-element array instead of being split.
                    if (messageIds.contains("_#QZSP#_")) {
                        ids = messageIds.split("_#QZSP#_");
                    } else {
                        ids = new String[]{messageIds};
                    }
                    // binarySearch needs a sorted array. The IDs are compared as strings, so
                    // "7_#QZSP#_12" sorts to ["12","7"], and a search for "12" still finds it.
                    Arrays.sort(ids);
                    for (BN_Message m : messages) {
                        // This only ever clears the read flag. A message whose ID is stored keeps
                        // whatever read state the server sent.
                        if (Arrays.binarySearch(ids, String.valueOf(m.getID())) < 0) {
                            m.setRead(false);
                        }
                    }
                }
                applyData(messages, more);
            }

            @Override
            protected void onBusinessError(BN_Exception ex) {

            }
        }, false, mLifeCycleEvents);
    }

    // 实现列表项点击方法
    @Override
    protected void onItemSelected(BN_Message msg) {
        // Marks the item read in memory first, so that the unread scan below and the redrawn row
        // both see the new state.
        msg.setRead(true);
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(msg.getLink())) {
            H5_PageForward.h5ForwardToH5Page(getActivity(), msg.getLink(), msg.getTitle(), PluginParams.PAGE_OUTER_LINLK, true);
        }
        // Becomes true as soon as one loaded item is still unread, so "NEW_MSG" ends up true
        // exactly when some message in the adapter is unread.
        boolean isReadAll = false;
        List<BN_Message> msgList = adapter.getItems();
        for (BN_Message temp : msgList) {
            if (!temp.isRead()) {
                isReadAll = true;
                break;
            }
        }
        userSharedPreferences.put("NEW_MSG", Boolean.valueOf(isReadAll));

        String messageIds = userSharedPreferences.getString("MESSAGE_LIST_IDS", "");
        // The buffer starts with the stored string, so the ID is only ever appended and the
        // existing order is kept.
        StringBuffer sb = new StringBuffer(messageIds);
        if (TextUtils.isEmpty(messageIds)) {
            sb.append(msg.getID());
        } else {
            if (messageIds.contains("_#QZSP#_")) {
                // Sorting this split copy serves only the membership test and does not reorder the
                // buffer. If "7_#QZSP#_12" is stored, tapping 12 leaves it as is and tapping 3
                // gives "7_#QZSP#_12_#QZSP#_3".
                String[] currIds = messageIds.split("_#QZSP#_");
                Arrays.sort(currIds);
                if (Arrays.binarySearch(currIds, String.valueOf(msg.getID())) < 0) {
                    sb.append("_#QZSP#_").append(msg.getID());
                }
            } else if (!messageIds.equals(String.valueOf(msg.getID()))) {
                sb.append("_#QZSP#_").append(msg.getID());
            }
        }
        // The cast to Object picks the generic put overload for the string.
        userSharedPreferences.put("MESSAGE_LIST_IDS", (Object) sb.toString());

        // 通知刷新红点
        EventBusHolder.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_REFRESH_RED_POINT));
    }
}
