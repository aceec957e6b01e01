/*
 * Shows the installed version and starts an APK download from a URL given in the fragment's
 * arguments. newInstance stores the URL, and initView reads it back and creates the
 * AppUpdateVersion helper. Tapping the update label calls downloadApk directly, or on 4G first
 * asks for confirmation through show4GDialog. downloadApk is where the download starts, the label
 * changes and any confirmation dialog is closed.
 */
package com.evterio.usercenter.version;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.utils.AppUpdateVersion;
import com.zenbefen.evterio.base.utils.ApplicationUtils;
import com.zenbefen.evterio.base.utils.NetUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

public class VersionUpdateFragment extends Fragment {

    private String downUrl;
    private TextView tvVersionName, tvUpdate;
    /**
     * Set only by show4GDialog, so it stays null when the download starts without confirmation;
     * downloadApk checks for that before dismissing.
     */
    private AlertDialog dialog;
    private AppUpdateVersion mAppUpdateVersion;

    public static VersionUpdateFragment newInstance(String downUrl){
        VersionUpdateFragment fragment = new VersionUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("downUrl",downUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_version_update,null);
        initView(root);
        return root;
    }

    private void initView(View root) {
        tvVersionName = root.findViewById(R.id.tv_version_name);
        tvUpdate = root.findViewById(R.id.tv_version_update);
        tvVersionName.setText("V"+ ApplicationUtils.getVersionName(getActivity()));

        // The key must match newInstance, and this read relies on newInstance having set the
        // arguments bundle.
        downUrl = getArguments().getString("downUrl");
        mAppUpdateVersion = new AppUpdateVersion(getActivity());
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断4G网络下载
                if(NetUtils.is4G(getActivity())){
                    show4GDialog();
                }else{
                    downloadApk();
                }
            }
        });

    }

    private void show4GDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("当前处于移动网络，是否继续下载");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApk();
            }
        });
        // A null listener lets Cancel simply close the dialog without downloading.
        builder.setNegativeButton("取消",null);
        dialog = builder.show();
        // getButton returns the buttons here only because show() has already built the dialog, and
        // before that it would return null.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);//确定按钮
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);//取消按钮
        positiveButton.setTextColor(getActivity().getResources().getColor(R.color.black));
        negativeButton.setTextColor(getActivity().getResources().getColor(R.color.black));
    }

    private void downloadApk() {
        // An empty or null URL makes the tap do nothing and show no message. Without storage
        // permission only a toast appears and the label is left as it was, so the user can tap
        // again after granting it.
        if(!TextUtils.isEmpty(downUrl)){
            if (mAppUpdateVersion.checkStoragePermission(getActivity())) {
                mAppUpdateVersion.downFile(downUrl);
                tvUpdate.setBackgroundResource(R.drawable.iv_update_download_unselect);
                tvUpdate.setText("下载中");
                if(dialog != null){
                    dialog.dismiss();
                }
            } else {
                ToastUtils.show("请同意读取权限");
            }
        }
    }
}
