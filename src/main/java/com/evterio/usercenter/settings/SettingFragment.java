/*
 * Hosts the settings screen, where each row's click is routed through one shared onClick by view
 * id: clearing the cache after a confirm dialog, choosing one of four title font sizes, opening
 * the about and feedback screens, or opening the update screen. The font size is read back from
 * SpManager under "TITLE_FONT_SIZE_KEY" when the view is built and shown as a label. An update
 * check starts when the view is built, and its callback stores whether an update exists and its
 * link in two fields that the version row reads later. The cache size label is refreshed on each
 * resume.
 */
package com.evterio.usercenter.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evterio.usercenter.R;
import com.evterio.usercenter.aboutUs.AboutUsActivity;
import com.evterio.usercenter.feedback.FeedBackActivity;
import com.evterio.usercenter.utils.FileCacheUtils;
import com.evterio.usercenter.version.VersionUpdateActivity;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.dialog.CommonDialog;
import com.zenbefen.evterio.base.utils.AppUpdateVersion;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.imageShower.BottomMenuDialog;

public class SettingFragment extends Fragment implements View.OnClickListener {


    /**
     * Font sizes offered in the menu, from smallest to largest: 13, 15, 17, 19. The same values
     * are saved to SpManager and mapped back to labels by getTextWithSize.
     */
    private static final int FONT_SMALLEST = 13;
    private static final int FONT_BIT = 17;
    private static final int FONT_BIGIST = 19;
    private static final int FONT_MIDDLE = 15;

    /**
     * 清除缓存
     */
    private LinearLayout clearLayout;

    /**
     * 反馈问题界面的控件
     */
    private LinearLayout feedBack;

    /**
     * 字体大小
     */
    private LinearLayout fontLayout;

    /***
     * 关于我们
     */
    private LinearLayout aboutusLayout;

    private TextView cacheSize;

    private TextView fontSize;

    /**
     * 版本更新布局
     */
    private LinearLayout versionLayout;

    /**
     * Created in initView, so it exists before addListener sets its callback.
     */
    private AppUpdateVersion mAppUpdateVersion;

    /**
     * 是否有新版本
     */
    private boolean isUpdate;

    /**
     * 新版下载地址
     */
    private String downUrl;

