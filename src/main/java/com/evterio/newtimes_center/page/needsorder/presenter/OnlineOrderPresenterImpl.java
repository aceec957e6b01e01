/*
 * Runs the order form's two requests and turns their responses into view calls. Submission parses
 * the body with org.json and reads an integer code: zero means success, and any other value shows
 * the server's message. The service type fetch parses with fastjson into ServiceSkillModel. It
 * passes the list on together with the caller's showPicker flag, so one request serves both the
 * silent prefetch and a tap that opens the picker.
 */
package com.evterio.newtimes_center.page.needsorder.presenter;

import com.alibaba.fastjson.JSON;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.newtimes_center.page.model.ServiceSkillModel;
import com.evterio.newtimes_center.page.needsorder.contract.OnlineOrderContract;
import com.evterio.newtimes_center.page.needsorder.model.OnlineOrderModelImpl;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineOrderPresenterImpl extends BasePresenter<OnlineOrderModelImpl, OnlineOrderContract.OnlineOrderView> {


    public void querySubmitOrder(String data){

        getModel().querySubmitOrder(data, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                try {
                    // The response must hold code. A body that is not JSON or has no code ends in
                    // the catch, which shows the general failure message; so does a missing message.
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    String message = object.optString("message", "提交失败");
                    if(code == 0) {
                        // Success first tells the fragment, which enables the button and finishes
                        // its activity, and then shows the confirmation toast.
                        getView().querySubmitOrderSuccess();
                        getView().showToast("提交成功，等待后台审核");
                    } else {
                        // Any nonzero code, for example 1, shows the server's message. Through the
                        // fragment's showToast, this also enables the submit button again.
                        getView().showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showToast("提交失败");
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                // A network failure shows the same general failure message, which also enables the
                // submit button again.
                getView().showToast("提交失败");
            }
        });
    }
    public void getSortList(boolean showPicker, Map<String, String> params) {
        getModel().getSortList(params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                ServiceSkillModel skillModel = JSON.parseObject(data,  ServiceSkillModel.class);
                // A null parse result or missing data sends nothing to the view, so the fragment's
                // cached list stays as it was.
                if(skillModel != null && skillModel.getData() != null) {
                    getView().getSortListSuccess(showPicker, skillModel.getData());
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
            }
        });
    }
}
