/*
 * Builds the feedback form: a three-column grid of category tags, a content box, a phone box, an
 * image grid and a submit button. Text watchers copy the two boxes into fields and enable the
 * button only when both are non-empty, and the tag click handler keeps one tag selected and stores
 * its type. Images are added through a bottom menu, a permission check and the gallery picker; the
 * host activity passes the picker's result to onResult, which stores it in mPhotoList and shows it
 * in the grid. Submitting needs a login and a phone of 11 or more characters, then hands a
 * PublishInfo to the publish service, logs the action and closes the activity.
 */
package com.evterio.usercenter.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MyLogger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.evterio.base.utils.imageShower.BottomMenuDialog;
import com.evterio.ugc.createugc.UploadImageAdapter;
import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.TagInfoModel;
import com.zenbefen.evterio.base.model.PublishInfo;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.NetUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.ninegrid.CommonPermissionsDialog;

import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends Fragment implements UploadImageAdapter.AddMoreListener {
    private RecyclerView tagRecyclerView;//标签RecyclerView
    private RecyclerView ivRecyclerView;//图片RecyclerView
    private EditText etContent;//内容
    private EditText etPhone;//手机
    private TextView tvPublish;//提交
    private FeedBackTagAdapter tagAdapter;//标签Adapter
    private UploadImageAdapter imageAdapter;
    private BottomMenuDialog bottomMenu;//底部弹窗
    /**
     * Starts as "advice" to match the tag that setTagData creates already selected; only tag
     * clicks change it afterwards.
     */
    private String type = "advice";//建议反馈
    /**
     * Request code for the runtime permission request, kept apart from the picker's request code 1
     * that onResult handles.
     */
    private static final int photo_code = 3211;
    /**
     * Passed as both arguments of glideOverride when the picker is opened.
     */
    private int photoWidth = 200;//图片的宽度
    private CommonPermissionsDialog permissionsDialog = null;//权限弹窗
    /**
     * Null until the picker returns; it is also passed back to the picker as the preselection, so
     * reopening keeps earlier choices.
     */
    private List<LocalMedia> mPhotoList;//选中的图片列表
    /**
     * onRequestPermissionsResult reads grantResults in this order: storage first, camera second.
     */
    private String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final String ReadPhotoPermissionLog = "“视听甘肃”需要读取设备上的照片及文件用于读取/写入图片、文件、或者使用相机拍摄照片、视频等功能";
    /**
     * Both fields are null until their box is first edited, which showSubmitStatus treats the same
     * as empty.
     */
    private String content;//输入框内容
    private String phone;//输入的手机号码


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uc_fragment_feedback, container, false);
        // Order matters: setTagData needs the tag RecyclerView found in initView, and setListener
        // registers on tagAdapter, which is null until setTagData creates it.
        initView(view);
        setTagData();
        setListener();
        return view;
    }

    private void initView(View view) {
        permissionsDialog = new CommonPermissionsDialog(getContext());
        tagRecyclerView = view.findViewById(R.id.tag_recyclerView);
        etContent = view.findViewById(R.id.et_feed);
        ivRecyclerView = view.findViewById(R.id.image_recyclerView);
        etPhone = view.findViewById(R.id.et_feed_phone);
        tvPublish = view.findViewById(R.id.tv_submit);
        tagRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Columns 0 and 1 get 18dp of right spacing and column 2 none; every row after the
                // first gets 18dp on top. For example, position 4 (row 2, column 1) gets both,
                // while position 2 (row 1, column 3) gets neither.
                if (parent.getChildAdapterPosition(view) % 3 != 2)
                    outRect.right = DPUtils.dp2px(18);
                if (parent.getChildAdapterPosition(view) > 2)
                    outRect.top = DPUtils.dp2px(18);
                outRect.left = 0;
                outRect.bottom = 0;
            }
        });

        //添加图片RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        ivRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its AddMoreListener, so its add button leads to
        // onAddButtonClick.
        imageAdapter = new UploadImageAdapter(getActivity(), this, "feedback");
        ivRecyclerView.setAdapter(imageAdapter);
    }

    private void setTagData() {
        List<TagInfoModel> list = new ArrayList<>();
        tagAdapter = new FeedBackTagAdapter(getActivity());
        tagRecyclerView.setAdapter(tagAdapter);
        // Only the first tag starts selected, matching the initial value of type.
        list.add(new TagInfoModel("功能建议", true, "advice"));
        list.add(new TagInfoModel("问题反馈", false, "problem"));
        list.add(new TagInfoModel("其他", false, "others"));
        tagAdapter.setDataList(list);
    }

    private void setListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole box text is read on every change, so content always mirrors the box,
                // including when it is emptied.
                content = etContent.getText().toString();
                if (!TextUtils.isEmpty(content)){
                    // Only an exact length of 300 shows the hint, for example when the 300th
                    // character is typed; this code does not cut the text.
                    if (content.length() == 300){
                        ToastUtils.show("最多可输入300个字");
                    }
                }
                showSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = etPhone.getText().toString();
                showSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tagAdapter.setClickItem(new FeedBackTagAdapter.ClickItem() {
            @Override
            public void onClickItem(TagInfoModel model) {
                // Every tag is cleared before the clicked one is marked, so exactly one stays
                // selected; notifyDataSetChanged then redraws all of them.
                for (int i = 0; i < tagAdapter.getDataList().size(); i++) {
                    tagAdapter.getDataList().get(i).setSelect(false);
                }
                model.setSelect(true);
                type = model.getType();
                tagAdapter.notifyDataSetChanged();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login and nothing is submitted; the
                // button has to be tapped again afterwards.
                if (IService.getService(IUserData.class).isLogined()) {
                    startCreate();
                } else {
                    Router.launchLoginActivity(v.getContext());
                }

            }
        });

    }

    private void startCreate() {
        // The phone is checked only for being non-empty and at least 11 characters long; a
        // 10-character entry is rejected with a toast, and any entry of 11 or more passes.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            // The button is disabled at once to block a second tap; it is enabled again only in
            // the offline branch, because the success path closes the activity.
            tvPublish.setEnabled(false);
            List<String> sourcePaths = new ArrayList<>();
            PublishInfo info = new PublishInfo();
            info.setImgPath(IService.getService(IUserData.class).getUserHead());
            info.setTitle(IService.getService(IUserData.class).getNickName());
            info.setContent(content);
            info.setFeedbackPhone(phone);
            info.setFeedbackTag(type);
            info.setPublishType(4);
            // Each photo path becomes a source, the first photo becomes imgUrl and imgSize is the
            // count; with no photos the type keeps its default and the source list stays empty.
            if (mPhotoList != null && mPhotoList.size() > 0) {
                for (LocalMedia localMedia : mPhotoList) {
                    info.setType(PublishInfo.PublishType.IMAGES);
                    sourcePaths.add(localMedia.getPath());
                }
                info.setImgUrl(mPhotoList.get(0).getPath());
                info.setImgSize(mPhotoList.size());
            }
            // The source is set even when empty, so the publish service always receives a list.
            info.setSource(sourcePaths);
            // Publishing is handed off and the activity finishes at once, without waiting for the
            // upload to end.
            if (NetUtils.isNetworkAvailable()) {
                IService.getService(IPublish.class).startPublish(info);
                addActionLogByPublicDoc();
                getActivity().finish();
            } else {
                tvPublish.setEnabled(true);
                ToastUtils.show("请您检查网络是否连接");
            }
        } else {
            ToastUtils.show("请输入正确的手机号");
        }

    }

    /**
     * 用户点击发布内容，上报统计日志
     */
    private void addActionLogByPublicDoc() {
        StatisticsInfo info = new StatisticsInfo();
        info.docId = "feedBack";
        info.source = "dazzle";
        info.docCompanyId = OnAirConsts.COMPANY_ID;
        info.bussinessType = "feedBack";//业务类型
        info.docType = OnAirConsts.APP_CODE;
        info.pageId = "feedBack";
        info.name = "提交意见反馈";
        IService.getService(ILog.class).addActionLogByPublicDoc(info);
    }

    /**
     * 手机号和输入框都不为空的时候，提交按钮可点击，否者灰色不可点击
     */
    private void showSubmitStatus() {
        // Only emptiness is checked here; the phone length is checked later, in startCreate, on
        // tap.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(content)) {
            tvPublish.setEnabled(false);
        } else {
            tvPublish.setEnabled(true);
        }
    }

    @Override
    public void onAddButtonClick() {
        // A new dialog is built on every tap; the field holds it so that the menu item's handler
        // can dismiss it.
        bottomMenu = new BottomMenuDialog.Builder(getActivity())
                .setTitle("添加素材")
                .addMenu("图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomMenu.dismiss();
                        int cameraPermission = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
                        int permissionStatusWrite = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // The gallery opens directly only when both permissions are granted; it is
                        // capped at 3 images, preselects mPhotoList and returns under request code
                        // 1.
                        if (cameraPermission == PackageManager.PERMISSION_GRANTED && permissionStatusWrite == PackageManager.PERMISSION_GRANTED) {
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(3)
                                    .glideOverride(photoWidth, photoWidth)
                                    .selectionMedia(mPhotoList)
                                    .forResult(1);
                        } else {
                            // On API 23 and above the runtime request is sent and the explanation
                            // dialog is shown beside it; below 23 this branch does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                        permission,
                                        photo_code);
                                permissionsDialog.setTitleAndContent("存储权限和相机权限申请", ReadPhotoPermissionLog);
                                permissionsDialog.show();
                            }
                        }
                    }
                }).create();
        bottomMenu.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With two results, both must be granted; with fewer, only the first entry is checked, and
        // an empty array from an interrupted request falls through to the denial toast.
        if (grantResults.length == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Granted results under any other request code are ignored; only photo_code leads
                // on to the picker.
                if (requestCode == photo_code) {
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(3)
                            .glideOverride(photoWidth, photoWidth)
                            .selectionMedia(mPhotoList)
                            .forResult(1);
                }
            } else {
                MyLogger.i("TAG", "onRequestPermissionsResult: write_no");
                Toast.makeText(getContext(), "未开启手机存储权限或者拍照权限,请前往系统设置", Toast.LENGTH_LONG).show();
            }
        } else {
            // 请求被中断时 grantResults 可能为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == photo_code) {
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(3)
                            .glideOverride(photoWidth, photoWidth)
                            .selectionMedia(mPhotoList)
                            .forResult(1);
                }
            } else {
                MyLogger.i("TAG", "onRequestPermissionsResult: write_no");
                Toast.makeText(getContext(), "未开启手机存储权限或者拍照权限,请前往系统设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as backing out of the picker, leaves the list and the grid as
        // they were.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // The whole list is replaced by the picker's selection; this does not lose
                // anything, because the picker was given the old list as its preselection.
                mPhotoList = PictureSelector.obtainMultipleResult(data);
                imageAdapter.setData(mPhotoList);
                imageAdapter.notifyDataSetChanged();
                Log.e("TAG", "onActivityResult:" + mPhotoList.size());
                break;
            // Only the path of the last selected item is kept. If it does not end in "mp4", its
            // extension is shown in a toast and the list is cleared; for example "clip.avi" shows
            // "avi". A path with no dot gives lastIndexOf -1 and so shows the whole path.
            case 2:
                mPhotoList = PictureSelector.obtainMultipleResult(data);
                String videoPath = "";
                if (mPhotoList != null && mPhotoList.size() > 0) {
                    for (LocalMedia localMedia : mPhotoList) {
                        videoPath = localMedia.getPath();
                    }
                }
                // An empty path, which is what an empty selection gives, is not treated as
                // unsupported and goes to the branch that shows the list.
                if (!TextUtils.isEmpty(videoPath) && !videoPath.endsWith("mp4")) {
                    ToastUtils.show("暂不支持." + videoPath.substring(videoPath.lastIndexOf(".") + 1, videoPath.length()) + "格式视频");
                    if (mPhotoList != null) {
                        mPhotoList.clear();
                    }
                } else {
                    imageAdapter.setData(mPhotoList);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
