/*
 * Builds and saves environment configs as Properties read from asset files. A local config starts
 * from the local asset, points the H5 URL at a host and port, then copies the API keys from the
 * pre or pro asset picked by the saved source. Host, port and source share one preferences file,
 * while the finished config is saved separately through saveEnvConfig.
 */
package com.belnolio.comon.ext

import android.content.Context

import com.belnolio.comon.util.SPUtils

import java.util.Properties

object EnvConfigHelper {

    const val ENV_FILE_LOCAL = "local.env.properties"
    const val ENV_FILE_PRE = "pre.properties"
    const val ENV_FILE_PRO = "pro.properties"

    const val LOCAL_API_SOURCE_PRE = "pre"
    const val LOCAL_API_SOURCE_PRO = "pro"

    private const val ENV_PREF_SP = "env_switch_pref"

    /**
     * The order matches the index used by detectCurrentEnvIndex and envLabel: 0 local, 1 pre, 2
     * pro.
     */
    val ENV_FILES = arrayOf(ENV_FILE_LOCAL, ENV_FILE_PRE, ENV_FILE_PRO)

    private const val DEFAULT_LOCAL_HOST = "192.168.1.37"
    private const val DEFAULT_LOCAL_H5_PORT = "5173"

    fun loadFromAssets(context: Context, fileName: String): Properties {
        val properties = Properties()
        // use closes the asset stream; a missing asset makes open throw to the caller.
        context.assets.open(fileName).use { properties.load(it) }
        return properties
    }

    fun getSavedLocalHost(context: Context): String {
        return SPUtils.getInstance().getStringValue(
            context,
            ENV_PREF_SP,
            PropertyKey.LOCAL_HOST_IP,
            DEFAULT_LOCAL_HOST
        )
    }

    fun getSavedLocalH5Port(context: Context): String {
        return SPUtils.getInstance().getStringValue(
            context,
            ENV_PREF_SP,
            PropertyKey.LOCAL_H5_PORT,
            DEFAULT_LOCAL_H5_PORT
        )
    }

    fun getSavedLocalApiSource(context: Context): String {
        val source = SPUtils.getInstance().getStringValue(
            context,
            ENV_PREF_SP,
            PropertyKey.LOCAL_API_SOURCE,
            LOCAL_API_SOURCE_PRE
        )
        // Any stored value other than exactly "pro", including a different case, is read as "pre".
        return if (source == LOCAL_API_SOURCE_PRO) LOCAL_API_SOURCE_PRO else LOCAL_API_SOURCE_PRE
    }

    fun saveLocalEndpoint(context: Context, hostIp: String, h5Port: String, apiSource: String) {
        val spUtils = SPUtils.getInstance()
        spUtils.setStringValue(context, ENV_PREF_SP, PropertyKey.LOCAL_HOST_IP, hostIp)
        spUtils.setStringValue(context, ENV_PREF_SP, PropertyKey.LOCAL_H5_PORT, h5Port)
        spUtils.setStringValue(context, ENV_PREF_SP, PropertyKey.LOCAL_API_SOURCE, apiSource)
    }

    fun buildLocalProperties(
        context: Context,
        hostIp: String,
        h5Port: String = getSavedLocalH5Port(context),
        apiSource: String = getSavedLocalApiSource(context)
    ): Properties {
        val properties = loadFromAssets(context, ENV_FILE_LOCAL)
        val host = hostIp.trim()
        val port = h5Port.trim().ifEmpty { DEFAULT_LOCAL_H5_PORT }
        properties.setProperty(PropertyKey.H5_BASE_URL, "http://$host:$port/#/")

        val remoteEnvFile = if (apiSource == LOCAL_API_SOURCE_PRO) {
            ENV_FILE_PRO
        } else {
            ENV_FILE_PRE
        }
        val remoteProperties = loadFromAssets(context, remoteEnvFile)
        applyRemoteApi(properties, remoteProperties)
        return properties
    }

