// Stand-in for XUI's com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog: a plain Dialog
// with a title, text, an optional input, a list of items and up to two buttons, laid out in code.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final Builder mBuilder;
    private EditText mInput;
    private final List<Integer> mChecked = new ArrayList<>();

    MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        setCancelable(builder.cancelable);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addText(layout, builder.title);
        addText(layout, builder.content);
        if (builder.customLayout != 0) {
            layout.addView(LayoutInflater.from(builder.context).inflate(builder.customLayout, layout, false));
        }
        if (builder.inputCallback != null) {
            mInput = new EditText(builder.context);
            mInput.setHint(builder.inputHint);
            mInput.setText(builder.inputPrefill);
            if (builder.inputType != 0) {
                mInput.setInputType(builder.inputType);
            }
            layout.addView(mInput);
        }
        if (builder.multiChecked != null) {
            for (Integer i : builder.multiChecked) {
                mChecked.add(i);
            }
        }
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            TextView item = addText(layout, builder.items.get(i));
            item.setOnClickListener(v -> onItemClick(v, position));
        }
        addButton(layout, builder.positiveText, DialogAction.POSITIVE, builder.onPositive);
        addButton(layout, builder.negativeText, DialogAction.NEGATIVE, builder.onNegative);
        setContentView(layout);
    }

    private TextView addText(LinearLayout layout, CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        if (text != null) {
            layout.addView(view);
        }
        return view;
    }

    private void addButton(LinearLayout layout, CharSequence text, DialogAction action, SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        TextView button = addText(layout, text);
        button.setOnClickListener(v -> {
            if (action == DialogAction.POSITIVE && mBuilder.inputCallback != null) {
                mBuilder.inputCallback.onInput(this, mInput.getText());
            }
            if (action == DialogAction.POSITIVE && mBuilder.multiCallback != null) {
                CharSequence[] texts = new CharSequence[mChecked.size()];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = mBuilder.items.get(mChecked.get(i));
                }
                mBuilder.multiCallback.onSelection(this, mChecked.toArray(new Integer[0]), texts);
            }
            if (callback != null) {
                callback.onClick(this, action);
            }
            dismiss();
        });
    }

    private void onItemClick(View view, int position) {
        CharSequence text = mBuilder.items.get(position);
        if (mBuilder.listCallback != null) {
            mBuilder.listCallback.onSelection(this, view, position, text);
            dismiss();
        } else if (mBuilder.singleCallback != null) {
            mBuilder.singleCallback.onSelection(this, view, position, text);
        } else if (mBuilder.multiCallback != null) {
            if (!mChecked.remove((Integer) position)) {
                mChecked.add(position);
            }
        }
    }

    public EditText getInputEditText() {
        return mInput;
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        boolean cancelable = true;
        int customLayout;
        final List<CharSequence> items = new ArrayList<>();
        ListCallback listCallback;
        ListCallbackSingleChoice singleCallback;
        ListCallbackMultiChoice multiCallback;
        Integer[] multiChecked;
        InputCallback inputCallback;
        CharSequence inputHint;
        CharSequence inputPrefill;
        int inputType;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * wrapInScrollView is ignored here and the inflated layout is added directly to the
         * column, whereas the library puts the custom view inside a ScrollView when it is true.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customLayout = layoutRes;
            return this;
        }

        public Builder items(CharSequence... items) {
            for (CharSequence item : items) {
                this.items.add(item);
            }
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /**
         * selectedIndex is dropped, so no item starts checked, whereas the library pre-selects the
         * item at that index.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.singleCallback = callback;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.multiChecked = selectedIndices;
            this.multiCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /**
         * allowEmptyInput is ignored, so the positive button works on empty text; when it is
         * false, the library keeps that button disabled while the input is empty.
         */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        /**
         * Stores nothing, so input length is unlimited here; the library disables the positive
         * button while the text length is outside minLength to maxLength.
         */
        public Builder inputRange(int minLength, int maxLength) {
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
