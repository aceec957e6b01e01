/*
 * Sends the two invitation-code requests for BindCodeActivity and passes each raw response string
 * back to the view. queryFansByid posts the current user's id and delivers the result to
 * controlResult. bindCode posts the entered code and delivers the result to bindCodeResult.
 * Failures only log and toast, except that a failed bind also calls bindCodeResult with null so
 * the view can close its loading dialog.
 */
package com.evterio.usercenter.bindcode;

import android.util.Log;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.HashMap;
import java.util.Map;

public class BindCodePresenterImpl extends BasePresenter<BaseModel,BindCodeContract.BindCodeView> implements BindCodeContract.IBindCodePresenter{

    @Override
    public void queryFansByid() {
        String url = Api.queryFansById();
        Map<String, String> body = new HashMap<>();
        // The user id is read from the shared IUserData service at call time, so it belongs to
        // whoever is signed in when the screen loads.
        body.put("id",IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().callForStringData(1, url, body, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                Log.d("TAG", "/queryFansById success: " + result);
                getView().controlResult(result);
            }
            @Override
            public void onResponseError(Throwable exception) {
                Log.d("TAG", "/queryFansById error: " + exception.getMessage());
                getView().showToast("请检查网络");
            }
        });
    }

    @Override
    public void bindCode(String code) {
        String url = Api.validateInvitationCode();
        Map<String, String> body = new HashMap<>();
        body.put("code",code);
        DefaultHttpManager.getInstance().callForStringData(1, url, body, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                Log.d("TAG", "/validateInvitationCode success: " + result);
                getView().bindCodeResult(result);
            }
            @Override
            public void onResponseError(Throwable exception) {
                Log.d("TAG", "/validateInvitationCode error: " + exception.getMessage());
                getView().showToast("绑定失败");
                // A null result makes bindCodeResult dismiss the dialog and show its own failure
                // toast.
                getView().bindCodeResult(null);
            }
        });
    }
}
