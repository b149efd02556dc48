/*
 * Runs the home screen's background data tasks from a fragment whose view is hidden. When the view
 * is created it posts the message-list and launch-picture task events to the event bus, and
 * onEventMainThread sends each event to a server call by its task id. Results are written to
 * shared preferences: seen message IDs and a new-message flag, the user's profile fields, and the
 * launch picture's cover, link and title under "VERSION". A token check that fails with error code
 * -1 clears user preferences and posts a logout event. The launch cover is also queued for
 * download under a hash-derived file name, and this fragment never posts the person-info or
 * token-check events itself.
 */
package com.garrarel.lottery.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.common.android.library_common.devDownload.DLConfig;
import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DLManager;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.system.api.SystemRequests;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.garrarel.lottery.bean.home.BN_Launch;
import com.garrarel.lottery.bean.home.BN_LaunchList;
import com.garrarel.lottery.bean.login.hm.HM_UserIDGuid;
import com.garrarel.lottery.bean.my.BN_Message;
import com.garrarel.lottery.bean.my.BN_MessageBody;
import com.garrarel.lottery.bean.my.BN_Person_Info;
import com.garrarel.lottery.bean.my.hm.HM_Message;

import java.util.Arrays;
import java.util.List;

/**
 * 首页数据Fragment, 不可见, 通过事件加载消息、用户信息、token校验和启动图
 */
