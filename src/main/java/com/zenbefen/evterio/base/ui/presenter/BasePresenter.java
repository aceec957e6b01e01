/*
 * Base for binders that attach a Model to one view inside a card. CardPresenter calls internalBind
 * and internalUnbind, which wrap the subclass hooks bind and unbind, keep the current model and
 * track whether a bind is active; the owning CardPresenter is held only through a weak reference.
 */
package com.zenbefen.evterio.base.ui.presenter;

import android.view.View;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.model.Model;

import java.lang.ref.WeakReference;

public abstract class BasePresenter {

    private View view;
    private Model model;
    private boolean hasBind = false;
    private WeakReference<CardPresenter> cardPresenterWeakReference;

    public void setView(View v) {
        // A null view throws only when RippleApi is in debug mode; otherwise null is stored.
        if (v == null && RippleApi.getInstance().isDebug()) {
            throw new IllegalArgumentException("BasePresenter view = null");
        }
        view = v;
    }

    public void setCardPresenter(CardPresenter cardPresenter){
        cardPresenterWeakReference = new WeakReference<>(cardPresenter);
    }

    public CardPresenter getCardPresenter(){
        if(cardPresenterWeakReference != null){
            return cardPresenterWeakReference.get();
        }
        return null;
    }

    public View view() {
        return view;
    }

    public final Model model() {
        return model;
    }

    void internalBind(Model model) {
        // Binding again while bound first runs internalUnbind, so unbind is called before the next
        // bind.
        if (hasBind) {
            internalUnbind();
            if (hasBind && RippleApi.getInstance().isDebug()) {
                throw new IllegalArgumentException("must call super.unbind() in the method of unbind()");
            }
        }
        this.model = model;
        bind(model);
        hasBind = true;
    }

    void internalUnbind() {
        unbind();
        this.model = null;
        hasBind = false;
    }

    public void onHide() {

    }

    public void onShow() {

    }

    protected void unbind() {
    }

    protected abstract void bind(Model model);
}
