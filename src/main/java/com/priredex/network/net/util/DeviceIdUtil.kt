/*
 * Supplies device-level values for network code: a persisted device id, a distribution channel and
 * a carrier name. init must run before getDeviceId, which reads the stored Application, while
 * channel and applicationContext look up the running Application by reflection on each access.
 * getNetWorkOperatorName builds on applicationContext to reach TelephonyManager.
 */
package com.priredex.network.net.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.util.UUID

object DeviceIdUtil {
    /**
     * Created on the first getDeviceId call and reused afterwards.
     */
    private var mSp: SharedPreferences? = null
    private const val SP_NAME = "device_id"
    private const val SP_KEY_ANDROID_ID = "sp_key_android_id"
    /**
     * Set by init; getDeviceId dereferences it with !!, so calling getDeviceId before init throws
     * a NullPointerException.
     */
    private var application: Application? = null
    var startAppType:String = "normal"

    @JvmStatic
    fun init(context: Application) {
        application = context
    }

    @JvmStatic
    fun getDeviceId(): String? {
        if (mSp == null) {
            mSp = application!!.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        }
        // A stored non-empty id is returned as is, so the id stays the same across calls and
        // launches while the preferences file exists.
        val androidId =
            mSp!!.getString(SP_KEY_ANDROID_ID, "")
        if (!TextUtils.isEmpty(androidId)) {
            Log.d("devlog", "getDeviceId = $androidId")
            return androidId
        }
        var android_id = ""
        if (!TextUtils.isEmpty(android_id)) {
            Log.d("devlog", "getDeviceId = $android_id")
            mSp!!.edit().putString(SP_KEY_ANDROID_ID, android_id).apply()
        } else {
            // With nothing cached, a random UUID is written asynchronously with apply() and
            // returned at once.
            android_id = UUID.randomUUID().toString()
            mSp!!.edit().putString(SP_KEY_ANDROID_ID, android_id).apply()
            Log.d("devlog", "getDeviceId = $android_id")
        }
        return android_id
    }

    @JvmStatic
    val channel: String
        get() {
            // This local shadows the field set by init; the lookup tries
            // AppGlobals.getInitialApplication first and falls back to
            // ActivityThread.currentApplication, both reached through reflection.
            var application: Application? = null

            try {
                application =
                    Class.forName("android.app.AppGlobals").getMethod("getInitialApplication")
                        .invoke(null) as Application
            } catch (e: Exception) {
                try {
                    application =
                        Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null) as Application
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }

            // If both lookups fail, or ChannelReaderUtil finds no channel, the result is "base".
            val channel = if (application != null) ChannelReaderUtil.getChannel(application.applicationContext) else ""
            return if (TextUtils.isEmpty(channel)) "base" else channel!!
        }

    @JvmStatic
    val applicationContext: Context
        get() {
            var application: Application? = null

            try {
                application =
                    Class.forName("android.app.AppGlobals").getMethod("getInitialApplication")
                        .invoke(null) as Application
            } catch (e: Exception) {
                try {
                    application =
                        Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                            .invoke(null) as Application
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }

            // Unlike channel, there is no fallback here: if both reflective lookups fail,
            // application stays null and !! throws.
            return application!!.applicationContext
        }

    /**
     * 通过TelephonyManager类的getNetworkOperator()返回的MCC+MNC代码判断运营商名称
     */
    fun getNetWorkOperatorName(): String {
        val telephonyManager = applicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorCode = telephonyManager.networkOperator //operator为MNC+MCC代码(国内常用)
        Log.i("belnolio", "getNetWorkOperator()获取的MCC+MNC为：$operatorCode")
        var carrierName = ""

        //首先获取手机类型，用以区分GSM和CDMA网络
        //CDMA网络上不可靠，因此不用这种方法
        val phoneType = telephonyManager.phoneType
        // CDMA phones get an empty string before any operator code is looked at.
        if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            Log.i("belnolio", "getNetWorkOperatorNameTest: 在CDMA网络上，不可靠，所以不用这种方法")
            return ""
        }

        // This when only logs; carrierName does not depend on the phone type.
        when (telephonyManager.phoneType) {
            TelephonyManager.PHONE_TYPE_NONE -> Log.i(
                "belnolio",
                "getPhoneType()网络类型为：NO_PHONE"
            )

            TelephonyManager.PHONE_TYPE_GSM -> Log.i(
                "belnolio",
                "getPhoneType()网络类型为：GSM_PHONE"
            )

            TelephonyManager.PHONE_TYPE_CDMA -> Log.i(
                "belnolio",
                "getPhoneType()网络类型为：CDMA_PHONE"
            )

            TelephonyManager.PHONE_TYPE_SIP -> Log.i("belnolio", "getPhoneType()网络类型为：SIP_PHONE")
            // Values 4 to 6 are matched as bare numbers; the log text names them THIRD_PARTY, IMS
            // and CDMA_LTE.
            4 -> Log.i(
                "belnolio",
                "getPhoneType()网络类型为：THIRD_PARTY_PHONE"
            )

            5 -> Log.i("belnolio", "getPhoneType()网络类型为：IMS_PHONE")
            6 -> Log.i(
                "belnolio",
                "getPhoneType()网络类型为：CDMA_LTE_PHONE"
            )

            else -> {}
        }
        //获取运营商名字
        val networkOperatorName = telephonyManager.networkOperatorName

        Log.i("belnolio", "getNetworkOperatorName()方法获取的网络类型名称是: $networkOperatorName")
        //获取运营商名称
        when (operatorCode) {
            "46000", "46002", "46004", "46007" ->                 //中国移动
                carrierName = "中国移动"

            "46001", "46006", "46009" ->                 //中国联通
                carrierName = "中国联通"

            "46003", "46005", "46011" ->                 //中国电信
                carrierName = "中国电信"

            else -> carrierName = "OHTER"
        }
        // carrierName depends only on an exact match of operatorCode, so "46001" gives 中国联通, while
        // an unlisted or empty code gives "OHTER".
        Log.i("belnolio", "通过getNetWorkOperator()人为判断的运营商名称是: $carrierName")
        return carrierName
    }

}
