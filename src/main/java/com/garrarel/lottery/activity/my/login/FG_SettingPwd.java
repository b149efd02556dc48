/*
 * Lets a user set a new password after phone verification. The phone, code and random id arrive as
 * fragment arguments, and the user types the new password twice. Submit sends these with type ID 9
 * through LotteryApi.modifyPerson. setupViews reads the arguments during onCreateView, so the
 * fields the request uses are filled before any click. On success it shows a toast, posts an
 * ET_SetingPwdSpecialLogic event and finishes the activity; the eye icon toggles masking on both
 * inputs.
 */
package com.garrarel.lottery.activity.my.login;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.eventtypes.ET_SetingPwdSpecialLogic;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;
import com.garrarel.lottery.customview.ClearEditText;

/**
 * @Description: 设置新密码
 */
public class FG_SettingPwd extends FG_GarrarelBase {


    /**
     * Filled from the arguments in setupViews; null when the fragment was created without
     * arguments or without this key.
     */
    protected String phone;
    protected String code;

    protected String randomId;

    @BindView(R.id.et_phone_pwd)
    ClearEditText etPhonePwd;
    @BindView(R.id.ll_phone_pwd)
    LinearLayout llPhonePwd;
    @BindView(R.id.et_phone_pwd_again)
    ClearEditText etPhonePwdAgain;
    @BindView(R.id.ll_phone_pwd_again)
    LinearLayout llPhonePwdAgain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;


    /**
     * Starts false, matching fields that begin masked; each eye click flips it.
     */
    private boolean passwordVisible = false;


    /**
     * These keys must match the ones read in setupViews; a mismatch leaves the fields null, and
     * the request then carries nulls.
     */
    public static Bundle newArguments(String phone,String code, String randomId){
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);
        bundle.putString("code",code);
        bundle.putString("randomId",randomId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated and bound before setupViews runs, since setupViews uses the bound
        // LinearLayouts.
        View view = addChildView(bindView(R.layout.fg_setting_pwd,container),getResources().getString(R.string.setting_new_pwd));
        setupViews();
        return view;
    }

    private void setupViews() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            phone = bundle.getString("phone");
            code = bundle.getString("code");
            randomId = bundle.getString("randomId");
        }
        // One drawable, built from the two colors and the 0.5 and 5 sizes, is set on both password
        // rows.
        GradientDrawable gradientDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_03),
                0.5f, 5f);
        llPhonePwd.setBackgroundDrawable(gradientDrawable);
        llPhonePwdAgain.setBackgroundDrawable(gradientDrawable);

    }

    @OnClick({R.id.btn_submit,R.id.iv_eye})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Both entries must pass DeviceUtil.isValidPassword; if either fails, the
                // password_length message is shown and the equality check never runs.
                if (DeviceUtil.isValidPassword(etPhonePwd.getText().toString())
                        && (DeviceUtil.isValidPassword(etPhonePwdAgain.getText().toString()))) {
                    // A mismatch between the two valid entries shows pwd_not_same and no request
                    // is sent.
                    if (etPhonePwd.getText().toString().equals(etPhonePwdAgain.getText().toString())){
                        HM_ModifyPerson hm = new HM_ModifyPerson();
                        hm.setTypeID(9);
                        // TOKEN comes from the base fragment and is sent as the user id.
                        hm.setUserIDGuid(TOKEN);
                        hm.setMobile(phone);
                        hm.setValidCode(code);
                        hm.setRandomGuid(randomId);
                        // The first field's text is sent; after the equality check it is the same
                        // as the second field's text.
                        hm.setPassword(etPhonePwd.getText().toString());
                        LotteryApi.modifyPerson(getActivity(),hm,new ApiSubscriber<String>(getActivity(),true) {
                            @Override
                            protected void onSuccess(String response) {
                                ToastUtils.showToast(FG_SettingPwd.this.getActivity(),FG_SettingPwd.this.getResources().getString(R.string.modify_success));
                                // The event is posted before finishActivity is called, so
                                // subscribers learn of the change as this screen closes.
                                EventBusHolder.getInstance().post(new ET_SetingPwdSpecialLogic(ET_SetingPwdSpecialLogic.TASKID_SETTING_PWD));
                                FG_SettingPwd.this.finishActivity();
                            }

                            @Override
                            protected void onBusinessError(BN_Exception businessError) {
                                // A business error shows the server's description and leaves the
                                // screen open, so the user can change the input and submit again.
                                ToastUtils.showToast(FG_SettingPwd.this.getActivity(),businessError.getErrorDesc());
                            }
                        },false,mLifeCycleEvents);
                    }else {
                        ToastUtils.showToast(getActivity(),getResources().getString(R.string.pwd_not_same));
                    }

                }else {
                    ToastUtils.showToast(getActivity(),getResources().getString(R.string.password_length));
                }
                break;

            case R.id.iv_eye:
                // If the fields are shown, they are masked again and the closed-eye icon is set;
                // otherwise the reverse happens.
                if (passwordVisible) {
                    passwordVisible = false;
                    iv_eye.setImageResource(R.drawable.icon_eyec);
                    // Both fields switch together so they always match the icon, but only the
                    // first field's cursor is moved to the end.
                    etPhonePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPhonePwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    DeviceUtil.setCursorToEnd(etPhonePwd);
                }else {
                    passwordVisible = true;
                    iv_eye.setImageResource(R.drawable.icon_eye);
                    // HideReturnsTransformationMethod shows the typed characters as plain text.
                    etPhonePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPhonePwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    DeviceUtil.setCursorToEnd(etPhonePwd);
                }
                break;
            default:
                break;
        }
    }
}