    /**
     * Kept as a field so that the menu item listeners, built before create() returns, can dismiss
     * the dialog they belong to.
     */
    private BottomMenuDialog bottomMenu;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uc_fragment_settings_layout, container, false);
        // initView must run first, because addListener attaches listeners to the views it finds
        // and to the AppUpdateVersion it creates.
        this.initView(view);
        this.addListener();
        return view;
    }

    private void addListener() {
        clearLayout.setOnClickListener(this);
        fontLayout.setOnClickListener(this);
        aboutusLayout.setOnClickListener(this);
        feedBack.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        // Only records the result; nothing is launched here, the version row click decides what to
        // do with it.
        mAppUpdateVersion.setCallBack(new AppUpdateVersion.UpdateCallBack() {
            @Override
            public void updateDownUrl(boolean isUpdate, String downUrl) {
                SettingFragment.this.isUpdate = isUpdate;
                SettingFragment.this.downUrl = downUrl;
            }
        });

    }

    private void initView(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        TextView title = view.findViewById(R.id.title);
        title.setText("系统设置");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        clearLayout = view.findViewById(R.id.clearLayout);
        fontLayout = view.findViewById(R.id.fontLayout);
        aboutusLayout = view.findViewById(R.id.aboutusLayout);
        versionLayout = view.findViewById(R.id.versionLayout);
        feedBack = view.findViewById(R.id.feedback);
        cacheSize = view.findViewById(R.id.cacheSize);
        fontSize = view.findViewById(R.id.fontSize);
        // Defaults to FONT_MIDDLE when nothing has been saved, so a first visit shows "中".
        int sizeValue = SpManager.getInstance().get("TITLE_FONT_SIZE_KEY", FONT_MIDDLE);
        fontSize.setText(getTextWithSize(sizeValue));
        mAppUpdateVersion = new AppUpdateVersion(getActivity());
        // Starts the update check as soon as the view is built, rather than waiting for the
        // version row to be clicked.
        mAppUpdateVersion.checkUpdateVersion(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume, so the label catches up after the cache was cleared or grew
        // while another screen was open.
        getCurrentCacheSize();
    }

    private void getCurrentCacheSize() {
        try {
            cacheSize.setText(FileCacheUtils.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.clearLayout) {
            CommonDialog dialog = new CommonDialog(getContext());
            // The left button confirms and the right one cancels, so the clearing work is bound to
            // the left listener.
            dialog.setLeftButtonText("确定");
            dialog.setRightButtonText("取消");
            dialog.setMessage("确定要清除所有缓存嘛?");
            dialog.setLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileCacheUtils.clearAllCache(getContext());
                    dialog.dismiss();
                    // The label is blanked rather than recomputed; the next onResume fills it in
                    // again.
                    cacheSize.setText("");
                }
            });
            dialog.setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (vid == R.id.fontLayout) {
            bottomMenu = new BottomMenuDialog.Builder(getActivity())
                    .setTitle("设置字体大小")
                    .addMenu("小", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each size item does the same four steps: close the menu, apply the
                            // size through RippleApi, persist it under the key read in initView,
                            // and update the label.
                            bottomMenu.dismiss();
                            RippleApi.getInstance().setCurrentFontSize(FONT_SMALLEST);
                            SpManager.getInstance().setCommit("TITLE_FONT_SIZE_KEY", FONT_SMALLEST);
                            fontSize.setText(getTextWithSize(FONT_SMALLEST));
                        }
                    })
                    .addMenu("中", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomMenu.dismiss();
                            RippleApi.getInstance().setCurrentFontSize(FONT_MIDDLE);
                            SpManager.getInstance().setCommit("TITLE_FONT_SIZE_KEY", FONT_MIDDLE);
                            fontSize.setText(getTextWithSize(FONT_MIDDLE));
                        }
                    })
                    .addMenu("大", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomMenu.dismiss();
                            RippleApi.getInstance().setCurrentFontSize(FONT_BIT);
                            SpManager.getInstance().setCommit("TITLE_FONT_SIZE_KEY", FONT_BIT);
                            fontSize.setText(getTextWithSize(FONT_BIT));
                        }
                    })
                    .addMenu("特大", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomMenu.dismiss();
                            RippleApi.getInstance().setCurrentFontSize(FONT_BIGIST);
                            SpManager.getInstance().setCommit("TITLE_FONT_SIZE_KEY", FONT_BIGIST);
                            fontSize.setText(getTextWithSize(FONT_BIGIST));
                        }
                    })
                    .create();
            bottomMenu.show();
        } else if (vid == R.id.aboutusLayout) {
            AboutUsActivity.launch(getActivity());
        } else if (vid == R.id.feedback) {
            FeedBackActivity.launch(getActivity());
        } else if (vid == R.id.versionLayout) {
            // The update screen is opened only when the callback has reported an update and a
            // non-empty link; any other case, including a check that hasn't answered yet, gives
            // the toast.
            if (!TextUtils.isEmpty(downUrl) && isUpdate) {
                VersionUpdateActivity.launch(getActivity(), downUrl);
            } else {
                ToastUtils.show("当前已是最新版本");
            }
        }
    }

    /**
     * Maps a stored size to its label; any value that isn't one of the four constants falls
     * through to "中". For example, 17 gives "大", and a stored 14 gives "中".
     */
    private String getTextWithSize(int size) {
        if (size == FONT_SMALLEST) {
            return "小";
        } else if (size == FONT_BIT) {
            return "大";
        } else if (size == FONT_BIGIST) {
            return "特大";
        } else {
            return "中";
        }
    }
}
