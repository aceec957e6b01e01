/*
 * Builds the position-upload URL from the logs base URL, the company id and the current user's id,
 * which it reads from the IUserData service. LoopService.postLocation uses this URL.
 */
package com.zenbefen.evterio.base.loop;

import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

public class LocationApi {


    public static String getLocation() {
        return OnAirConsts.LOGS_URL + OnAirConsts.COMPANY_ID
                + "/ytlPhone/" + IService.getService(IUserData.class).getUserId()
                + "/YOUR_APP_ID/v1/api/position/reseivePosition/";
    }
}
