/*
 * Shows the signed-in user's profile, lets the user edit it, and saves changes to the server.
 * onCreateView binds the views, fills them from local user data and asks the server for the
 * profile's review state, which can lock the name, description and head fields. Taps start
 * ModifyUserInfoActivity or the image picker through the host activity; onResult is public rather
 * than a framework override, so the host activity is expected to forward those results here.
 * Edited name and description, and the uploaded head URL, wait in the modify* fields until save
 * posts them together. Birthday, sex, phone, email and login name are edited in the other
 * activity, and this screen only reloads them afterwards.
 */
package com.evterio.usercenter.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.evterio.usercenter.modify.ModifyType;
import com.evterio.usercenter.modify.ModifyUserInfoActivity;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.FocusChangeApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.userinfo.SaveUserInfoUtils;
import com.zenbefen.evterio.base.manager.userinfo.UserInfoManager;
import com.zenbefen.evterio.base.model.UserInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.push.IPush;
import com.zenbefen.evterio.base.service.upload.IUpload;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.CommonLoadingDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.RoundImageView;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.zenbefen.evterio.base.utils.ToastUtils;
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
 * One onClick handles every clickable view here and chooses the action by view id.
 */
public class UserInfoFragment extends Fragment implements View.OnClickListener{
    private String TAG = "UserInfoFragment";
    /**
     * Passed as both width and height to the picker's glideOverride, so picker images load at 200
     * by 200.
     */
    private int photoWidth = 200;
    /**
     * Built in onCreateView and shown while the runtime permission request is pending.
     * onRequestPermissionsResult dismisses it whatever the user chose.
     */
    private CommonPermissionsDialog permissionsDialog = null;
    /**
     * The order matters: when two results come back, onRequestPermissionsResult reads index 0 and
     * index 1, one for each of these permissions.
     */
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Request code for the storage and camera request. After a grant, the picker opens only when
     * the result carries this code.
     */
    private static final int photo_code = 3211;
    /**
     * Explanation text shown in permissionsDialog while the system asks for storage and camera
     * access.
     */
    private static final String ReadPhotoPermissionLog = "“示例应用”需要读取设备上的照片及文件用于读取/写入图片、文件、或者使用相机拍摄照片、视频等功能";
    private Button loginOff;
    private ImageView back;
    private RoundImageView head;
    private TextView nickName;
    private LinearLayout nickLayout;
    private TextView birthday;
    private LinearLayout birthdayLayout;
    private TextView sex;
    private LinearLayout sexLayout;
    private TextView phone;
    private LinearLayout phoneLayout;
    private TextView email;
    private LinearLayout emailLayout;
    private TextView tvLogout;
    private LinearLayout bindLayout;
    private TextView userDesc;
    private LinearLayout userDescLayout;
    private CommonLoadingDialog loadingDialog;
    private TextView headStatus;
    private TextView nameStatus;
    private TextView descStatus;
    private TextView save;

    /**
     * Request codes that onResult switches on. The username and description codes store a pending
     * edit; MODIFY_OTHER_CODE only triggers a reload from local data.
     */
    private static final int MODIFY_USERNAME_CODE = 0x1111;

    /**
     * Pending edits. An empty string means no change, and checkModify then falls back to the
     * stored value. modifyHead is set by a successful upload and reset to empty when an upload
     * fails; modifyName and modifyDesc are set from editor results.
     */
    private String modifyHead = "";
    private String modifyName = "";
    private String modifyDesc = "";

    private static final int MODIFY_USERDESC_CODE = 0x2222;

    private static final int MODIFY_OTHER_CODE = 0x3333;

