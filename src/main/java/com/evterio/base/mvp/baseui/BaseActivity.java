/*
 * Base of the presenter-backed screens. onCreate sets the layout, creates the main presenter and
 * attaches this screen as its view, then fills each field marked @InjectPresenter with a new
 * presenter attached the same way. Only after that does it call initView and initData, so both can
 * already use every presenter. onDestroy detaches the main presenter before the platform teardown.
 * Toasts and errors both go through the shared toast helper.
 */
package com.evterio.base.mvp.baseui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evterio.base.mvp.inject.InjectPresenter;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.lang.reflect.Field;

/**
 * A screen with a presenter: sets getLayoutId(), attaches itself to createPresenter() (and to
 * every @InjectPresenter field), then initView and initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends com.zenbefen.evterio.base.ui.BaseActivity implements BaseView {

    protected P mPresenter;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // createPresenter may return null; the null check lets a screen without a presenter skip
        // attachment.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Runs before initView so that injected fields are already set when the subclass setup
        // reads them.
        injectPresenters();
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    private void injectPresenters() {
        // getDeclaredFields lists only the concrete class's own fields, so marked fields declared
        // in a superclass are not filled.
        for (Field field : getClass().getDeclaredFields()) {
            if (field.getAnnotation(InjectPresenter.class) == null) {
                continue;
            }
            try {
                // The field's declared type must be a concrete presenter with a no-argument
                // constructor; a reflective failure becomes an IllegalStateException, and a
                // non-presenter type fails the cast.
                BasePresenter presenter = (BasePresenter) field.getType().getDeclaredConstructor().newInstance();
                presenter.attachView(this);
                // Lets private fields be assigned.
                field.setAccessible(true);
                field.set(this, presenter);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + field.getType(), e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaching before super.onDestroy drops the presenter's reference to this screen, so
            // getView returns null afterwards.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
