/*
 * Files a content report. When the report names a circle, it first posts the circle id to look up
 * the circle's details and copies the circle's company id onto the report. It then posts the
 * report body to a URL built from that company id. The circle lookup goes on to the upload on both
 * its success and its error path. The caller's callback gets true only when the report response's
 * JSON code field is 0.
 */
package com.zenbefen.android.gstv.service.report;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.seedingmaster.model.CircleDetails;
import com.zenbefen.android.gstv.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.report.IReport;
import com.zenbefen.evterio.base.service.report.MyReportHttpCallback;
import com.zenbefen.evterio.base.service.report.ReportInfo;

public class ReportImpl implements IReport {

    /**
     * Read only by the public two-argument getCircleDetails overload, which has no callback
     * parameter of its own.
     */
    private MyReportHttpCallback callback = null;

    @Override
    public void startReport(ReportInfo reportInfo, MyReportHttpCallback myReportHttpCallback) {
        // The field keeps the latest callback; each request carries its own callback through to
        // its result.
        callback = myReportHttpCallback;
        if (!TextUtils.isEmpty(reportInfo.circleId)) {
            // Strips a JSON-array wrapper around a single id, so ["abc"] becomes abc. A plain id
            // such as abc has nothing to strip and passes through unchanged.
            String id = reportInfo.circleId.replace("[\"", "").replace("\"]", "");
            getCircleDetails(reportInfo, id, myReportHttpCallback);
        } else {
            uploadReport(reportInfo, myReportHttpCallback);
        }
    }

    private void uploadReport(ReportInfo reportInfo, final MyReportHttpCallback callback){
        // The URL depends on companyId, which is why a circle lookup must finish before this runs
        // whenever a circle id is present.
        String url = Api.createReport(reportInfo.companyId);

        JSONObject object = new JSONObject();
        object.put("contentId", reportInfo.contentId);
        object.put("contentType", reportInfo.contentType);
        object.put("desc", reportInfo.desc);
        object.put("type", reportInfo.type);

        DefaultHttpManager.getInstance().postJsonStringForData(
                2, url, object.toString(), new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        Log.i("TAG", "handleResponse: " + response);
                        if (callback != null) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // fastjson's getIntValue gives 0 for a missing key, so a response
                            // without a code field also counts as success.
                            int code = jsonObject.getIntValue("code");
                            callback.handleResponse(code == 0);
                        }
                    }

                    @Override
                    public void onResponseError(Throwable ex) {
                        Log.i("TAG", "onResponseError: " + ex.toString());
                        if (callback != null) {
                            callback.handleResponse(false);
                        }
                    }
                });
    }


    /**
     * Uses the callback stored by the most recent startReport. If startReport has never run, that
     * callback is null and the upload handlers skip reporting.
     */
    public void getCircleDetails(ReportInfo reportInfo, String id) {
        getCircleDetails(reportInfo, id, callback);
    }

    private void getCircleDetails(ReportInfo reportInfo, String id, final MyReportHttpCallback callback) {
        String url = com.evterio.seedingmaster.network.Api.getCircleById();
        JSONObject object = new JSONObject();
        object.put("id", id);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                CircleDetails details = JSON.parseObject(response, CircleDetails.class);
                // When the lookup yields no data, the report keeps whatever companyId it already
                // had.
                if (details != null && details.getData() != null) {
                    reportInfo.companyId = details.getData().getCompanyId();
                }
                uploadReport(reportInfo, callback);
            }

            @Override
            public void onResponseError(Throwable ex) {
                // A failed lookup still uploads the report, using its existing companyId.
                uploadReport(reportInfo, callback);
            }
        });
    }
}