    /**
     * Factory that attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static UserInfoFragment newInstance() {
        Bundle args = new Bundle();
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.uc_fragment_userinfo, container, false);
        permissionsDialog = new CommonPermissionsDialog(getContext());
        RelativeLayout titleLayout = view.findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        loginOff = view.findViewById(R.id.loginoff);
        back = view.findViewById(R.id.back);
        head = view.findViewById(R.id.head);
        nickName = view.findViewById(R.id.nickname);
        birthday = view.findViewById(R.id.birthday);
        sex = view.findViewById(R.id.sex);
        phone = view.findViewById(R.id.phone);
        email = view.findViewById(R.id.email);
        userDesc = view.findViewById(R.id.userdesc);

        headStatus = view.findViewById(R.id.headStatus);
        nameStatus = view.findViewById(R.id.nameStatus);
        descStatus = view.findViewById(R.id.descStatus);

        save = view.findViewById(R.id.save);

        tvLogout = view.findViewById(R.id.tv_logout);

        nickLayout = view.findViewById(R.id.nickname_layout);
        sexLayout = view.findViewById(R.id.sex_layout);
        phoneLayout = view.findViewById(R.id.phone_layout);
        emailLayout = view.findViewById(R.id.email_layout);
        bindLayout = view.findViewById(R.id.bind_layout);
        birthdayLayout = view.findViewById(R.id.birthday_layout);
        userDescLayout = view.findViewById(R.id.userdesc_layout);

        nickLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        back.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        head.setOnClickListener(this);
        loginOff.setOnClickListener(this);
        userDescLayout.setOnClickListener(this);
        save.setOnClickListener(this);

        tvLogout.setOnClickListener(this);

        // refreshUI(false) fills every field from local data first. When checkStatus gets its
        // asynchronous reply, it may then lock fields and overwrite name, description and head
        // with the values under review. The loading dialog exists before any save can run, because
        // only a tap on save shows it.
        refreshUI(false);
        checkStatus();
        initDialog();
        return view;
    }

    /**
     * The dialog can't be cancelled by back or by touching outside, so the user waits for the save
     * request. Only the two callbacks in modifyInfo dismiss it.
     */
    private void initDialog() {
        loadingDialog = new CommonLoadingDialog(getActivity());
        loadingDialog.setMessage("正在保存...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Birthday, sex, email and phone are always reloaded from local user data. Name, description
     * and head are reloaded only when onlyBaseInfo is false. An empty description shows a placeholder
     * instead of a blank line.
     */
    private void refreshUI(boolean onlyBaseInfo) {
        this.birthday.setText(IService.getService(IUserData.class).getBirthday());
        this.sex.setText(IService.getService(IUserData.class).getSex());
        this.email.setText(IService.getService(IUserData.class).getEmail());
        this.phone.setText(IService.getService(IUserData.class).getPhoneNum());
        if (!onlyBaseInfo) {
            this.nickName.setText(IService.getService(IUserData.class).getNickName());
            if (TextUtils.isEmpty(IService.getService(IUserData.class).getUserDesc())) {
                this.userDesc.setText("暂无简介");
            } else {
                this.userDesc.setText(IService.getService(IUserData.class).getUserDesc());
            }
            ImageBinder.bind(head, IService.getService(IUserData.class).getUserHead(), R.drawable.tx);
        }
    }

    @Override
    public void onClick(View view) {
        // Birthday, sex and email editors start from the stored value. Nickname, description and
        // phone editors start from the text on screen, so the nickname editor sees a pending edit
        // or a value under review if checkStatus put one there.
        int id = view.getId();
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.loginoff) {
            // Signing out sets a refresh flag, records an analytics event, clears the login
            // through the user data service, sets the push alias to a fixed value and closes the
            // screen.
            FocusChangeApi.getInstance().setRefreshItem(true);
            UMengAnalyticsApi.onProfileSignOff();
            IService.getService(IUserData.class).loginOut();
            IService.getService(IPush.class).setAlias(getActivity(), "stgs_jpush");
            getActivity().finish();
        } else if (id == R.id.birthday_layout) {
            // 修改生日
            ModifyUserInfoActivity.launchForResult(getActivity(), ModifyType.MODIFYBIRTHDAY, IService.getService(IUserData.class).getBirthday(), MODIFY_OTHER_CODE);
        } else if (id == R.id.nickname_layout) {
            //改昵称
            ModifyUserInfoActivity.launchForResult(getActivity(), ModifyType.MODIFYNICKNAME, nickName.getText().toString(), MODIFY_USERNAME_CODE);
        } else if (id == R.id.userdesc_layout) {
            // With an empty stored description, the screen shows the placeholder text from
            // refreshUI, and that placeholder is what this editor receives.
            ModifyUserInfoActivity.launchForResult(getActivity(), ModifyType.MODIFYUSERDESC, userDesc.getText().toString(), MODIFY_USERDESC_CODE);
        } else if (id == R.id.sex_layout) {
            // 修改性别
            ModifyUserInfoActivity.launchForResult(getActivity(), ModifyType.MODIFYSEX, IService.getService(IUserData.class).getSex(), MODIFY_OTHER_CODE);
        } else if (id == R.id.phone_layout) {
            // 修改手机
            ModifyUserInfoActivity.launchForResult(getActivity(), ModifyType.MODIFYPHONE, phone.getText().toString(), MODIFY_OTHER_CODE);
        } else if (id == R.id.bind_layout) {
            // 修改登录名
            ModifyUserInfoActivity.launchForResult(getActivity(), ModifyType.MODIFYLOGINNAME, "", MODIFY_OTHER_CODE);
        } else if (id == R.id.email_layout) {
            // 修改邮箱
            ModifyUserInfoActivity.launchForResult(getActivity(), ModifyType.MODIFYEMAIL, IService.getService(IUserData.class).getEmail(), MODIFY_OTHER_CODE);
        } else if (id == R.id.head) {
            //修改头像
            int camera = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
            int write = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The picker opens directly only when both camera and storage are granted. Otherwise,
            // on API 23 and above, runtime permissions are requested. Below API 23 nothing
            // happens, since those versions grant permissions at install time.
            if (camera == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
                // Single image, cropped to a freely draggable square frame. The result comes back
                // under PictureConfig.CHOOSE_REQUEST to the activity passed to create, and then
                // reaches onResult.
                PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                        .glideOverride(photoWidth, photoWidth)// 设置图片大小
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 裁剪比例
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The fragment's own requestPermissions is used, so the answer arrives in this
                // fragment's onRequestPermissionsResult. The explanation dialog is shown right
                // after the system request starts.
                requestPermissions(permission, photo_code);
                permissionsDialog.setTitleAndContent("存储权限和相机权限申请", ReadPhotoPermissionLog);
                permissionsDialog.show();
            }
        } else if (id == R.id.save) {
            // 保存修改
            checkModify();
        } else if (id == R.id.tv_logout) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", 3);
            Router.launchUserAgreementActivity(view.getContext(), bundle);
        }
    }

