/*
 * Changes the account password. The click handler validates the three fields in order. When every
 * check passes, it sends the old and new password as a modifyPerson request of type 1. On success
 * it closes the screen; on a business error it shows the server's message.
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

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.ToastUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;

public class FG_Modify_Pwd extends FG_GarrarelBase {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_sure_new_pwd)
    EditText etSureNewPwd;
    @BindView(R.id.btn_modify)
    Button btnModify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = bindView(R.layout.fg_modify_pwd, container);
        View v_ac = addChildView(v,getResources().getString(R.string.change_pwd));
        initViews();
        return v_ac;
    }

    private void initViews() {

    }
    @OnClick(R.id.btn_modify)
    public void onClick() {
        // Checks run in order, and each failure shows a toast and returns. First all three fields
        // must be non-empty, then the new password and its confirmation must be equal, then
        // DeviceUtil.isValidPassword must accept the new one.
        if (TextUtils.isEmpty(etOldPwd.getText().toString()) ||
                TextUtils.isEmpty(etNewPwd.getText().toString()) ||
                TextUtils.isEmpty(etSureNewPwd.getText().toString())) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.pwd_not_null));
            return;
        }
        if (!etNewPwd.getText().toString().equals(etSureNewPwd.getText().toString())) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.pwd_not_null));
            return;
        }

        if(!DeviceUtil.isValidPassword(etNewPwd.getText().toString())){
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.activity_login_password));
            return;
        }

        // Only the old and new passwords are sent; the confirmation is used solely for the local
        // equality check.
        HM_ModifyPerson hm = new HM_ModifyPerson();
        hm.setUserIDGuid(TOKEN);
        hm.setTypeID(1);
        hm.setOldPassword(etOldPwd.getText().toString());
        hm.setPassword(etNewPwd.getText().toString());
        LotteryApi.modifyPerson(getActivity(), hm, new ApiSubscriber<String>(getActivity(), true) {
            @Override
            protected void onSuccess(String s) {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.modify_success));
                finishActivity();
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                // The error text comes from the server, and the screen stays open for another
                // attempt.
                ToastUtils.showToast(getActivity(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }
}
