/*
 * Turns each BaseResponse this loading observer receives into callbacks: success hands the data to
 * handleResponseData, while a failure goes to handleResponseFail and, unless that returns true,
 * shows its non-empty error message as a toast.
 */
package com.belnolio.comon.rx.observer;

import android.app.Activity;
import android.content.Context;

import com.belnolio.comon.net.BaseResponse;
import com.belnolio.comon.util.ToastUtil;
import com.belnolio.comon.util.ValidateUtils;

/**
 * @descripe: Http请求回调
 */
public abstract class BaseHttpObserver<T> extends LoadingObserver<BaseResponse<T>> {

    public BaseHttpObserver(Context context) {
        super(context);
    }

    public BaseHttpObserver(Context context, boolean cancelable){
        super(context, cancelable);
    }

    abstract public void handleResponseData(T data);

    /**
     * Return true to take over a failure and suppress the default toast; the default false lets it
     * show.
     */
    public boolean handleResponseFail(BaseResponse<T> data) {
        return false;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        Context context = getContext();
        // Responses arriving after the Activity began finishing are dropped, so no callback
        // touches a closing screen.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        if (response.success()) {
            handleResponseData(response.getData());
        } else if (!"C0220".equals(response.getErrCode())){
            if (handleResponseFail(response)) {
                return;
            }

            if (ValidateUtils.isNotEmptyString(response.getErrMsg())){
                ToastUtil.success(response.getErrMsg());
            }
        }
    }
}
