/*
 * Edits a single profile value in a text field built in code and returns it in one of two ways.
 * newInstance stores the field key and the current value as arguments, and onCreateView fills the
 * field and wires the save button. For the nickname and the description, the trimmed text goes
 * back in the result intent with no request. For every other key, the text is posted to
 * updateFansById under that key, copied into UserInfoManager on success, and the activity finishes
 * with a refresh flag.
 */
package com.evterio.usercenter.modify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.userinfo.UserInfoManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * Edits one profile field (ModifyType). The name and the description go back to the profile
 * page ("modifyName", "modifyDesc"), which saves them with the head picture; any other field is
 * saved here and the profile page refreshes.
 */
public class ModifyUserInfoFragment extends Fragment {

    /**
     * These are argument keys. Arguments survive re-creation, so the type and the first value are
     * always read from them, not from fields.
     */
    private static final String TYPE = "TYPE";
    private static final String PRE_VALUE = "PRE_VALUE";

    public static ModifyUserInfoFragment newInstance(String type, String preValue) {
        ModifyUserInfoFragment fragment = new ModifyUserInfoFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(PRE_VALUE, preValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null here, which holds when the fragment is made through
        // newInstance.
        final String type = getArguments().getString(TYPE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(getContext());
        input.setText(getArguments().getString(PRE_VALUE));
        Button save = new Button(getContext());
        save.setText("保存");
        // The text is trimmed when the button is clicked, so "  Ann " is saved as "Ann" and a
        // blank field is sent as an empty string.
        save.setOnClickListener(v -> save(type, input.getText().toString().trim()));
        layout.addView(input);
        layout.addView(save);
        return layout;
    }

    private void save(final String type, final String value) {
        // These two keys skip the network entirely. The value is returned under "modifyName" or
        // "modifyDesc" for the opener to save.
        if (ModifyType.MODIFYNICKNAME.equals(type) || ModifyType.MODIFYUSERDESC.equals(type)) {
            Intent data = new Intent();
            data.putExtra(ModifyType.MODIFYNICKNAME.equals(type) ? "modifyName" : "modifyDesc", value);
            finish(data);
            return;
        }
        JSONObject body = new JSONObject();
        body.put("id", IService.getService(IUserData.class).getUserId());
        // The type string itself becomes the JSON key. For example, "email" with the value x gives
        // a body with "id" and "email": "x".
        body.put(type, value);
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.updateFansById(), body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSONObject.parseObject(response);
                // Success means the body parses and its code is 0. A null parse result or any
                // other code shows the failure toast and keeps the screen open.
                if (result != null && result.getIntValue("code") == 0) {
                    // The profile page redraws these from the user data.
                    if (ModifyType.MODIFYSEX.equals(type)) {
                        UserInfoManager.saveSex(value);
                    } else if (ModifyType.MODIFYBIRTHDAY.equals(type)) {
                        UserInfoManager.saveBirthday(value);
                    } else if (ModifyType.MODIFYPHONE.equals(type)) {
                        UserInfoManager.savePhone(value);
                    } else if (ModifyType.MODIFYEMAIL.equals(type)) {
                        UserInfoManager.saveEmail(value);
                    }
                    // true: the profile redraws only these base fields and keeps a pending name,
                    // description or head.
                    finish(new Intent().putExtra("refresh", true));
                } else {
                    ToastUtils.show("修改失败");
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                // Transport errors show the same toast as a refused update, and the screen stays
                // open so the user can try again.
                ToastUtils.show("修改失败");
            }
        });
    }

    /**
     * The reply can arrive after the fragment has left its activity. In that case nothing is set
     * and nothing is finished.
     */
    private void finish(Intent data) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
