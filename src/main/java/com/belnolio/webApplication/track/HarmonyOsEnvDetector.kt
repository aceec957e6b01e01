/*
 * Works out whether the app runs on HarmonyOS NEXT, legacy HarmonyOS or Android, and maps that
 * result to a display name. detect runs the checks once and keeps the result in a volatile cache.
 * The NEXT checks run before the legacy checks, so a device that matches both is reported as NEXT.
 * Each probe reads system properties through reflection, the build fingerprint, /proc/self/cgroup,
 * library files or class lookups, and any failure inside a probe counts as "not found".
 */
package com.belnolio.webApplication.track

import android.os.Build
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object HarmonyOsEnvDetector {
    private const val TAG = "HarmonyOsEnv"

    @Volatile
    private var cached: RuntimeOsKind? = null

    fun detect(): RuntimeOsKind {
        // The cache is not locked, so two threads calling at once may both run the checks and
        // write the cache, and either result is kept.
        cached?.let { return it }
        val result = detectInternal()
        cached = result
        Log.i(TAG, "detect runtime os=$result")
        return result
    }

    /** 按检测结果返回展示用的系统名称。 */
    fun osPropertyValue(): String = when (detect()) {
        RuntimeOsKind.HARMONY_NEXT -> "HarmonyOS NEXT"
        RuntimeOsKind.HARMONY_LEGACY -> "HarmonyOS"
        RuntimeOsKind.ANDROID -> "Android"
    }

    private fun detectInternal(): RuntimeOsKind {
        if (looksLikeHarmonyNext()) return RuntimeOsKind.HARMONY_NEXT
        if (looksLikeLegacyHarmony()) return RuntimeOsKind.HARMONY_LEGACY
        return RuntimeOsKind.ANDROID
    }

    private fun looksLikeHarmonyNext(): Boolean {
        val harmonyProp = getSystemProperty("ro.hardware.harmony")
        // The value counts if it is "true" in any case or "1"; the empty string returned by a
        // failed lookup matches neither.
        if (harmonyProp.equals("true", ignoreCase = true) || harmonyProp == "1") return true

        val osName = getSystemProperty("hw_sc.build.os.name")
        // The OS name must mention harmony, and it must also either mention next or have an OS
        // version starting with "5". For example, name "HarmonyOS" with version "5.0.1" matches,
        // but with version "4.2" it does not.
        if (osName.contains("harmony", ignoreCase = true) && (
                osName.contains("next", ignoreCase = true) || getSystemProperty("hw_sc.build.os.version").startsWith("5")
            )
        ) {
            return true
        }

        val fingerprint = Build.FINGERPRINT.orEmpty()
        if (fingerprint.contains("Harmony", ignoreCase = true) &&
            (fingerprint.contains("NEXT", ignoreCase = true) || fingerprint.contains("OpenHarmony", ignoreCase = true))
        ) {
            return true
        }

        // 兜底：进程 cgroup 中出现 isulad、/lxc/ 或 zhuoyi 标记时视为运行在容器/兼容层中。
        val procCgroup = readProcSelfCgroup()
        if (procCgroup.contains("isulad", ignoreCase = true) ||
            procCgroup.contains("/lxc/", ignoreCase = true) ||
            procCgroup.contains("zhuoyi", ignoreCase = true)
        ) {
            return true
        }

        // 兜底：系统里存在 libharmony_ancom.so 时，按 NEXT 归类。
        val hasNextLibs = File("/system/lib64/libharmony_ancom.so").exists() || File("/system/lib/libharmony_ancom.so").exists()
        if (hasNextLibs) return true

        return false
    }

    private fun looksLikeLegacyHarmony(): Boolean {
        // getOsBrand is called as a static method by reflection; a missing class or method throws
        // inside runCatching and gives false.
        val brandIsHarmony = runCatching {
            val buildEx = Class.forName("com.huawei.system.BuildEx")
            val method = buildEx.getMethod("getOsBrand")
            val brand = method.invoke(null)?.toString().orEmpty()
            brand.contains("harmony", ignoreCase = true)
        }.getOrDefault(false)
        if (brandIsHarmony) return true

        // 兜底：检查旧版 HarmonyOS 的 ohos 系统类及系统品牌属性。
        val markers = arrayOf(
            "ohos.utils.system.SystemCapability",
            "ohos.app.Application",
        )
        for (name in markers) {
            // Only whether the class loads matters; the loaded class is never used.
            if (runCatching { Class.forName(name) }.isSuccess) return true
        }
        if (getSystemProperty("hw_sc.build.os.brand").contains("harmony", ignoreCase = true)) return true
        return false
    }

    private fun getSystemProperty(key: String): String {
        return runCatching {
            // The two-argument get returns the supplied default "" for an unset key, and any
            // reflection failure also gives "", so callers never see null.
            val sp = Class.forName("android.os.SystemProperties")
            val get = sp.getMethod("get", String::class.java, String::class.java)
            (get.invoke(null, key, "") as? String).orEmpty().trim()
        }.getOrDefault("")
    }

    private fun readProcSelfCgroup(): String {
        return runCatching {
            // Reads the whole file line by line; use closes the reader, and an unreadable file
            // gives "".
            BufferedReader(InputStreamReader(FileInputStream("/proc/self/cgroup"))).use { input ->
                buildString {
                    while (true) {
                        val line = input.readLine() ?: break
                        appendLine(line)
                    }
                }
            }
        }.getOrDefault("")
    }
}
