/*
 * Shows and edits the signed-in user's profile: head image, nickname, bound phone and ID card.
 * onCreateView inflates the layout and fills it from inherited profile fields. The nickname, phone
 * and ID rows start other screens, and each row is refreshed when a matching ET_PersonSpecailLogic
 * event comes back. The head-image row opens the inherited photo selector; onActivityResult shows
 * the picked file at once, uploads it, then passes the returned URL to modifyHeadImage. Once a
 * nickname exists, or a phone or ID card is stored, that row is disabled and its arrow hidden, so
 * no further edit starts from it.
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_PhotoSelectBase;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;

/**
 * 修改个人信息
 */
public class FG_PersonInfo extends FG_PhotoSelectBase {

    @BindView(R.id.ll_change_icon)
    LinearLayout llChangeIcon;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_phone_cert)
    LinearLayout llPhoneCert;
    @BindView(R.id.ll_id_cert)
    LinearLayout llIdCert;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_idcard)
    TextView tvUserIdcard;
    @BindView(R.id.iv_arrow_0)
    ImageView iv_arrow_0;
    @BindView(R.id.iv_arrow_1)
    ImageView iv_arrow_1;
    @BindView(R.id.iv_arrow_2)
    ImageView iv_arrow_2;

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the view is built; onEventMainThread below is the handler that
        // relies on event-bus delivery.
        this.setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        super.onCreateView(inflater , container , savedInstanceState);
        View vChild = bindView(R.layout.fg_person_info , container);
        View view = addChildView(vChild, getResources().getString(R.string.person_info));
        // Called after bindView, because loadUserInfo writes into the bound views.
        loadUserInfo();
        return view;
    }

    private void loadUserInfo() {
        // Called before any of the inherited profile fields below are read. The event handler and
        // the head-image error path also call it before they re-read those fields.
        getUserInfo();
        //头像
        ImageLoaderManager.getInstance().getLoader().loadImage(getActivity() , HEAD_IMG,
                ivUserIcon , R.drawable.img_head);
        //昵称
        tvUserNickname.setText(NICKNAME);
        // HAV_NICKNAME true makes the nickname row read-only, with the arrow gone and clicks
        // disabled. False shows the arrow and enables the row, so onClick can open the editor.
        if ( !HAV_NICKNAME){
            iv_arrow_0.setVisibility(View.VISIBLE);
            llNickname.setEnabled(true);
        }else{
            iv_arrow_0.setVisibility(View.GONE);
            llNickname.setEnabled(false);
        }
        //手机号
        if ( TextUtils.isEmpty(MOBILE) ){
            // With no mobile, the row is left as the layout sets it and shows the bind hint, so a
            // tap still reaches FG_Bind_Mobile.
            tvUserPhone.setText(getResources().getString(R.string.bind_hint));
        }else{
            tvUserPhone.setText(MOBILE);
            iv_arrow_1.setVisibility(View.GONE);
            llPhoneCert.setEnabled(false);
        }
        //身份证
        if ( TextUtils.isEmpty(ID_CARD_NUM) ){
            tvUserIdcard.setText(getResources().getString(R.string.bind_hint));
        }else{
            // Shown as the real name followed by the number in brackets. For example, REAL_NAME
            // "A" and ID_CARD_NUM "123" give "A(123)".
            tvUserIdcard.setText(REAL_NAME+"("+ID_CARD_NUM+")");
            iv_arrow_2.setVisibility(View.GONE);
            llIdCert.setEnabled(false);
        }
    }
    @OnClick({  R.id.ll_change_icon, R.id.ll_nickname, R.id.ll_phone_cert, R.id.ll_id_cert })
    public void onClick( View v ) {
        Intent intent;
        // Each case matches one id listed in @OnClick; any other id falls through and does
        // nothing.
        switch (v.getId()){
            case R.id.ll_change_icon://修改头像
                // The picked photo comes back through onActivityResult, which reads the inherited
                // photoPath.
                showPhotoSelector();
                break;
            case R.id.ll_nickname://修改昵称
                // The current nickname is passed in so the editor opens with it. This screen only
                // updates when a TASKID_MODIFY_NICKNAME event arrives.
                Bundle bundle = FG_EditPerson.createArguments(NICKNAME);
                intent = AC_ContainFGBase.createIntent(getActivity() , FG_EditPerson.class.getName() ,
                        "" , bundle);
                startActivity(intent);
                break;
            case R.id.ll_phone_cert://手机认证
                // The phone and ID screens get no arguments and an empty title; their results
                // reach this fragment only as events.
                intent = AC_ContainFGBase.createIntent(getActivity() , FG_Bind_Mobile.class.getName() ,
                        "");
                startActivity(intent);
                break;
            case R.id.ll_id_cert://身份证认证
                intent = AC_ContainFGBase.createIntent(getActivity() , FG_Bind_ID_Card.class.getName() ,
                        "");
                startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ET_PersonSpecailLogic e){
        // Each branch re-reads the inherited fields, shows the new value and locks the row, just
        // as loadUserInfo does for a filled value. Other task ids are ignored.
        if ( e.taskId == ET_PersonSpecailLogic.TASKID_MODIFY_NICKNAME){//修改昵称
            getUserInfo();
            tvUserNickname.setText(NICKNAME);
            iv_arrow_0.setVisibility(View.GONE);
            llNickname.setEnabled(false);
        }else if(e.taskId == ET_PersonSpecailLogic.TASKID_BIND_IDCARD) {//修改实名认证
            getUserInfo();
            tvUserIdcard.setText(REAL_NAME+"("+ID_CARD_NUM+")");
            iv_arrow_2.setVisibility(View.GONE);
            llIdCert.setEnabled(false);
        }else if ( e.taskId == ET_PersonSpecailLogic.TASKID_BIND_MOBILE_COMPLETE  ){
            getUserInfo();
            tvUserPhone.setText(MOBILE);
            iv_arrow_1.setVisibility(View.GONE);
            llPhoneCert.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log(photoPath + "\n" + photoUri);
        // Only RESULT_OK proceeds; any other result leaves the current image and sends nothing.
        if ( resultCode  == Activity.RESULT_OK ){
            //先显示出来，后台接着调接口进行替换
            ImageLoaderManager.getInstance().getLoader().loadImage(getActivity() , photoPath , ivUserIcon , R.drawable.img_head );
            //调接口向后台请求头像替换
            LotteryApi.uploadHeadImage(getActivity(), ACCOUNT_NAME, photoPath,
                    new ApiSubscriber<String>(getActivity()) {
                        @Override
                        protected void onSuccess( String s) {
                            // The string returned by the upload becomes the FaceUrl sent in
                            // modifyHeadImage.
                            modifyHeadImage(s);
                        }
                        @Override
                        protected void onBusinessError( BN_Exception bn ) {
                            // When the upload fails, only a toast is shown and the locally
                            // previewed photo stays on screen.
                            ToastUtils.showToast(getActivity() , bn.getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);
        }
    }

    /**
     * Sends type 3 with only the token and FaceUrl set. Business errors from this call are
     * shown to the user and the saved head image is displayed again.
     */
    protected void modifyHeadImage(final String s){
        HM_ModifyPerson hm_bean = new HM_ModifyPerson();
        // Type 3 marks a head-image change; FG_Setting_Pwd uses type 1 with the same request bean
        // for a password change.
        hm_bean.setTypeID(3);
        hm_bean.setUserIDGuid(TOKEN);
        hm_bean.setFaceUrl(s);
        LotteryApi.modifyPerson(getActivity(), hm_bean, new ApiSubscriber(getActivity(), true) {
            @Override
            protected void onSuccess( Object o) {
                ToastUtils.showToast(getActivity() , getResources().getString(R.string.modify_success));
                // Stores the new URL under "headImageUrl" only after the server accepts it, so a
                // rejected image is not saved here.
                userSharedPreferences.put("headImageUrl" , (Object) s );
            }
            @Override
            protected void onBusinessError( BN_Exception bn) {
                ToastUtils.showToast(getActivity() , bn.getErrorDesc());
                // Re-reads the inherited fields and reloads HEAD_IMG, replacing the preview that
                // onActivityResult put up.
                getUserInfo();
                ImageLoaderManager.getInstance().getLoader().loadImage(getActivity() , HEAD_IMG,
                        ivUserIcon , R.drawable.img_head);
            }
        }, false , mLifeCycleEvents );
    }
}
