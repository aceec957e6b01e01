/*
 * Turns each ILog call into one POST whose result is not used. post builds the URL from LOGS_URL,
 * the fixed path v1/actionLog/, the action name and the app query, then sends the payload
 * serialized by fastjson. StatisticsInfo payloads are sent as they are, and the two calls that
 * carry a single string wrap it in a one-entry map. Replies and errors are all dropped by the
 * shared IGNORE callback.
 */
package com.zenbefen.android.gstv.service.log;

import com.alibaba.fastjson.JSON;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;

/**
 * The app's action log: each action is posted (as JSON) to the log host under its kind.
 */
public class LogImpl implements ILog {

    /**
     * One stateless callback serves every request because nothing is done with the result; a
     * failed log entry is not retried.
     */
    private static final DefaultHttpCallback<String> IGNORE = new DefaultHttpCallback<String>() {
        @Override
        public void handleResponse(String response) {
        }

        @Override
        public void onResponseError(Throwable ex) {
        }
    };

    private void post(String action, Object info) {
        // For example, addActionLogByLike posts to LOGS_URL + "v1/actionLog/like" + faBuAppCode().
        // The parts are joined as plain text, so LOGS_URL must end with a slash.
        String url = OnAirConsts.LOGS_URL + "v1/actionLog/" + action + OnAirConsts.faBuAppCode();
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, JSON.toJSONString(info), IGNORE);
    }

    @Override
    public void addActionLogByPv(StatisticsInfo info) {
        post("pv", info);
    }

    @Override
    public void addActionLogByLike(StatisticsInfo info) {
        post("like", info);
    }

    @Override
    public void addActionLogByShare(StatisticsInfo info) {
        post("share", info);
    }

    @Override
    public void addActionLogByAttention(StatisticsInfo info) {
        post("attention", info);
    }

    @Override
    public void addActionLogByKeep(StatisticsInfo info) {
        post("keep", info);
    }

    @Override
    public void addActionLogByLogin(StatisticsInfo info) {
        post("login", info);
    }

    @Override
    public void addActionLogByRecommend(String code) {
        // fastjson leaves out null map values by default, so a null code posts {} rather than
        // {"code":null}.
        post("recommend", java.util.Collections.singletonMap("code", code));
    }

    @Override
    public void addActionLogByPublicDoc(StatisticsInfo info) {
        post("publicDoc", info);
    }

    @Override
    public void addAdvLog(String putId) {
        post("adv", java.util.Collections.singletonMap("putId", putId));
    }
}
