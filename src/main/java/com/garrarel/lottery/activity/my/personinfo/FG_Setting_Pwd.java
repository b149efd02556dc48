/*
 * Lets the user set a new password by typing it twice. onClick checks that both fields are filled
 * and equal, then sends a type 1 HM_ModifyPerson request with the token and the new password. On
 * success it posts TASKID_RESET_PWD, saves a PWD_LOGIN flag and closes the screen. On a business
 * error it shows the server's message and stays open.
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;

/**
 * 修改密码
 */

public class FG_Setting_Pwd extends FG_GarrarelBase {

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_sure_new_pwd)
    EditText etSureNewPwd;
    @BindView(R.id.btn_modify)
    Button btnModify;

    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        super.onCreateView(inflater , container , savedInstanceState);
        View vChild = bindView(R.layout.fg_set_pwd , container);
        //标题
        View view = addChildView(vChild ,
                getResources().getString(R.string.reset_pwd));
        initViews();
        return view;
    }

    @OnClick(R.id.btn_modify)
    public void onClick() {
        // Both fields are checked as raw text with no trimming, so an entry of only spaces passes
        // the empty check.
        if ( TextUtils.isEmpty(etNewPwd.getText().toString()) ||
                TextUtils.isEmpty(etSureNewPwd.getText().toString())){
            ToastUtils.showToast(getActivity() , getResources().getString(R.string.pwd_not_null));
        }else if ( !etNewPwd.getText().toString().equals(etSureNewPwd.getText().toString())){
            ToastUtils.showToast(getActivity() , getResources().getString(R.string.pwd_not_null));
        }else {
            final HM_ModifyPerson hm_bean = new HM_ModifyPerson();
            hm_bean.setUserIDGuid(TOKEN);
            hm_bean.setTypeID(1);
            hm_bean.setOldPassword("");
            hm_bean.setPassword(etNewPwd.getText().toString());
            LotteryApi.modifyPerson(getActivity(), hm_bean, new ApiSubscriber<String>(getActivity(), true) {
                @Override
                protected void onSuccess( String s) {
                    ToastUtils.showToast(getActivity() , getResources().getString(R.string.modify_success));
                    // Tells listeners on the event bus that the reset succeeded; FG_PersonInfo's
                    // handler has no branch for this task id.
                    EventBusHolder.getInstance().post(
                            new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_RESET_PWD));
                    // Saved as a Boolean under "PWD_LOGIN", and only on success.
                    userSharedPreferences.put("PWD_LOGIN" , Boolean.valueOf(true));
                    finishActivity();
                }
                @Override
                protected void onBusinessError( BN_Exception bn) {
                    // The typed text is kept, so the user can retry without typing it again.
                    ToastUtils.showToast(getActivity() , bn.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }

    private void initViews() {

    }
}
