package com.zenbefen.evterio.base.ui.presenter;

import android.view.View;

import com.zenbefen.evterio.base.model.Model;
import com.zenbefen.evterio.base.ui.page.PageData;
import com.zenbefen.evterio.base.utils.ModelUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Data binder for card.
 */
public class CardPresenter {

    public final View view;
    private PageData pageData;
    private final List<BasePresenter> binders;

    public CardPresenter(View view) {
        this.view = view;
        binders = new LinkedList<>();
    }

    public void bind(final Model model) {
        // The ModelUtils calls run before any binder, so binders see the view already set up with
        // this model and presenter.
        ModelUtils.bindModel(view, model);
        ModelUtils.bindCardPresenter(view, this);
        // Binders run in the order they were added.
        for (BasePresenter presenter : binders) {
            presenter.internalBind(model);
        }
    }

    public void unbind() {
        for (BasePresenter presenter : binders) {
            presenter.internalUnbind();
        }
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    public PageData getPageData() {
        return pageData;
    }

    public void onShow() {
        for (BasePresenter presenter : binders) {
            presenter.onShow();
        }
    }

    public void onHide() {
        for (BasePresenter presenter : binders) {
            presenter.onHide();
        }
    }

    /**
     * Add a model binder to this card presenter.
     *
     * @param binder
     * @return this
     */
    public CardPresenter add(BasePresenter binder) {
        // A viewId of 0 binds to the card's root view, because set() uses the root for any id that
        // is not positive.
        return add(0, binder);
    }

    /**
     * Add a model binder to this card presenter.
     *
     * @param viewId
     * @param binder
     * @return this
     */
    public CardPresenter add(int viewId, BasePresenter binder) {
        return set(viewId, binder, false);
    }

    /**
     * Replace a model binder which binder to the view with {@param viewId}.
     * Any model binders bound to that view are removed,
     * then the new model binder is added.
     *
     * @param viewId
     * @param binder
     * @return this
     */
    public CardPresenter replace(int viewId, BasePresenter binder) {
        return set(viewId, binder, true);
    }

    /**
     * Remove a model binder which binder to the view with {@param viewId}
     *
     * @param viewId
     * @return this
     */
    public CardPresenter remove(int viewId) {
        Iterator<BasePresenter> iter = binders.iterator();
        while (iter.hasNext()) {
            BasePresenter binder = iter.next();
            // Matching uses each binder's own view id. Root-bound binders therefore match the root
            // view's id.
            if (binder.view().getId() == viewId) {
                binder.internalUnbind();
                iter.remove();
            }
        }
        return this;
    }

    private CardPresenter set(int viewId, BasePresenter binder, boolean remove) {
        if (remove) {
            remove(viewId);
        }
        // A positive id binds to that child view, and 0 or a negative id binds to the root view.
        // When findViewById finds nothing, setView receives null.
        binder.setView(viewId > 0 ? view.findViewById(viewId) : view);
        // Binders are appended, so a replaced binder moves to the end of the binding order.
        binders.add(binder);
        binder.setCardPresenter(this);
        return this;
    }

    /**
     * Get a model binder which binder to the view with {@param viewId}.
     * If {@param viewId} == 0 and there is only one model binder in this presenter,
     * then return the only one.
     *
     * @param viewId
     * @return
     */
    public BasePresenter get(int viewId) {
        // The shortcut applies only when there is exactly one binder. Otherwise 0 is matched
        // against view ids like any other value.
        if (viewId == 0 && binders.size() == 1) {
            return binders.get(0);
        }
        for (BasePresenter b : binders) {
            if (b.view().getId() == viewId) {
                return b;
            }
        }
        return null;
    }
}
