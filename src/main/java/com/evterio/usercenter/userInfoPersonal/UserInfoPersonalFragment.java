/*
 * Shows the signed-in user's profile, collects edited nickname, description and avatar values in
 * three pending fields, and submits them in one update request. Stored values come from the
 * IUserData service. onCreateView draws them first and then asks the server for the review state,
 * which may replace the three editable fields with pending values and lock them. Results from edit
 * screens and the image picker reach onResult through the host activity, and a picked image is
 * uploaded before its returned path becomes the pending avatar. checkModify compares pending
 * values with stored ones and sends a request only if at least one differs.
 */
package com.evterio.usercenter.userInfoPersonal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.MyLogger;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.userinfo.SaveUserInfoUtils;
import com.zenbefen.evterio.base.manager.userinfo.UserInfoManager;
import com.zenbefen.evterio.base.model.UserInfo;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.upload.IUpload;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.CommonLoadingDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.RoundImageView;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.ninegrid.CommonPermissionsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onCreateView attaches a click listener only to the back button, so onClick acts only on that id.
 */
public class UserInfoPersonalFragment extends Fragment implements View.OnClickListener{

    /**
     * Log tag used when an avatar upload fails.
     */
    private String TAG = "UserInfoFragment";
    private ImageView back;
    private RoundImageView head;
    private TextView nickName;
    private TextView birthday;
    private TextView sex;
    private TextView phone;
    private TextView email;
    private TextView userDesc;
    private Button loginOff;
    private LinearLayout nickLayout,sexLayout,phoneLayout, emailLayout, birthdayLayout, userDescLayout, bindLayout;

    /**
     * Passed to the picker's glideOverride as both width and height, so thumbnails load at 200 by
     * 200.
     */
    private int photoWidth = 200;
    private TextView save;
    private TextView tvLogout;

    /**
     * Request codes that onResult dispatches on, and only for results with RESULT_OK.
     */
    private static final int MODIFY_USERNAME_CODE = 0x1111;
    private static final int MODIFY_USERDESC_CODE = 0x2222;
    private static final int MODIFY_OTHER_CODE = 0x3333;
    /**
     * A permission result opens the image picker only when it carries this request code.
     */
    private static final int photo_code = 0x0C8B;
    /**
     * Built in onCreateView and dismissed whenever a permission result arrives, so
     * onRequestPermissionsResult depends on onCreateView having run.
     */
    private CommonPermissionsDialog permissionsDialog = null;
    private String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private static final String ReadPhotoPermissionLog = "“示例应用”需要读取设备上的照片及文件用于读取/写入图片、文件、或者使用相机拍摄照片、视频等功能";
    /**
     * Labels shown while a profile change is under review; updateStatus toggles all three
     * together.
     */
    private TextView headStatus,nameStatus,descStatus;
    /**
     * Non-cancelable progress dialog shown during the update request and dismissed in both of its
     * callbacks.
     */
    private CommonLoadingDialog loadingDialog;

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static UserInfoPersonalFragment newInstance() {
        Bundle args = new Bundle();
        UserInfoPersonalFragment fragment = new UserInfoPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.uc_fragment_userinfo_personal, container, false);

        // Built once the fragment has a context.
        permissionsDialog = new CommonPermissionsDialog(getContext());
        RelativeLayout titleLayout = rootView.findViewById(R.id.titleLayout);
        // The title bar takes the main color, which matches the status bar color the host activity
        // sets.
        titleLayout.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        back = rootView.findViewById(R.id.back);
        head = rootView.findViewById(R.id.head);
        nickName = rootView.findViewById(R.id.nickname);
        birthday = rootView.findViewById(R.id.birthday);
        sex = rootView.findViewById(R.id.sex);
        phone = rootView.findViewById(R.id.phone);
        email = rootView.findViewById(R.id.email);
        userDesc = rootView.findViewById(R.id.userdesc);
        headStatus = rootView.findViewById(R.id.headStatus);
        nameStatus = rootView.findViewById(R.id.nameStatus);
        descStatus = rootView.findViewById(R.id.descStatus);
        nickLayout = rootView.findViewById(R.id.nickname_layout);
        sexLayout = rootView.findViewById(R.id.sex_layout);
        phoneLayout = rootView.findViewById(R.id.phone_layout);
        emailLayout = rootView.findViewById(R.id.email_layout);
        birthdayLayout = rootView.findViewById(R.id.birthday_layout);
        userDescLayout = rootView.findViewById(R.id.userdesc_layout);
        back.setOnClickListener(this);

