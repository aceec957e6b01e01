/*
 * Binds a placeholder card by writing either a null-model note or the model's template name into
 * its title text view.
 */
package com.zenbefen.evterio.base.ui.presenter;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.model.Model;
import com.zenbefen.evterio.base.utils.ViewUtils;

public class UnknownCardPresenter extends BasePresenter {

    @Override
    protected void bind(Model model) {
        String title = "";
        if (model == null) {
            title = "mode = null";
        } else {
            title = "template = " + model.getTemplate();
        }
        ViewUtils.setText(view(), R.id.title, title);
    }
}