    /**
     * Each field counts as changed only when its pending value is non-empty and differs from the
     * stored one. Otherwise the stored value is used, so the request always carries all three
     * fields. Example: modifyName "Ann", stored name "Bob", modifyHead and modifyDesc empty: only
     * hasNicknameModify is true, and the stored head, "Ann" and the stored description are sent.
     * If nothing changed, no request is made and the user gets no feedback.
     */
    private void checkModify() {
        boolean hasHeadModify = false;
        boolean hasNicknameModify = false;
        boolean hasDescModify = false;
        String endHead = "";
        String endName = "";
        String endDesc = "";

        if (!TextUtils.isEmpty(modifyHead) && !modifyHead.equals(IService.getService(IUserData.class).getUserHead())) {
            hasHeadModify = true;
            endHead = modifyHead;
        } else {
            hasHeadModify = false;
            endHead = IService.getService(IUserData.class).getUserHead();
        }

        if (!TextUtils.isEmpty(modifyName) && !modifyName.equals(IService.getService(IUserData.class).getNickName())) {
            hasNicknameModify = true;
            endName = modifyName;
        } else {
            hasNicknameModify = false;
            endName = IService.getService(IUserData.class).getNickName();
        }

        if (!TextUtils.isEmpty(modifyDesc) && !modifyDesc.equals(IService.getService(IUserData.class).getUserDesc())) {
            hasDescModify = true;
            endDesc = modifyDesc;
        } else {
            hasDescModify = false;
            endDesc = IService.getService(IUserData.class).getUserDesc();
        }

        // The dialog is shown before the request starts; each response path in modifyInfo
        // dismisses it.
        if (hasHeadModify || hasNicknameModify || hasDescModify) {
            loadingDialog.show();
            modifyInfo(endHead, endName, endDesc);
        }
    }