        // Stored values are drawn first, and checkStatus then runs asynchronously and may
        // overwrite the avatar, nickname and description with pending review values.
        refreshUI(false);
        checkStatus();
        // loadingDialog is created only here, so checkModify and the update callbacks need
        // onCreateView to have run.
        initDialog();
        return rootView;
    }

    /**
     * Pending edits, where an empty string means no change; checkModify ignores empty values and
     * values equal to the stored ones.
     */
    private String modifyHead = "";
    private String modifyName = "";
    private String modifyDesc = "";

    /**
     * Back presses and outside touches cannot close the dialog, so only the update callbacks
     * dismiss it.
     */
    private void initDialog(){
        loadingDialog = new CommonLoadingDialog(getActivity());
        loadingDialog.setMessage("正在保存...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * With onlyBaseInfo true, only birthday, sex, email and phone are redrawn, and nickname,
     * description and avatar keep whatever they show, such as pending edits or review values.
     */
    private void refreshUI(boolean onlyBaseInfo) {
        birthday.setText(IService.getService(IUserData.class).getBirthday());
        sex.setText(IService.getService(IUserData.class).getSex());
        email.setText(IService.getService(IUserData.class).getEmail());
        phone.setText(IService.getService(IUserData.class).getPhoneNum());
        if (!onlyBaseInfo){
            nickName.setText(IService.getService(IUserData.class).getNickName());
            // An empty or null description shows placeholder text instead of a blank row.
            if(TextUtils.isEmpty(IService.getService(IUserData.class).getUserDesc())){
                userDesc.setText("暂无简介");
            } else {
                userDesc.setText(IService.getService(IUserData.class).getUserDesc());
            }
            // R.drawable.tx is the fallback image passed to ImageBinder.
            ImageBinder.bind(head, IService.getService(IUserData.class).getUserHead(), R.drawable.tx);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Finishing the host activity drops any pending edits that were not sent.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds each field's final value from its pending edit or the stored value, because the
     * update request always carries all three. For example, modifyName "Ann" with stored nickname
     * "Bo", and modifyHead and modifyDesc empty, gives endName "Ann" plus the stored head and
     * description, and one request.
     */
    private void checkModify() {
        String endHead;
        boolean hasHeadModify;
        if (!TextUtils.isEmpty(modifyHead) && !modifyHead.equals(IService.getService(IUserData.class).getUserHead())) {//用户头像有修改
            endHead = modifyHead;
            hasHeadModify = true;
        } else {//如果用户头像无改变，使用原先的
            endHead = IService.getService(IUserData.class).getUserHead();
            hasHeadModify = false;
        }
        String endName;
        boolean hasNicknameModify;
        if (!TextUtils.isEmpty(modifyName) && !modifyName.equals(IService.getService(IUserData.class).getNickName())) {//用户昵称有修改
            endName = modifyName;
            hasNicknameModify = true;
        } else {//如果用户昵称无改变，使用原先的
            endName = IService.getService(IUserData.class).getNickName();
            hasNicknameModify = false;
        }

        String endDesc;
        boolean hasDescModify;
        if (!TextUtils.isEmpty(modifyDesc) && !modifyDesc.equals(IService.getService(IUserData.class).getUserDesc())) {//用户简介有修改
            endDesc = modifyDesc;
            hasDescModify = true;
        } else {//如果用户简介无改变，使用原先的
            endDesc = IService.getService(IUserData.class).getUserDesc();
            hasDescModify = false;
        }

        // Nothing is sent when all three values match the stored ones; the dialog is shown before
        // the request because both callbacks dismiss it.
        if (hasHeadModify || hasNicknameModify || hasDescModify) {
            loadingDialog.show();
            modifyInfo(endHead, endName, endDesc);
        }
    }

    /**
     * Sends name, thumbnail and userDesc as a JSON body, and local values are overwritten only
     * when the response code is 0.
     */
    private void modifyInfo(final String endHead, final String endName, final String endDesc) {
        JSONObject jsonObject =  new JSONObject();
        jsonObject.put("name",endName);
        jsonObject.put("thumbnail",endHead);
        jsonObject.put("userDesc",endDesc);
        DefaultHttpManager.getInstance()
                .postJsonStringForData(2, Api.updateInfo(), jsonObject.toString(), new DefaultHttpCallback<String>() {
                    // code:0 则修改成功，保存新的用户信息
                    @Override
                    public void handleResponse(String response) {
                        loadingDialog.dismiss();
                        // A null parse result, or one with no code key, ends in the generic
                        // failure toast.
                        JSONObject result =JSON.parseObject(response);
                        if (null != result && result.containsKey("code")) {
                            if (result.getIntValue("code") == 0) {
                                // On success all three values are saved locally, including any
                                // that did not change.
                                UserInfoManager.saveNickName(endName);
                                UserInfoManager.saveHeadpic(endHead);
                                UserInfoManager.saveUserDesc(endDesc);
                            } else if (result.getIntValue("code") == 10025) {
                                updateStatus(true);
                            } else if (result.getIntValue("code") == 10028) {
                                updateStatus(true);
                                checkStatus();
                            } else {
                                // Any other code shows the server's message text.
                                ToastUtils.show(result.getString("message"));
                            }
                        } else {
                            ToastUtils.show("修改失败");
                        }
                    }

                    @Override
                    public void onResponseError(Throwable throwable) {
                        // A transport error only dismisses the dialog and shows a failure toast,
                        // and the pending edits are kept.
                        loadingDialog.dismiss();
                        ToastUtils.show("修改失败");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog is dismissed before the grants are checked, whatever the outcome.
        permissionsDialog.dismiss();
        // With exactly two results, both must be granted. With any other count only the first is
        // checked, so a single granted result still opens the picker and an empty array shows the
        // denial toast.
        if(grantResults.length == 2){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1]==PackageManager.PERMISSION_GRANTED) {
                if(requestCode == photo_code){
                    // The picker allows one image, crops it at a 1:1 ratio with free-style crop
                    // enabled, and returns under CHOOSE_REQUEST to the host activity, which
                    // forwards the result to onResult.
                    PictureSelectionModel pictureSelectionModel = PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE);
                    pictureSelectionModel.glideOverride(photoWidth, photoWidth).
                            enableCrop(true)// 是否裁剪
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }else{
                MyLogger.i("TAG","onRequestPermissionsResult: write_no");
                Toast.makeText(getContext(),"未开启手机存储权限或者拍照权限,请前往系统设置",Toast.LENGTH_LONG).show();
            }
        }else{
            // Same picker flow as above, for result arrays whose length is not two.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                if(requestCode == photo_code){
                    PictureSelectionModel pictureSelectionModel = PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE);
                    pictureSelectionModel.glideOverride(photoWidth, photoWidth).
                            enableCrop(true)// 是否裁剪
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }else{
                MyLogger.i("TAG","onRequestPermissionsResult: write_no");
                Toast.makeText(getContext(),"未开启手机存储权限或者拍照权限,请前往系统设置",Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Called from UserInfoPersonalActivity.onActivityResult; results other than RESULT_OK are
     * ignored, so a cancelled edit keeps the previous pending value.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MODIFY_USERNAME_CODE:
                    // The returned name becomes pending and is shown at once, but nothing is sent
                    // until checkModify runs.
                    modifyName = data.getStringExtra("modifyName");
                    nickName.setText(modifyName);
                    break;
                case MODIFY_USERDESC_CODE:
                    modifyDesc = data.getStringExtra("modifyDesc");
                    userDesc.setText(modifyDesc);
                    break;
                case MODIFY_OTHER_CODE:
                    // A missing refresh extra defaults to false. That redraws every field from
                    // stored data, which replaces any pending name or description on screen while
                    // modifyName and modifyDesc keep their contents.
                    boolean onlyBaseInfo = data.getBooleanExtra("refresh", false);
                    refreshUI(onlyBaseInfo);
                    break;
                case  PictureConfig.CHOOSE_REQUEST:
                    // Only the first selected item is used, which matches the single-selection
                    // picker.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String selectImage = selectList.get(0).getPath();
                    uploadImage(selectImage);
                    break;
            }
        }
    }

    /**
     * Registers the listener and then starts the upload, so the uploaded path rather than the
     * local file path becomes the pending avatar.
     */
    private void uploadImage(String path) {
        List<String> headImage = new ArrayList<>();
        headImage.add(path);
        IService.getService(IUpload.class).addUploadStatusListener(new IUpload.UploadStatusListener() {
            @Override
            public void onSuccess(IUpload.SrcType type, List<String> outputPaths) {
                if (outputPaths != null && outputPaths.size() > 0) {
                    // The first output path becomes modifyHead and is shown in place of the stored
                    // avatar.
                    modifyHead = outputPaths.get(0);
                    ImageBinder.bind(head, modifyHead, R.drawable.tx);
                }
            }

            @Override
            public void onError(IUpload.SrcType type, String errorMsg) {
                Log.e(TAG, "upload head pic error, msg:  " + errorMsg);
                // Clearing modifyHead makes checkModify fall back to the stored avatar.
                modifyHead = "";
            }
        });
        IService.getService(IUpload.class).upload(IUpload.SrcType.IMAGE, headImage);
    }

    /**
     * isCheck true shows the three review labels and makes the avatar, nickname and description
     * rows unclickable; false reverses both.
     */
    private void updateStatus(boolean isCheck) {
        if (isCheck) {
            headStatus.setVisibility(View.VISIBLE);
            nameStatus.setVisibility(View.VISIBLE);
            descStatus.setVisibility(View.VISIBLE);
            head.setClickable(false);
            nickLayout.setClickable(false);
            userDescLayout.setClickable(false);
        } else {
            headStatus.setVisibility(View.GONE);
            nameStatus.setVisibility(View.GONE);
            descStatus.setVisibility(View.GONE);
            head.setClickable(true);
            nickLayout.setClickable(true);
            userDescLayout.setClickable(true);
        }
    }

    /**
     * Asks the server for this user's profile, including its review state, keyed by the user id
     * from IUserData.
     */
    private void checkStatus() {
        Map<String,String> params = new HashMap<>();
        params.put("id",IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().callForStringData(1, Api.queryFansById(), params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                Log.d("TAG", "/queryFansById success: " + response);
                // Nothing changes unless the code is 0 and data is present; on errors the result
                // is only logged, and the stored values drawn by refreshUI stay on screen.
                UserInfo userInfo = JSON.parseObject(response, UserInfo.class);
                if (null != userInfo && userInfo.getCode() == 0 && userInfo.getData() != null) {
                    if (userInfo.getData().getCheckState() == 0) { //审核中
                        updateStatus(true);
                        // Pending review values replace the shown avatar, nickname and
                        // description, while the stored values stay unchanged.
                        ImageBinder.bind(head, userInfo.getData().getCheckThumbnail(), R.drawable.tx);
                        nickName.setText(userInfo.getData().getCheckName());
                        userDesc.setText(userInfo.getData().getCheckUserDesc());
                    } else if (userInfo.getData().getCheckState() == -1) { //审核失败 继续上次审核通过的内容
                        updateStatus(false);
                    } else { //审核通过 使用新内容
                        // Any checkState other than 0 and -1 lands here: the response is persisted
                        // and every field is redrawn from IUserData.
                        updateStatus(false);
                        SaveUserInfoUtils.saveUserInfo(userInfo);
                        refreshUI(false);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                Log.d("TAG", "/queryFansById error: " + throwable.getMessage());
            }
        });
    }
}
