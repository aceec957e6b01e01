/*
 * Lists fixed reasons as buttons in a bottom sheet; the caller first fills in what is reported
 * with setContentInfo, then a tap on a reason closes the sheet, sends the report through the
 * IReport service and shows the outcome in a toast.
 */
package com.zenbefen.evterio.base.ui.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.report.IReport;
import com.zenbefen.evterio.base.service.report.MyReportHttpCallback;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * Reports a content, a comment or a post: the user picks a reason and the report is sent (IReport).
 */
public class ReportDialog extends BottomSheetDialog {

    /**
     * Each entry becomes one button, in this order, and its text is sent as the report's reason.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "造谣传谣", "其他"};

    /**
     * One ReportInfo is reused for the dialog's life: the content fields keep what setContentInfo
     * put there, and each tap overwrites only type and desc.
     */
    private final ReportInfo info = new ReportInfo();

    public ReportDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (final String reason : REASONS) {
            Button button = new Button(context);
            button.setText(reason);
            button.setOnClickListener(v -> report(reason));
            layout.addView(button);
        }
        setContentView(layout);
    }

    /** What is reported: its place, its id, and its kind (ReportInfo.REPORT_*). */
    public void setContentInfo(String companyId, String contentId, String contentType) {
        setContentInfo(companyId, contentId, contentType, null);
    }

    public void setContentInfo(String companyId, String contentId, String contentType, String circleId) {
        info.companyId = companyId;
        info.contentId = contentId;
        info.contentType = contentType;
        info.circleId = circleId;
    }

    /**
     * The sheet is dismissed before the request starts, so the result arrives as a toast after it
     * has closed; the reason text fills both type and desc.
     */
    private void report(String reason) {
        info.type = reason;
        info.desc = reason;
        dismiss();
        IService.getService(IReport.class).startReport(info, new MyReportHttpCallback() {
            @Override
            public void handleResponse(boolean isSuccess) {
                ToastUtils.show(isSuccess ? "举报成功" : "举报失败");
            }
        });
    }
}
