/*
 * Subclasses JCommonService without overriding anything, keeping the library's behavior.
 */
package com.belnolio.webApplication.receiver

import cn.jpush.android.service.JCommonService

class MyPushService : JCommonService()
