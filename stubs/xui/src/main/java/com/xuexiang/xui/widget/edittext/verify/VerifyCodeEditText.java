// Stand-in for XUI's com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText: one numeric
// EditText of a fixed length (6 digits) in place of the row of digit boxes. Each change is
// reported to the input listener; reaching the length reports completion, emptying it a clear.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Wraps one number-only EditText in a FrameLayout and sends focus requests straight to it; after
 * each edit a TextWatcher sorts the text by length into clear, complete or change. Edits made
 * before a listener is set are not reported, and clearInputValue also reports a clear.
 */
public class VerifyCodeEditText extends FrameLayout {
    private static final int CODE_LENGTH = 6;

    public interface OnInputListener {
        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }

    private final EditText mEditText;
    private OnInputListener mOnInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnInputListener == null) {
                    return;
                }
                String input = s.toString();
                if (input.isEmpty()) {
                    mOnInputListener.onClear();
                } else if (input.length() == CODE_LENGTH) {
                    mOnInputListener.onComplete(input);
                } else {
                    mOnInputListener.onChange(input);
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    public String getInputValue() {
        return mEditText.getText().toString();
    }

    public void clearInputValue() {
        mEditText.setText("");
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return mEditText.requestFocus(direction, previouslyFocusedRect);
    }
}
