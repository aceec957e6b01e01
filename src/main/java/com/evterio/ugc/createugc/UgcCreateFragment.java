/*
 * Builds a compose-and-publish screen where the user writes text, optionally attaches up to nine
 * images or one video, and hands the result to the IPublish service as a PublishInfo. The fragment
 * arguments choose the mode. A non-empty WORD_TYPE selects a mode that also fetches a user id into
 * OnAirConsts.UGC_USER_ID. Otherwise the int TYPE picks between three comment-style modes, each
 * with its own length limit and publish fields. mPhotoList is the shared state: onResult fills it
 * from picker results, each picker launch receives it as the preselection, and startCreate reads
 * it to attach media.
 */
package com.evterio.ugc.createugc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MyLogger;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.ugc.R;
import com.evterio.ugc.network.Api;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.PublishInfo;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.NetUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.imageShower.BottomMenuDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.ninegrid.CommonPermissionsDialog;

import java.util.ArrayList;
import java.util.List;

public class UgcCreateFragment extends Fragment implements UploadImageAdapter.AddMoreListener {
    /**
     * Counter target shown for the type 2 mode. The else branch in onCreateView sets the input
     * filter to this value plus 1000, so it admits 3000 characters.
     */
    public final static int DYNAMIC_COUNT = 2000;
    /**
     * Counter target and hard input limit for the type 0 and type 1 modes, applied in onCreateView
     * through an InputFilter.LengthFilter.
     */
    public static final int OTHER_COUNT = 300;
    private CommonPermissionsDialog permissionsDialog = null;


    private LinearLayout locationLayout;
    private TextView location;
    private TextView contentLength;
    private EditText contentEdit;
    private RecyclerView recyclerView;
    private BottomMenuDialog bottomMenu;
    private UploadImageAdapter adapter;
    /**
     * Current media selection, null until the first successful picker result. It is replaced
     * wholesale by onResult, and startCreate treats null and empty alike as no media.
     */
    private List<LocalMedia> mPhotoList;
    /**
     * Passed to glideOverride in every picker launch, so picker thumbnails load at 200 by 200.
     */
    private int photoWidth = 200;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as storage and
     * grantResults[1] as camera when both come back.
     */
    private String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final String WORD_TYPE = "WORD_TYPE";
    private static final String PAGE_TYPE = "PAGE_TYPE";
    private static final String COMMONT_ID = "COMMONT_ID";
    private static final String COMMONT_TITLE = "COMMONT_TITLE";
    private static final String COMMONT_PARENT_ID = "COMMONT_PARENT_ID";
    private static final String NAME_PINYIN = "NAME_PINYIN";
    private static final String USER_ID = "USER_ID";
    private static final String TYPE = "TYPE";
    private static final String COMMENT_TYPE = "COMMENT_TYPE";
    private static final String IS_CACHE = "IS_CACHE";
    /**
     * The three request codes tell onRequestPermissionsResult which picker to reopen: plain images
     * for the type 0 menu, compressed images otherwise, or video.
     */
    private static final int permission_photo_code = 3210;
    private static final int permission_photo_code9 = 3219;
    private static final int permission_video_code = 3220;
    private static final String ReadPhotoPermissionLog = "“示例应用”需要读取设备上的照片及文件用于读取/写入图片、文件、或者使用相机拍摄照片、视频等功能";
    private TextView rightText;
    private ImageView ivPublish;

    private int type;
    private String companyId;
    private String targetId;
    private String title;
    private String parentId;
    private String userId;
    private String commentType;
    private String namePinyin;
    private String isCache;

    private String locationAddress;
    private String wordType;
    private String pageType;