    @JvmStatic
    fun sanitizeStoredEnvConfig(context: Context, config: Properties): Properties {
        val h5BaseUrl = config.getProperty(PropertyKey.H5_BASE_URL).orEmpty()
        val apiBaseUrl = config.getProperty(PropertyKey.API_BASE_URL).orEmpty()
        // A rebuild happens only when the H5 URL is local and the API URL is absent or also local;
        // otherwise the config is returned unchanged and nothing is saved.
        if (!isLocalEndpoint(h5BaseUrl) || (apiBaseUrl.isNotEmpty() && !isLocalEndpoint(apiBaseUrl))) {
            return config
        }
        // Host and port come from the stored H5 URL when it parses, else from preferences, and the
        // rebuilt config overwrites the stored one.
        val host = extractHostFromLocalUrl(h5BaseUrl) ?: getSavedLocalHost(context)
        val port = extractPortFromLocalUrl(h5BaseUrl) ?: getSavedLocalH5Port(context)
        val apiSource = getSavedLocalApiSource(context)
        val rebuilt = buildLocalProperties(context, host, port, apiSource)
        saveEnvConfig(context, rebuilt)
        return rebuilt
    }

    private fun isLocalEndpoint(url: String): Boolean {
        val lower = url.lowercase()
        return lower.contains("192.168.") ||
            lower.contains("10.0.2.2") ||
            lower.contains("127.0.0.1") ||
            lower.contains("localhost")
    }

    private fun extractHostFromLocalUrl(url: String): String? {
        val match = Regex("""https?://([^:/]+)""").find(url) ?: return null
        return match.groupValues.getOrNull(1)
    }

    private fun extractPortFromLocalUrl(url: String): String? {
        val match = Regex("""https?://[^:/]+:(\d+)""").find(url) ?: return null
        return match.groupValues.getOrNull(1)
    }

    /**
     * Each of these five keys must exist in the remote asset, since Properties rejects null
     * values.
     */
    private fun applyRemoteApi(target: Properties, remote: Properties) {
        target.setProperty(PropertyKey.API_BASE_URL, remote.getProperty(PropertyKey.API_BASE_URL))
        target.setProperty(PropertyKey.API_UPDATE_URL, remote.getProperty(PropertyKey.API_UPDATE_URL))
        target.setProperty(PropertyKey.SPM_BASE_URL, remote.getProperty(PropertyKey.SPM_BASE_URL))
        target.setProperty(PropertyKey.HTTP_SERVER_URL, remote.getProperty(PropertyKey.HTTP_SERVER_URL))
        target.setProperty(PropertyKey.IS_PRODUCT, remote.getProperty(PropertyKey.IS_PRODUCT))
    }

    fun saveEnvConfig(context: Context, envConfig: Properties) {
        SPUtils.getInstance().savaObject(
            context,
            PropertyKey.SP_NAME,
            PropertyKey.SP_NAME,
            envConfig
        )
    }

    /**
     * Checks run in order, so a local H5 URL gives 0 even when the API URL contains "pre"; a
     * remote H5 URL without "pre" and an API URL without "pre" or "dev-gs" gives 2.
     */
    fun detectCurrentEnvIndex(apiBaseUrl: String, h5BaseUrl: String): Int {
        val apiLower = apiBaseUrl.lowercase()
        val h5Lower = h5BaseUrl.lowercase()
        return when {
            h5Lower.contains("192.168") || h5Lower.contains("10.0.2.2") -> 0
            apiLower.contains("pre") ||
                apiLower.contains("dev-gs") ||
                h5Lower.contains("pre") -> 1
            else -> 2
        }
    }

    /**
     * Any index other than 0 or 1 reads as "pro".
     */
    fun envLabel(index: Int): String = when (index) {
        0 -> "local"
        1 -> "pre"
        else -> "pro"
    }
}
