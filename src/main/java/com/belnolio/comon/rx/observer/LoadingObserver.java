/*
 * Ties a modal loading dialog to one subscription: onSubscribe opens it, onError and onComplete
 * close it through dismissLoading, and cancelling it disposes the Disposable it was given.
 * Subclasses override onNext for values. A subclass that overrides onError or onComplete must call
 * super, or the dialog stays up.
 */
package com.belnolio.comon.rx.observer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.belnolio.common.databinding.LoadingDialogBinding;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 订阅时显示加载框，完成或出错时关闭。可取消的加载框被取消时，同时取消订阅
 */
public abstract class LoadingObserver<T> implements Observer<T> {
    private final Context mContext;
    private final boolean mCancelable;
    private Dialog mDialog;

    public LoadingObserver(Context context) {
        this(context, true);
    }

    public LoadingObserver(Context context, boolean cancelable) {
        mContext = context;
        mCancelable = cancelable;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // No dialog is built for a non-Activity context or for an Activity that is finishing; the
        // subscription then runs without one, and dismissLoading does nothing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new Dialog(mContext);
            mDialog.setContentView(LoadingDialogBinding.inflate(((Activity) mContext).getLayoutInflater()).getRoot());
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnCancelListener(dialog -> d.dispose());
            mDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
