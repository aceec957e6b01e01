package com.zenbefen.evterio.base.utils;

import android.view.View;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.model.Model;
import com.zenbefen.evterio.base.ui.presenter.CardPresenter;

/**
 * Keeps a card's model and presenter on its view, so that the view's handlers can reach them.
 */
public class ModelUtils {

    public static void bindModel(View view, Model model) {
        view.setTag(R.id.card_model_tag, model);
    }

    public static void bindCardPresenter(View view, CardPresenter presenter) {
        view.setTag(R.id.card_presenter_tag, presenter);
    }
}