public class FG_Home_Data extends FG_GarrarelBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery for this fragment; the two task events posted in
        // onCreateView and every branch of onEventMainThread rely on it.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is hidden because the fragment only carries data logic and has nothing to
        // display.
        view.setVisibility(View.GONE);
        //获取消息
        EventBusHolder.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_FETCH_MESSAGE_LIST));
        //获取启动图
        EventBusHolder.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_LAUNCH_PIC));
        return view;
    }

    /**
     * Runs on the main thread and picks one of four tasks by taskId; any other task id is ignored.
     */
    public void onEventMainThread(ET_HomePageDataSpecailLogic event) {
        if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_FETCH_MESSAGE_LIST) {
            // Only for a logged-in user, it asks for the first page of at most 20 messages of type
            // 1, using TOKEN as the user id.
            if (ISLOGIN) {
                HM_Message message = new HM_Message();
                message.setUserIDGuid(TOKEN);
                message.setPageIndex(1);
                message.setPageSize(20);
                message.setTypeID(1);
                LotteryApi.getMessageList(getActivity(), message, new ApiSubscriber<BN_MessageBody>(getActivity()) {
                    @Override
                    protected void onSuccess(BN_MessageBody bean) {
                        List<BN_Message> messages = bean.getItem();
                        // A null item list ends the callback without touching the saved IDs or the
                        // new-message flag.
                        if (messages == null) {
                            return;
                        } else {
                            // Seen message IDs are kept as one string joined by the "_#QZSP#_"
                            // separator; an empty value means none have been saved yet.
                            String msgIDs = userSharedPreferences.getString("MESSAGE_LIST_IDS", "");
                            StringBuffer newIDs = new StringBuffer();
                            if (!TextUtils.isEmpty(msgIDs)) {
                                String[] olds;
                                // A saved string with no separator holds a single ID, so it
                                // becomes a one-element array.
                                if (msgIDs.contains("_#QZSP#_")) {
                                    olds = msgIDs.split("_#QZSP#_");
                                } else {
                                    olds = new String[1];
                                    olds[0] = msgIDs;
                                }

                                // 有不在已保存ID中的消息即标记为新消息
                                for (BN_Message msg : messages) {
                                    // At the first message whose ID is not in the saved list,
                                    // NEW_MSG is set to true and the loop stops; in this branch
                                    // the saved ID list itself is left as it was.
                                    long id = msg.getID();
                                    if (Arrays.asList(olds).contains(String.valueOf(id))) {
                                        continue;
                                    } else {
                                        userSharedPreferences.put("NEW_MSG", true);
                                        break;
                                    }
                                }
                            } else {
                                // First run: all fetched IDs are joined with the separator and
                                // none is flagged as new, so IDs 7, 9 and 12 give
                                // "7_#QZSP#_9_#QZSP#_12". An empty list stores "", which the next
                                // run again treats as nothing saved.
                                for (int i = 0; i < messages.size(); i++) {
                                    long id = messages.get(i).getID();
                                    if (i == messages.size() - 1) {
                                        newIDs.append(id);
                                    } else {
                                        newIDs.append(id).append("_#QZSP#_");
                                    }
                                }
                                userSharedPreferences.put("MESSAGE_LIST_IDS", newIDs.toString());
                            }
                        }
                    }

                    // Business errors are ignored, so a failed fetch leaves the saved IDs and flag
                    // unchanged.
                    @Override
                    protected void onBusinessError(BN_Exception exception) {
                    }
                }, false, mLifeCycleEvents);

            }

        } else if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO) {
            // getUserInfo runs before TOKEN is tested, and the profile request is skipped when
            // TOKEN is empty.
            getUserInfo();
            if (!TextUtils.isEmpty(TOKEN)) {
                LotteryApi.getPersonInfo(getActivity(), TOKEN, new ApiSubscriber<BN_Person_Info>(getActivity()) {
                                                     @Override
                                                     protected void onSuccess(BN_Person_Info bean) {
                                                         // Copies the profile fields into user preferences
                                                         // under fixed keys, which replaces any earlier
                                                         // values.
                                                         userSharedPreferences.put("headImageUrl", bean.getFaceUrl());
                                                         userSharedPreferences.put("REAL_NAME", bean.getRealityName());
                                                         userSharedPreferences.put("S_USER_PASSPORTID", bean.getID());
                                                         userSharedPreferences.put("nickName", bean.getNickName());
                                                         userSharedPreferences.put("mobile", bean.getMobile());
                                                         userSharedPreferences.put("DIST_BALANCE", bean.getDistillBalance());
                                                         userSharedPreferences.put("BALANCE", bean.getBalance());
                                                         userSharedPreferences.put("ID_CARD_NUM", bean.getIDCardNumber());
                                                     }

                                                     @Override
                                                     protected void onBusinessError(BN_Exception exception) {

                                                     }
                                                 }, false, mLifeCycleEvents
                );
            }
        } else if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_CHECK_TOKEN) {
            if (!TextUtils.isEmpty(TOKEN)) {
                LotteryApi.checkToken(getActivity(), new HM_UserIDGuid(TOKEN), new ApiSubscriber<Object>(getActivity()) {
                                                 @Override
                                                 protected void onSuccess(Object bean) {

                                                 }

                                                 @Override
                                                 protected void onBusinessError(BN_Exception exception) {
                                                     // Only error code -1 acts; success and any other
                                                     // error code leave the stored login data alone.
                                                     if (exception.getErrorCode() == -1) {
                                                         // User preferences are cleared before the logout
                                                         // event is posted, so handlers of that event already
                                                         // see the cleared state.
                                                         userSharedPreferences.clear();
                                                         EventBusHolder.getDefault().post(new ET_RegsiterOrLoginSpecailLogic(ET_RegsiterOrLoginSpecailLogic.TASKID_LOGOUT));
                                                     }
                                                 }
                                             }, false, mLifeCycleEvents
                );
            }
        } else if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_LAUNCH_PIC) {
            SystemRequests.fetchLaunchList(getActivity(), new ApiSubscriber<BN_LaunchList>(getActivity()) {
                @Override
                protected void onSuccess(BN_LaunchList bean) {
                    // Only the first launch entry is used, and any later entries are ignored.
                    List<BN_Launch> list = bean.getNewses();
                    if ((list != null) && (list.size() > 0)) {
                        BN_Launch temp = list.get(0);
                        if (!TextUtils.isEmpty(temp.getCover())) {
                            downloadFile(temp.getCover(), "jpg");
                        }
                        // The cover URL is stored even when it is empty, in which case the
                        // download above is skipped.
                        SpHelper spHelper = new SpHelper(getActivity(),"VERSION");
                        spHelper.put("PreUrl", temp.getCover());
                        spHelper.put("connurl", temp.getLink());
                        spHelper.put("title",temp.getTitle());


                    }else {
                        // A null or empty list resets all three launch keys to "", so no earlier
                        // launch data stays stored.
                        SpHelper spHelper = new SpHelper(getActivity(), "VERSION");
                        spHelper.put("PreUrl", "");
                        spHelper.put("connurl", "");
                        spHelper.put("title", "");
                    }
                }

                @Override
                protected void onBusinessError(BN_Exception exception) {
                    // Unlike the other tasks, a failed launch fetch shows the server's error text
                    // in a toast.
                    ToastUtils.showToast(getActivity(), exception.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }

    /**
     * The name is the hex form of the URL's hashCode plus the type, so the same URL always maps to
     * the same file; a hashCode of -1 gives "ffffffff.jpg". Two URLs with equal hashes would share
     * a name.
     */
    public String buildFileName(String url, String fileType) {
        //用url的hash作为文件名
        return Integer.toHexString(url.hashCode()) + "." + fileType;
    }
    private void downloadFile(String url, String fileType) {
        // DLConfig is initialised before downloadDir is read for the task's directory.
        DLConfig.init(getActivity());
        DLFileInfo fi = new DLFileInfo();
        fi.setDirPath(DLConfig.downloadDir);
        fi.setUrl(url);
        fi.setFileType(fileType);
        fi.setFileName(buildFileName(url, fileType));
        AppLogger.log("Add DL File() --> = " + fi.getFileName() + fi.getFileType());
        // The listener only handles three failure cases, each shown as a short toast.
        DLManager.addDLTask(getActivity(), fi, new DLManager.DLListener() {
            @Override
            public void onSdCardUnwritable(int ret, String info) {
                Toast.makeText(getActivity(), "不能读写SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoSdCard(int ret, String info) {
                Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTaskListFull(int ret, String info) {
                Toast.makeText(getActivity(), "任务列表已满", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
