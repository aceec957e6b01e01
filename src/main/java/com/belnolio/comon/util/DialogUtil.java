/*
 * Shows common dialogs through XUI's MaterialDialog builder and BottomSheet list builder: tips,
 * confirmations, text input, single and multi choice lists, custom layouts and bottom list sheets.
 * Each method builds and shows its dialog at once and passes clicks to the caller's callback; only
 * showCustomDialog returns the dialog. The token-expired dialog also clears stored user data,
 * posts a logout event and opens the login screen.
 */
package com.belnolio.comon.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import com.priredex.network.net.bean.GlobalNetDataHolder;
import com.belnolio.comon.event.EventBusBean;
import com.belnolio.comon.event.EventCode;
import com.belnolio.comon.event.EventMassage;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

/**
 * @descripe: 对话框封装
 */
public class DialogUtil {

    /**
     * Same value that showInputDialog falls back to when inputType is negative.
     */
    public static final int INPUT_TYPE_DEFAULT = InputType.TYPE_CLASS_TEXT;

    /**
     * The positive button reads 确定 when confirmText is null or empty, and no click callback is
     * attached.
     */
    public static void showTipDialog(Context context, String title, String content, String confirmText) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(TextUtils.isEmpty(confirmText) ? "确定" : confirmText)
                .show();
    }

    /**
     * callback runs only for the positive button; the negative button has no handler of its own.
     */
    public static void showConfirmDialog(Context context, String title, String content, String confirmText,
                                         MaterialDialog.SingleButtonCallback callback, String cancelText) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(confirmText)
                .onPositive(callback)
                .negativeText(cancelText)
                .show();
    }

    /**
     * context must be an Activity, because it is cast only when the button is tapped. The dialog
     * cannot be dismissed without tapping. User data is cleared and INTENT_LOGOUT sent before the
     * login screen opens.
     */
    public static void showTokenExpired(Context context) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("登录已过期，请重新登录!")
                .positiveText("去登录")
                .onPositive((dialog, which) ->{
                    // 清除用户信息
                    GlobalNetDataHolder.getInstance().clear();
                    EventMassage.sendEvent(new EventBusBean<>(EventCode.INTENT_LOGOUT, 0));
                    // 跳转登陆页面
                    ActivityUtil.startLoginActivity((Activity) context);
                })
                .cancelable(false)
                .show();
    }

    /**
     * A negative inputType falls back to plain text. Empty input is refused and inputRange keeps
     * it to 3 to 5 characters. The input callback only echoes the text as a toast, so the caller's
     * callback receives the positive click and must read the text from the dialog it is given.
     * Back and outside taps do not close it.
     */
    public static void showInputDialog(Context context, String title, String content,
                         int inputType, String hint, String positiveText,
                         String negativeText, MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .inputType(inputType < 0 ? InputType.TYPE_CLASS_TEXT : inputType)
                .input(hint, "",
                        false, (dialog, input) -> ToastUtil.toast(input.toString()))
                .inputRange(3,  5)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(callback)
                .cancelable(false)
                .show();
    }

    /**
     * Plain list with no buttons; listener receives the tapped item.
     */
    public static void showContextMenuDialog(Context context, String title, String[] items, MaterialDialog.ListCallback listener) {

        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallback(listener)
                .show();
    }

    /**
     * checkedIndex picks the item checked on opening; cancelable false keeps back and outside taps
     * from closing the dialog.
     */
    public static void showSingleChoiceDialog(Context context, String title, String[] items,
                                              int checkedIndex, String positiveText, String negativeText,
                                              boolean cancelable,
                                              MaterialDialog.ListCallbackSingleChoice listener){
        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(checkedIndex, listener)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .cancelable(cancelable)
                .show();
    }

    /**
     * Same as the overload above with cancelable set to true.
     */
    public static void showSingleChoiceDialog(Context context, String title, String[] items,
                                              int checkedIndex, String positiveText, String negativeText,
                                              MaterialDialog.ListCallbackSingleChoice listener){
        showSingleChoiceDialog(context, title, items, checkedIndex, positiveText, negativeText, true, listener);
    }

    /**
     * checkedItems holds the indices preselected when the dialog opens.
     */
    public static void showMultiChoiceDialog(Context context, String title, String[] items,
                                             Integer[] checkedItems, String positiveText, String negativeText,
                                             MaterialDialog.ListCallbackMultiChoice listener) {

        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallbackMultiChoice(checkedItems, listener)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .show();
    }

    /**
     * false leaves the layout outside a scroll view; the returned Dialog lets the caller find
     * views in the layout and dismiss it.
     */
    public static Dialog showCustomDialog(Context context, int layoutResId){

        return new MaterialDialog.Builder(context)
                .customView(layoutResId, false)
                .show();
    }

    /**
     * Delegates with no title and no description.
     */
    public static void showBottomSheetDialog(Context context, String[] items,
                                             BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener listener) {
        showBottomSheetDialog(context, null, null, items, listener);
    }

    /**
     * 通用底部列表弹窗，支持标题、说明文字（多行自适应高度）与列表项
     */
    public static void showBottomSheetDialog(Context context, String title, String description, String[] items,
                                             BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener listener) {
        // Null or empty title and description are left out, items must not be null, and the items
        // are centered.
        BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(context);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (description != null && !description.isEmpty()) {
            TextView descView = new TextView(context);
            descView.setText(description);
            // 16 dp in pixels: at density 3.0 this gives 48 px left and right and 24 px top and
            // bottom.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            descView.setPadding(pad, pad / 2, pad, pad / 2);
            // setTextSize here takes sp, and 0xFF666666 is an opaque gray.
            descView.setTextSize(13);
            descView.setTextColor(0xFF666666);
            // Extra 0 and multiplier 1.2 widen lines by 20 percent; long descriptions wrap and the
            // header grows to fit.
            descView.setLineSpacing(0, 1.2f);
            builder.addHeaderView(descView);
        }
        for (String item : items) {
            builder.addItem(item);
        }
        builder.setOnSheetItemClickListener(listener);
        builder.setIsCenter(true);
        builder.build().show();
    }

    /**
     * Builds the sheet directly, without title or description, rather than going through the array
     * overloads.
     */
    public static void showBottomSheetDialog(Context context, List<String> items,
                                             BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener listener) {
        BottomSheet.BottomListSheetBuilder builder = new BottomSheet.BottomListSheetBuilder(context);
        for (String item : items) {
            builder.addItem(item);
        }
        builder.setOnSheetItemClickListener(listener);
        builder.setIsCenter(true);
        builder.build().show();
    }
}
