/*
 * Reuses the FG_Feedback screen as a nickname editor. It relabels the inherited title, button and
 * input, shrinks the input box and pre-fills the current nickname. It overrides submitFeedback to
 * send a modifyPerson request of type 2 instead of a feedback submission. On success the new
 * nickname is cached in user preferences, a TASKID_MODIFY_NICKNAME event is posted and the screen
 * closes.
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.setting.FG_Feedback;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;

/**
 * desc : 修改昵称
 */

public class FG_EditPerson extends FG_Feedback {
    /**
     * Current nickname passed in through createArguments; it stays null when no arguments were
     * supplied.
     */
    protected String nickname;

    /**
     * Builds the Bundle read in onCreateView; a missing key later reads back as an empty string.
     */
    public static Bundle createArguments(String nickname) {
        Bundle b = new Bundle();
        b.putString("nickname", nickname);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the inherited maxLength with 12 for nicknames.
        maxLength = 12;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs the parent setup first; the inherited views adjusted below are touched only after
        // it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle b = getArguments();
        if (b != null)
            nickname = b.getString("nickname", "");

        tv_hint_1.setVisibility(View.VISIBLE);
        tv_hint_2.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        // The height is 79 scaled by getDensity(), replacing the taller feedback box.
        llp.height = (int) (79 * getDensity());
        rl_content.setLayoutParams(llp);

        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.edit_person_nickname));
        btn_submit_feedback.setText(getResources().getString(R.string.sure_modify));
        contentEt.setHint(getResources().getString(R.string.new_nickname_hint));
        // Pre-fills the current nickname and moves the cursor after its last character.
        contentEt.setText(nickname);
        DeviceUtil.moveCursorToEnd(contentEt);

        return view;
    }

    @Override
    protected void submitFeedback() {
        // An empty nickname is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(contentEt.getText().toString())) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.nickname_hint));
            return;
        }
        HM_ModifyPerson hm = new HM_ModifyPerson();
        hm.setNickName(contentEt.getText().toString());
        hm.setUserIDGuid(TOKEN);
        hm.setTypeID(2);
        LotteryApi.modifyPerson(getActivity(), hm, new ApiSubscriber<String>(getActivity(), true) {
            @Override
            protected void onSuccess(String s) {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.modify_success));
                // Cached from the input when the callback runs, only after the server has accepted
                // the change.
                userSharedPreferences.put("nickName", contentEt.getText().toString());

                ET_PersonSpecailLogic event_modify_nickname = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_MODIFY_NICKNAME);
                EventBusHolder.getDefault().post(event_modify_nickname);

                finishActivity();
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                ToastUtils.showToast(getActivity(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

}
