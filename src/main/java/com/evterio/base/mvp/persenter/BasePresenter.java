/*
 * Holds a presenter's view and its lazily built model. The screen calls attachView on creation and
 * detachView on teardown, so getView returns null outside that span. getModel builds the model on
 * its first call, by reflection, from the subclass's first generic type argument, and reuses it
 * after that.
 */
package com.evterio.base.mvp.persenter;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.base.mvp.model.BaseModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A presenter: its model (made from the first type argument) does the requests, its view
 * (attached by the screen) shows the answers.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {

    private M model;
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public M getModel() {
        if (model == null) {
            // Only the direct superclass is read: a presenter declared as extending
            // BasePresenter<X, V> with a concrete class X yields X, while a raw subclass or a type
            // variable falls back to BaseModel.
            Type type = getClass().getGenericSuperclass();
            Class<?> modelClass = BaseModel.class;
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    modelClass = (Class<?>) arg;
                }
            }
            try {
                // The model class needs a no-argument constructor; a failure surfaces as
                // IllegalStateException.
                model = (M) modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + modelClass, e);
            }
        }
        return model;
    }
}
