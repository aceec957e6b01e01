// Stand-in for XUI's com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet: a plain Dialog with
// an optional title, header views and a list of items.
package com.xuexiang.xui.widget.dialog.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
    }

    public static class BottomListSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(BottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context mContext;
        private CharSequence mTitle;
        private final List<View> mHeaders = new ArrayList<>();
        private final List<String> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;
        private boolean mIsCenter;

        public BottomListSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomListSheetBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public BottomListSheetBuilder addHeaderView(View view) {
            mHeaders.add(view);
            return this;
        }

        public BottomListSheetBuilder addItem(String text) {
            mItems.add(text);
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public BottomListSheetBuilder setIsCenter(boolean isCenter) {
            mIsCenter = isCenter;
            return this;
        }

        public BottomSheet build() {
            BottomSheet sheet = new BottomSheet(mContext);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                layout.addView(title);
            }
            for (View header : mHeaders) {
                layout.addView(header);
            }
            for (int i = 0; i < mItems.size(); i++) {
                final int position = i;
                TextView item = new TextView(mContext);
                item.setText(mItems.get(i));
                item.setTag(mItems.get(i));
                if (mIsCenter) {
                    item.setGravity(Gravity.CENTER);
                }
                item.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(sheet, v, position, mItems.get(position));
                    }
                });
                layout.addView(item);
            }
            sheet.setContentView(layout);
            return sheet;
        }
    }
}
