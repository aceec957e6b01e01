/*
 * Adds data binding to BaseVmActivity. onCreate calls initDataBind before the view model exists.
 * That call inflates the binding named by the DB type argument with no parent, makes this activity
 * its lifecycle owner, and sets its root as the content view.
 */
package com.belnolio.comon.base.activity;

import androidx.databinding.ViewDataBinding;

import com.belnolio.comon.base.viewmodel.BaseViewModel;
import com.belnolio.comon.ext.ViewBindingExtKt;

/**
 * 包含 ViewModel 与 DataBinding 的 Activity 基类：按第二个泛型参数生成布局
 */
public abstract class BaseVmDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseVmActivity<VM> {
    private DB mDatabind;

    public DB getMDatabind() {
        return mDatabind;
    }

    @Override
    protected void initDataBind() {
        mDatabind = ViewBindingExtKt.inflateWithGeneric(this, getLayoutInflater(), null, false);
        mDatabind.setLifecycleOwner(this);
        setContentView(mDatabind.getRoot());
    }
}