    /**
     * Posts one JSON body with name, thumbnail and userDesc. The callback captures the three
     * arguments so they can be saved locally on success.
     */
    private void modifyInfo(String endHead, String endName, String endDesc) {
        String url = Api.updateInfo();
        JSONObject params = new JSONObject();
        params.put("name", endName);
        params.put("thumbnail", endHead);
        params.put("userDesc", endDesc);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString(), new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String data) {
                // Dismissing first, in both callbacks, means the non-cancellable dialog never
                // stays on screen whatever the outcome.
                loadingDialog.dismiss();
                JSONObject json = JSON.parseObject(data);
                // Code 0 saves all three values locally; the screen already shows them from
                // onResult or from the upload. Code 10025 shows the review labels and locks the
                // fields. Code 10028 does the same and also re-queries, so checkStatus can show
                // the submitted values. Any other code shows the server's message. A null parse or
                // a missing code shows a generic failure toast.
                if (json != null && json.containsKey("code")) {
                    if (json.getIntValue("code") == 0) {
                        UserInfoManager.saveNickName(endName);
                        UserInfoManager.saveHeadpic(endHead);
                        UserInfoManager.saveUserDesc(endDesc);
                    } else if (json.getIntValue("code") == 10025) {
                        updateStatus(true);
                    } else if (json.getIntValue("code") == 10028) {
                        updateStatus(true);
                        checkStatus();
                    } else {
                        ToastUtils.show(json.getString("message"));
                    }
                } else {
                    ToastUtils.show("修改失败");
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                loadingDialog.dismiss();
                ToastUtils.show("修改失败");
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The explanation dialog is closed first, whatever the outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsDialog.dismiss();
        // When two results arrive, both must be granted; for example, [GRANTED, DENIED] shows the
        // toast. For any other length, only the first entry is checked. In both branches the
        // denial toast does not check the request code, but the picker only opens for photo_code.
        if (grantResults.length == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == photo_code) {
                    PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                            .glideOverride(photoWidth, photoWidth)// 设置图片大小
                            .enableCrop(true)// 是否裁剪
                            .withAspectRatio(1, 1)// 裁剪比例
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            } else {
                MyLogger.i("TAG", "onRequestPermissionsResult: write_no");
                Toast.makeText(getContext(), "未开启手机存储权限或者拍照权限,请前往系统设置", Toast.LENGTH_LONG).show();
            }
        } else {
            // an interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == photo_code) {
                    PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                            .glideOverride(photoWidth, photoWidth)// 设置图片大小
                            .enableCrop(true)// 是否裁剪
                            .withAspectRatio(1, 1)// 裁剪比例
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            } else {
                MyLogger.i("TAG", "onRequestPermissionsResult: write_no");
                Toast.makeText(getContext(), "未开启手机存储权限或者拍照权限,请前往系统设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only RESULT_OK is handled. For the picker, the first selected item is uploaded; single mode
     * returns one. Name and description results become pending edits shown on screen, and nothing
     * is sent until save. For MODIFY_OTHER_CODE, a missing "refresh" extra means false, which
     * reloads name, description and head as well. That replaces any pending name or description on
     * screen with the stored values, while modifyName and modifyDesc keep their pending edits.
     */
    public void onResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    final List<LocalMedia> localImage = PictureSelector.obtainMultipleResult(intent);
                    String path = localImage.get(0).getPath();
                    uploadImage(path);
                    break;
                case MODIFY_USERNAME_CODE:
                    modifyName = intent.getStringExtra("modifyName");
                    nickName.setText(modifyName);
                    break;
                case MODIFY_USERDESC_CODE:
                    modifyDesc = intent.getStringExtra("modifyDesc");
                    userDesc.setText(modifyDesc);
                    break;
                case MODIFY_OTHER_CODE:
                    // 刷新ui
                    boolean onlyBaseInfo = intent.getBooleanExtra("refresh", false);
                    refreshUI(onlyBaseInfo);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The listener is registered before the upload starts so its callback can't be missed. On
     * success, the first URL becomes the pending head and is shown at once, but it is saved only
     * when save is tapped. On error, the pending head is cleared, so checkModify keeps the stored
     * head.
     */
    private void uploadImage(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        IService.getService(IUpload.class).addUploadStatusListener(new IUpload.UploadStatusListener() {
            @Override
            public void onSuccess(IUpload.SrcType srcType, List<String> url) {
                if (url != null && url.size() > 0) {
                    modifyHead = url.get(0);
                    ImageBinder.bind(head, modifyHead, R.drawable.tx);
                }
            }

            @Override
            public void onError(IUpload.SrcType srcType, String msg) {
                Log.e(TAG, "upload head pic error, msg:  " + msg);
                modifyHead = "";
            }
        });
        IService.getService(IUpload.class).upload(IUpload.SrcType.IMAGE, list);
    }

    /**
     * true shows the three review labels and makes head, nickname and description untappable so a
     * value under review can't be edited; false hides the labels and restores taps. Other fields
     * are never locked.
     */
    private void updateStatus(boolean isVisible) {
        if (isVisible) {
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
     * Asks the server about the stored user id. Only a reply with code 0 and non-null data has any
     * effect. checkState 0 locks the fields and shows the submitted head, name and description
     * instead of the stored ones. -1 only unlocks. Any other state unlocks, saves the returned
     * profile locally and reloads every field from it. Errors are only logged, so the screen keeps
     * what refreshUI showed.
     */
    private void checkStatus() {
        String url = Api.queryFansById();
        Map<String, String> params = new HashMap<>();
        params.put("id", IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryFansById success: " + data);
                UserInfo userInfo = JSON.parseObject(data, UserInfo.class);
                if (userInfo != null && userInfo.getCode() == 0 && userInfo.getData() != null) {
                    if (userInfo.getData().getCheckState() == 0) {
                        updateStatus(true);
                        ImageBinder.bind(head, userInfo.getData().getCheckThumbnail(), R.drawable.tx);
                        nickName.setText(userInfo.getData().getCheckName());
                        userDesc.setText(userInfo.getData().getCheckUserDesc());
                    } else if (userInfo.getData().getCheckState() == -1) {
                        updateStatus(false);
                    } else {
                        updateStatus(false);
                        SaveUserInfoUtils.saveUserInfo(userInfo);
                        refreshUI(false);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                Log.d("TAG", "/queryFansById error: " + t.getMessage());
            }
        });
    }
}
