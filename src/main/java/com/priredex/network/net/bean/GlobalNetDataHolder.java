/*
 * Keeps the login session in one process-wide object: the token, the AI-agent token, the user info
 * and the current theme. init must run first. It stores the application context and reads the
 * three saved values back from the SP_NAME store. Until then save does nothing, so the setters
 * only change memory. The token setters and setUserInfo write through to storage, the theme is
 * kept in memory only, and setUserInfo also notifies the static listener list.
 */
package com.priredex.network.net.bean;

import android.content.Context;

import com.belnolio.comon.util.JsonUtil;
import com.belnolio.comon.util.SPUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局的登录态：token、AI 助手 token、用户信息与当前主题。登录态存进 SharedPreferences，init 时读回。
 */
public class GlobalNetDataHolder {
    private static final String SP_NAME = "global_net_data";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AI_AGENT_TOKEN = "ai_agent_token";
    private static final String KEY_USER_INFO = "user_info";

    public static final GlobalNetDataHolder instance = new GlobalNetDataHolder();

    /**
     * Copy-on-write, so a listener can add or remove listeners from inside onUserInfoChanged
     * without disturbing the loop in notifyUserInfoChanged, which walks a snapshot.
     */
    private static final List<OnUserInfoChangeListener> sListeners = new CopyOnWriteArrayList<>();

    private Context mContext;
    private String token;
    private String aiAgentToken;
    private UserInfoBean userInfo;
    private ActiveThemeBean themeBean;

    public interface OnUserInfoChangeListener {
        void onUserInfoChanged();
    }

    public static GlobalNetDataHolder getInstance() {
        return instance;
    }

    /**
     * 读回上次保存的登录态
     */
    public static void init(Context context) {
        GlobalNetDataHolder holder = getInstance();
        holder.mContext = context.getApplicationContext();
        SPUtils sp = SPUtils.getInstance();
        // save stores a cleared value as the empty string, and the read default is also the empty
        // string, so emptyToNull turns both a cleared value and a never-saved one back into null.
        holder.token = emptyToNull(sp.getStringValue(holder.mContext, SP_NAME, KEY_TOKEN, ""));
        holder.aiAgentToken = emptyToNull(sp.getStringValue(holder.mContext, SP_NAME, KEY_AI_AGENT_TOKEN, ""));
        String user = sp.getStringValue(holder.mContext, SP_NAME, KEY_USER_INFO, "");
        // The user is kept as JSON text; an empty value means no user and skips parsing.
        holder.userInfo = user.isEmpty() ? null : JsonUtil.fromJson(user, UserInfoBean.class);
    }

    public static void addOnUserInfoChangeListener(OnUserInfoChangeListener listener) {
        // The contains check keeps one listener from being added twice, so it is called once per
        // change; a null listener is ignored.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeOnUserInfoChangeListener(OnUserInfoChangeListener listener) {
        sListeners.remove(listener);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        save(KEY_TOKEN, token);
    }

    public String getAiAgentToken() {
        return aiAgentToken;
    }

    public void setAiAgentToken(String aiAgentToken) {
        this.aiAgentToken = aiAgentToken;
        save(KEY_AI_AGENT_TOKEN, aiAgentToken);
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        // A null user is saved as the empty string, which init later reads back as no user.
        save(KEY_USER_INFO, userInfo == null ? null : JsonUtil.toJson(userInfo));
        // Listeners run on the caller's thread after the new value is stored, so they can read it
        // through getUserInfo.
        notifyUserInfoChanged();
    }

    public String getUserId() {
        return userInfo == null ? null : userInfo.getUserId();
    }

    public ActiveThemeBean getThemeBean() {
        return themeBean;
    }

    public void setThemeBean(ActiveThemeBean themeBean) {
        this.themeBean = themeBean;
    }

    public void clearThemeBean() {
        themeBean = null;
    }

    /**
     * 退出登录：清掉 token 与用户信息
     */
    public void clear() {
        // Going through the setters also wipes each value from storage. Listeners are notified
        // once, by setUserInfo(null), and the theme is left unchanged.
        setToken(null);
        setAiAgentToken(null);
        setUserInfo(null);
    }

    private void notifyUserInfoChanged() {
        for (OnUserInfoChangeListener listener : sListeners) {
            listener.onUserInfoChanged();
        }
    }

    private void save(String key, String value) {
        // Without the context from init, the value is not persisted.
        if (mContext != null) {
            SPUtils.getInstance().setStringValue(mContext, SP_NAME, key, value == null ? "" : value);
        }
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
