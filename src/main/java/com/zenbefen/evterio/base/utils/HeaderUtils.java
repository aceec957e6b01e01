package com.zenbefen.evterio.base.utils;

import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.HashMap;
import java.util.Map;

/**
 * The header that names the signed-in user (its token) for the account calls.
 */
public class HeaderUtils {

    public static Map<String, String> buildTokenHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("token", IService.getService(IUserData.class).getToken());
        return header;
    }
}
