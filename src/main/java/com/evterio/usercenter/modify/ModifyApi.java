/*
 * Builds a JSON update for the current user's profile and posts it to the updateFansById endpoint,
 * passing the caller's callback through. The body holds the user id plus one changed field. A
 * thirdPartyPlatform change instead parses the value and copies its nickname, thumbnail and sex
 * into name, thumbnail and sex, adds the register source, and nests the parsed object under that
 * key. Any exception while filling the body is swallowed, so the request is still sent with
 * whatever fields were set before the failure.
 */
package com.evterio.usercenter.modify;

import android.util.Log;

import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import org.json.JSONObject;

public class ModifyApi {
    public static void modifyUserInfo(String modifyKey, String modifyValue, DefaultHttpCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", IService.getService(IUserData.class).getUserId());
            // modifyKey must be non-null, since equals is called on it directly.
            if (modifyKey.equals("thirdPartyPlatform")) {
                // the value holds the third-party profile as JSON
                JSONObject jsonObjectV = new JSONObject(modifyValue);
                // getString throws if nickname, thumbnail or sex is missing, which stops filling
                // the body here without cancelling the post.
                jsonObject.put("name", jsonObjectV.getString("nickname"));
                jsonObject.put("thumbnail", jsonObjectV.getString("thumbnail"));
                jsonObject.put("sex", jsonObjectV.getString("sex"));
                jsonObject.put("registerSource", OnAirConsts.REGISTER_SOURCE);

                // Keeps the whole parsed profile under its own key alongside the flattened fields.
                jsonObject.put(modifyKey, jsonObjectV);
            } else {
                jsonObject.put(modifyKey, modifyValue);
            }
        } catch (Exception e) {

        }
        Log.e("http", Api.updateFansById());
        Log.e("params", jsonObject.toString());
        // The same URL that was logged above is the one posted to, with the body sent as a JSON
        // string.
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.updateFansById(), jsonObject.toString(), callback);

    }
}