    /**
     * Builds the WORD_TYPE mode. A non-empty id makes onCreateView skip all comment fields and
     * call queryUserId with pageType.
     */
    public static UgcCreateFragment newInstance(String id,String pageType) {
        Bundle args = new Bundle();
        args.putString(WORD_TYPE, id);
        args.putString(PAGE_TYPE, pageType);
        UgcCreateFragment fragment = new UgcCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the comment-style modes when id is empty. Which of the other values are read depends
     * on type: 0 reads title, parent, user and comment type, 1 reads cache flag and pinyin, and
     * any other value reads only the cache flag.
     */
    public static UgcCreateFragment newInstance(String id, String commontId, String title, String parentId, int type, String userId, String commentType, String isCache, String namePinyin, String companyId) {
        Bundle args = new Bundle();
        args.putString(WORD_TYPE, id);
        args.putString(COMMONT_ID, commontId);
        args.putString(COMMONT_TITLE, title);
        args.putString(COMMONT_PARENT_ID, parentId);
        args.putString(USER_ID, userId);
        args.putString(COMMENT_TYPE, commentType);
        args.putString(IS_CACHE, isCache);
        args.putInt(TYPE, type);
        args.putString(NAME_PINYIN, namePinyin);
        // Stored under a literal key that onCreateView reads back under the same literal, so both
        // places must change together.
        args.putString("CIRCLE_COMPANYID", companyId);
        UgcCreateFragment fragment = new UgcCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires arguments set by one of the newInstance methods, since getArguments() is
     * dereferenced without a null check.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feugc_fragment_create_layout, container, false);
        // intViews must run before initTitle, because initTitle attaches the publish click
        // listener to ivPublish, which intViews looks up.
        intViews(view);
        initTitle(view);
        permissionsDialog = new CommonPermissionsDialog(getContext());
        wordType = getArguments().getString(WORD_TYPE);
        pageType = getArguments().getString(PAGE_TYPE);
        // An empty or null WORD_TYPE means a comment-style mode. The location row is hidden, and
        // the counter and filter start at the 300 limit before the type branches adjust them.
        if (TextUtils.isEmpty(wordType)) {
            locationLayout.setVisibility(View.GONE);
            type = getArguments().getInt(TYPE);
            targetId = getArguments().getString(COMMONT_ID);
            contentLength.setText("0/300");
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTHER_COUNT)});
            companyId = getArguments().getString("CIRCLE_COMPANYID");
            Logger.e("====companyId111", companyId);
            if (type == 0) {
                title = getArguments().getString(COMMONT_TITLE);
                parentId = getArguments().getString(COMMONT_PARENT_ID);
                userId = getArguments().getString(USER_ID);
                commentType = getArguments().getString(COMMENT_TYPE);
            } else if (type == 1) {
                isCache = getArguments().getString(IS_CACHE);
                namePinyin = getArguments().getString(NAME_PINYIN);
            } else {
                // Any type other than 0 or 1 lands here, overriding the 300 limit set above with a
                // 2000 label and a 3000-character filter.
                contentLength.setText("0/" + DYNAMIC_COUNT);
                contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DYNAMIC_COUNT + 1000)});
                isCache = getArguments().getString(IS_CACHE);
            }
        } else {
            // In this mode type keeps its default 0, no input filter is set, and the counter label
            // stays as the layout defines it until the first edit.
            queryUserId();
        }

        return view;
    }

    /**
     * Posts a JSON body with the access token, current time and wordType as actionId to a URL
     * derived from pageType. On success it stores the returned data.userId in the global
     * OnAirConsts.UGC_USER_ID, where other code can read it. The request is not awaited, so
     * startCreate can run before the value arrives.
     */
    private void queryUserId() {
        String url = Api.queryToBUerId(pageType);
        JSONObject params = new JSONObject();
        params.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        params.put("timeStamp", System.currentTimeMillis());
        params.put("actionId", wordType);
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + params.toJSONString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "getActionInfo data----" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    // Only a code of 0 updates the global user id. Any other code, or a body that
                    // fastjson cannot parse into an object, leaves the previous value in place.
                    if (code == 0) {
                        // 成功  code: "0"
                        JSONObject objectData = object.getJSONObject("data");
                        String userId = objectData.getString("userId");
                        OnAirConsts.UGC_USER_ID = userId;
                    }
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                // Failures are only logged, so the screen stays usable and publishing proceeds
                // without a refreshed user id.
                Log.d("TAG", "接口 getActionInfo error----" + throwable.getMessage());
                throwable.printStackTrace();
            }
        });
    }

    private void intViews(View view) {
        ivPublish = view.findViewById(R.id.iv_publish);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Three-column grid for the selected media thumbnails. UploadImageAdapter receives this
        // fragment as its AddMoreListener, which is how taps on its add cell reach
        // onAddButtonClick.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        adapter = new UploadImageAdapter(getActivity(), this, "ugc");
        recyclerView.setAdapter(adapter);


        contentEdit = view.findViewById(R.id.contentEdit);
        contentLength = view.findViewById(R.id.contentLength);
        locationLayout = view.findViewById(R.id.locationLayout);
        location = view.findViewById(R.id.location);
        // Keeps the counter label in step with every edit. Only afterTextChanged does work; the
        // other two callbacks are required by TextWatcher.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sContent = s.toString();
                // Only type exactly 2 shows the 2000 label here. Types 0 and 1, the WORD_TYPE mode
                // and any type above 2 show the 300 label, although types above 2 were given the
                // 3000 filter in onCreateView.
                if (type == 2) {
                    contentLength.setText(sContent.length() + "/" + DYNAMIC_COUNT);
                } else {
                    contentLength.setText(sContent.length() + "/" + OTHER_COUNT);
                }
            }
        });


    }

    public void getLocationStr() {
    }

    /**
     * Sets up the toolbar in the main color, with back navigation that finishes the host activity.
     * The right-hand text is labelled but hidden, so publishing goes only through ivPublish.
     */
    private void initTitle(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView title = view.findViewById(R.id.title);
        title.setText("上传发布");
        rightText = view.findViewById(R.id.rightText);
        rightText.setVisibility(View.GONE);
        rightText.setText("提交");
        // A logged-out user is sent to login instead of publishing, and the typed text stays in
        // the field for when they return.
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IService.getService(IUserData.class).isLogined()) {
                    startCreate();
                } else {
                    Router.launchLoginActivity(v.getContext());
                }
            }
        });


    }

    /**
     * Validates the text, builds a PublishInfo from the user profile, the current mode's fields
     * and mPhotoList, then starts publishing and closes the activity. When the network is down it
     * re-enables the button and stays on the screen.
     */
    private void startCreate() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("内容不能为空");
            return;
        }
        // Disabled before any further work so a second tap cannot start a second publish. Only the
        // offline branch below turns it back on.
        ivPublish.setEnabled(false);
        List<String> sources = new ArrayList<>();
        PublishInfo info = new PublishInfo();
        // The nickname and avatar are defaults. Type 0 overwrites the title with the comment
        // title, while the other modes keep the nickname.
        info.setTitle(IService.getService(IUserData.class).getNickName());
        info.setImgPath(IService.getService(IUserData.class).getUserHead());
        info.setContent(content);
        info.setContentHtml(content);
        info.setLocationAddress(locationAddress);
        // Publish type is 1 for type 0, 2 for type 1 and 3 for every other type. The WORD_TYPE
        // mode sets none and instead passes wordType as the source and pageType.
        if (TextUtils.isEmpty(wordType)) {
            if (type == 0) {
                info.setTitle(title);
                info.setId(targetId);
                info.setParentId(parentId);
                info.setPublishType(1);
                info.setUserId(userId);
                info.setCommentType(commentType);
                info.setCompanyId(companyId);
            } else if (type == 1) {
                info.setModuleNamePinyin(namePinyin);
                info.setId(targetId);
                info.setIsCache(isCache);
                info.setCompanyId(companyId);
                info.setPublishType(2);
            } else {
                info.setId(targetId);
                info.setIsCache(isCache);
                info.setCompanyId(companyId);
                info.setPublishType(3);
            }
        } else {
            info.setSrc(wordType);
            info.setPageType(pageType);
        }

        // The type is set once per item, so the last item decides it. For example, a list holding
        // one video yields VIDEO plus that file's local path. Every item's path goes into sources
        // in selection order.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            for (LocalMedia media : mPhotoList) {
                if (media.getMimeType() == PictureMimeType.ofVideo()) {
                    info.setType(PublishInfo.PublishType.VIDEO);
                    info.setVideoLocalPath(media.getPath());
                } else {
                    info.setType(PublishInfo.PublishType.IMAGES);
                }
                sources.add(media.getPath());
            }
            // The first selected item doubles as the cover path, and the size is the item count: 1
            // for a video, up to 9 for images.
            info.setImgUrl(mPhotoList.get(0).getPath());
            info.setImgSize(mPhotoList.size());
        }
        // Set even with no media, so the publisher always receives a list, empty when nothing was
        // picked.
        info.setSource(sources);
        // Publishing is handed off before finishing, so the upload continues in the IPublish
        // service after this screen closes.
        if (NetUtils.isNetworkAvailable()) {
            IService.getService(IPublish.class).startPublish(info);
            getActivity().finish();
        } else {
            ivPublish.setEnabled(true);
            ToastUtils.show("请您检查网络是否连接");
        }

    }

    /**
     * Shows a bottom menu of media choices. Each choice opens PictureSelector right away when both
     * permissions were already granted; otherwise it requests them under a code that
     * onRequestPermissionsResult maps back to the same picker.
     */
    @Override
    public void onAddButtonClick() {
        // Both results are read when the menu opens, not when an item is tapped.
        final int cameraPerm = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA);
        final int storagePerm = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A type 0 comment gets only an images entry without compression. Every other mode also
        // gets compressed images and a short-video entry.
        if (TextUtils.isEmpty(wordType) && type == 0) {
            bottomMenu = new BottomMenuDialog.Builder(getActivity()).setTitle("添加素材").addMenu("图片", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomMenu.dismiss();
                    if (cameraPerm == PackageManager.PERMISSION_GRANTED && storagePerm == PackageManager.PERMISSION_GRANTED) {
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9)
                                .glideOverride(photoWidth, photoWidth)
                                .selectionMedia(mPhotoList)
                                .forResult(1);
                    } else {
                        // Below API 23 permissions are granted at install, so nothing is requested
                        // there. If the snapshot was not granted, the tap only dismisses the menu.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permission, permission_photo_code);
                            permissionsDialog.setTitleAndContent("存储权限和相机权限申请", ReadPhotoPermissionLog);
                            permissionsDialog.show();
                        }
                    }
                }
            }).create();
            bottomMenu.show();
        } else {
            // Same image picker as above but with compression enabled for images over 150, and a
            // different permission request code so the retry after granting also compresses.
            bottomMenu = new BottomMenuDialog.Builder(getActivity()).setTitle("添加素材").addMenu("图片", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomMenu.dismiss();
                    if (cameraPerm == PackageManager.PERMISSION_GRANTED && storagePerm == PackageManager.PERMISSION_GRANTED) {
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9)
                                .compress(true)
                                .minimumCompressSize(150)
                                .glideOverride(photoWidth, photoWidth)
                                .selectionMedia(mPhotoList)
                                .forResult(1);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permission, permission_photo_code9);
                            permissionsDialog.setTitleAndContent("存储权限和相机权限申请", ReadPhotoPermissionLog);
                            permissionsDialog.show();
                        }
                    }
                }
            }).addMenu("短视频", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomMenu.dismiss();
                    // Picks a single video between 2 and 60 seconds, with in-picker recording
                    // capped at 60 seconds. Its result comes back under code 2, separate from the
                    // images' code 1.
                    if (cameraPerm == PackageManager.PERMISSION_GRANTED && storagePerm == PackageManager.PERMISSION_GRANTED) {
                        //限制时长
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .glideOverride(photoWidth, photoWidth)
                                .selectionMedia(mPhotoList)
                                .videoMaxSecond(60)//显示多少秒以内的视频or音频也可适用, 单位s
                                .videoMinSecond(2)//显示多少秒以上的视频or音频也可适用, 单位s
                                .recordVideoSecond(60)
                                .forResult(2);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permission, permission_video_code);
                            permissionsDialog.setTitleAndContent("存储权限和相机权限申请", ReadPhotoPermissionLog);
                            permissionsDialog.show();
                        }
                    }
                }
            }).create();
            bottomMenu.show();
        }
    }

    /**
     * Reopens the picker that the tapped menu entry would have opened, chosen by requestCode. The
     * rationale dialog shown alongside the request is closed first, whatever the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs even for request codes this fragment did not issue, since every result passes
        // through here.
        permissionsDialog.dismiss();
        //权限申请结果回调
        if (grantResults.length == 2) {
            // With both entries of the permission array requested, both must be granted. For
            // example, [GRANTED, DENIED] goes to the toast.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == permission_photo_code) {
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(9)
                            .glideOverride(photoWidth, photoWidth)
                            .selectionMedia(mPhotoList)
                            .forResult(1);
                } else if (requestCode == permission_photo_code9) {
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(9)
                            .compress(true)
                            .minimumCompressSize(150)
                            .glideOverride(photoWidth, photoWidth)
                            .selectionMedia(mPhotoList)
                            .forResult(1);
                } else if (requestCode == permission_video_code) {
                    //限制时长
                    PictureSelector.create(getActivity())
                            .openGallery(PictureMimeType.ofVideo())
                            .maxSelectNum(1)
                            .glideOverride(photoWidth, photoWidth)
                            .selectionMedia(mPhotoList)
                            .videoMaxSecond(60)//显示多少秒以内的视频or音频也可适用, 单位s
                            .videoMinSecond(2)//显示多少秒以上的视频or音频也可适用, 单位s
                            .recordVideoSecond(60)
                            .forResult(2);
                }


            } else {
                //没有授权值
                MyLogger.i("TAG", "onRequestPermissionsResult: write_no");
                Toast.makeText(getContext(), "未开启手机存储权限或者拍照权限,请前往系统设置", Toast.LENGTH_LONG).show();
            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Handles a result array that is not of length 2 but has its first entry granted,
            // reopening the same pickers as the branch above.
            if (requestCode == permission_photo_code) {
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .glideOverride(photoWidth, photoWidth)
                        .selectionMedia(mPhotoList)
                        .forResult(1);
            } else if (requestCode == permission_photo_code9) {
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .compress(true)
                        .minimumCompressSize(150)
                        .glideOverride(photoWidth, photoWidth)
                        .selectionMedia(mPhotoList)
                        .forResult(1);
            } else if (requestCode == permission_video_code) {
                //限制时长
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .glideOverride(photoWidth, photoWidth)
                        .selectionMedia(mPhotoList)
                        .videoMaxSecond(60)//显示多少秒以内的视频or音频也可适用, 单位s
                        .videoMinSecond(2)//显示多少秒以上的视频or音频也可适用, 单位s
                        .recordVideoSecond(60)
                        .forResult(2);
            }
        } else {
            //没有授权值
            MyLogger.i("TAG", "onRequestPermissionsResult: write_no");
            // Also reached when grantResults is empty, so a request that returns no results shows
            // the settings toast.
            Toast.makeText(getContext(), "未开启手机存储权限或者拍照权限,请前往系统设置", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Receives picker results under the codes passed to forResult: 1 for images and 2 for video.
     * Any result other than RESULT_OK is ignored, leaving mPhotoList and the grid as they were.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 解析选择结果
                    mPhotoList = PictureSelector.obtainMultipleResult(data);
                    // The picker was seeded with the earlier mPhotoList, so the returned list is
                    // the complete selection and replaces the old one rather than adding to it.
                    adapter.setData(mPhotoList);
                    adapter.notifyDataSetChanged();
                    Log.e("TAG", "onActivityResult:" + mPhotoList.size());
                    break;
                case 2:
                    // Kept so a rejected video can be undone. An accepted video replaces any
                    // images chosen earlier, since mPhotoList becomes the returned one-item list.
                    List<LocalMedia> previous = mPhotoList;
                    mPhotoList = PictureSelector.obtainMultipleResult(data);
                    // With maxSelectNum(1) there is at most one item, so videoPath ends up as that
                    // item's path, or stays empty if nothing came back.
                    String videoPath = "";
                    if (mPhotoList != null && mPhotoList.size() > 0) {
                        for (LocalMedia media : mPhotoList) {
                            videoPath = media.getPath();
                        }
                    }
                    // Only paths ending in mp4 are accepted. An empty videoPath also falls through
                    // to the else branch and updates the adapter with the returned list.
                    if (!TextUtils.isEmpty(videoPath) && !videoPath.endsWith("mp4")) {
                        // The extension is the text after the last dot. For example, "/a/clip.mov"
                        // shows "mov", while a path with no dot gives lastIndexOf of -1, so the
                        // whole path is shown.
                        ToastUtils.show("暂不支持." + videoPath.substring(videoPath.lastIndexOf(".") + 1, videoPath.length()) + "格式视频");
                        if (mPhotoList != null) {
                            // Restored so that startCreate publishes nothing from the rejected
                            // pick and keeps the earlier selection.
                            mPhotoList = previous;
                        }
                    } else {
                        adapter.setData(mPhotoList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
