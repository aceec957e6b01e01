/*
 * Builds a single input row in code and, on send, posts a JSON body to the comment endpoint. The
 * body is made from every fragment argument plus the trimmed text and the current user's id,
 * nickname and portrait. The reply's code field decides the outcome: 0 notifies the listener, any
 * other code shows the server's message, and a transport error shows a fixed failure toast.
 * setListener must be called before sending for success to reach the caller, because the listener
 * is a plain field that is not saved with the fragment.
 */
package com.evterio.add_comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * The comment box of the detail pages: the user writes a comment (or a reply, when the bundle
 * names the comment it answers) and sends it; the listener hears when it was accepted.
 */
public class CommentDialog extends DialogFragment {

    /** The comment was accepted. */
    public interface CommentResultListener {
        void onSuccess();
    }

    private CommentResultListener listener;
    private EditText input;

    /**
     * Each bundle entry later becomes a field of the request body, so the bundle's keys are sent
     * as JSON field names.
     */
    public static CommentDialog newInstance(Bundle bundle) {
        CommentDialog dialog = new CommentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(CommentResultListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        input = new EditText(getContext());
        input.setHint(R.string.comment_hint);
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        // Zero width with weight 1 lets the input take whatever room the button leaves.
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(send);
        return layout;
    }

    private void send() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast
        // before any request is made.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        // With no arguments, the body holds only the content and user fields.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        JSONObject body = new JSONObject();
        for (String key : args.keySet()) {
            body.put(key, args.get(key));
        }
        IUserData user = IService.getService(IUserData.class);
        // These four fields are put after the argument loop, so they replace any argument of the
        // same name; for example, a bundle "content" is overwritten by the typed text.
        body.put("content", content);
        body.put("userId", user.getUserId());
        body.put("userName", user.getNickName());
        body.put("portrait", user.getUserHead());
        DefaultHttpManager.getInstance().postJsonStringForData(2, CommonApi.createComment(), body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // A null parse result is handled as a failure below.
                JSONObject result = JSONObject.parseObject(response);
                // Only a code of 0 counts as success.
                if (result != null && result.getIntValue("code") == 0) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    ToastUtils.show(result == null ? "评论失败" : result.getString("message"));
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                ToastUtils.show("评论失败");
            }
        });
    }
}
