/*
 * Lets the user switch the app between a local, a pre-release and a production backend. On start
 * it fills three rows: the local row from the saved IP, H5 port and API source, and the other two
 * from asset property files. It then ticks the row that matches the current Constants URLs.
 * Picking a row builds or loads the Properties, saves them through EnvConfigHelper, clears both
 * tokens and, after 3 seconds, stops services, activities and processes, so the user must reopen
 * the app.
 */
package com.belnolio.webApplication.activity.user

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.ext.EnvConfigHelper
import com.belnolio.comon.ext.PropertyKey
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.LogUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.activity.search.SearchViewModel
import com.belnolio.webApplication.databinding.ActivityEnvBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.xuexiang.xui.utils.StatusBarUtils
import java.util.Properties

class EnvActivity : BaseMvvmActivity<SearchViewModel, ActivityEnvBinding>(), OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        hideSoftKeyboard(this)

        mDatabind.ivBack.setOnClickListener { finish() }

        mDatabind.cl1.setOnClickListener { selectEnv(0) }
        // Each image forwards its click to its row with performClick, so both targets run the same
        // selectEnv handler.
        mDatabind.img1.setOnClickListener { mDatabind.cl1.performClick() }

        mDatabind.cl2.setOnClickListener { selectEnv(1) }
        mDatabind.img2.setOnClickListener { mDatabind.cl2.performClick() }

        mDatabind.cl3.setOnClickListener { selectEnv(2) }
        mDatabind.img3.setOnClickListener { mDatabind.cl3.performClick() }

        // Changing the pre/pro API source only refreshes the local preview. Nothing is saved until
        // the local row is tapped.
        mDatabind.rgLocalApiSource.setOnCheckedChangeListener { _, _ ->
            refreshLocalPreviewFromInput()
        }

        mDatabind.btnOpenChucker.setOnClickListener {
            ToastUtil.warning("请使用 Debug 包运行（Release 不含抓包能力）")
        }

        initLocal()
        initPre()
        initPro()

        // Runs after the three rows are filled and only moves the tick marks; it never saves a
        // configuration.
        initCurrent()
    }

    /** 0=本地, 1=预发, 2=生产 */
    private fun selectEnv(itemIndex: Int) {
        // The local row needs a non-empty IP. The H5 port may be empty and is passed on as is. The
        // endpoint is saved before the Properties are built and shown.
        if (itemIndex == 0) {
            val ip = mDatabind.etLocalIp.text?.toString()?.trim().orEmpty()
            if (!ValidateUtils.isNotEmptyString(ip)) {
                ToastUtil.warning("请输入 H5 本地 IP")
                return
            }
            val h5Port = mDatabind.etLocalH5Port.text?.toString()?.trim().orEmpty()
            val apiSource = getSelectedLocalApiSource()
            EnvConfigHelper.saveLocalEndpoint(this, ip, h5Port, apiSource)
            val envConfig = EnvConfigHelper.buildLocalProperties(this, ip, h5Port, apiSource)
            updateLocalPreview(envConfig)
            saveEnvConfig(envConfig, itemIndex)
        } else {
            // Indices 1 and 2 load the matching entry of EnvConfigHelper.ENV_FILES from assets.
            val envConfig = EnvConfigHelper.loadFromAssets(this, EnvConfigHelper.ENV_FILES[itemIndex])
            saveEnvConfig(envConfig, itemIndex)
        }
    }

    private fun saveEnvConfig(envConfig: Properties, itemIndex: Int) {
        EnvConfigHelper.saveEnvConfig(this, envConfig)
        LogUtil.e("env_switch", EnvConfigHelper.envLabel(itemIndex))
        LogUtil.e("h5_base_url:", envConfig.getProperty(PropertyKey.H5_BASE_URL))
        LogUtil.e("api_base_url:", envConfig.getProperty(PropertyKey.API_BASE_URL))
        LogUtil.e("isProduct:", envConfig.getProperty(PropertyKey.IS_PRODUCT))

        updateCheckedState(itemIndex)

        ToastUtil.toast("3s后关闭App,请重新打开使用~",0)
        // Both tokens are emptied before the app exits, so GlobalNetDataHolder keeps no token from
        // the previous environment.
        GlobalNetDataHolder.getInstance().setToken("")
        GlobalNetDataHolder.getInstance().setAiAgentToken("")
        // The no-argument Handler posts to the calling thread's looper. The 3000 ms delay matches
        // the 3s promised in the toast.
        Handler().postDelayed({
            killAppCompletely(this)
        }, 3000)
    }

    /**
     * For indices 0 to 2, exactly one image is checked. Any other index, for example one returned
     * by detectCurrentEnvIndex when no row matches, leaves all three unchecked.
     */
    private fun updateCheckedState(itemIndex: Int) {
        mDatabind.img1.setChecked(itemIndex == 0, itemIndex == 0)
        mDatabind.img2.setChecked(itemIndex == 1, itemIndex == 1)
        mDatabind.img3.setChecked(itemIndex == 2, itemIndex == 2)
    }

    /**
     * Steps run in order: stop this package's services, finish the task's activities, kill other
     * processes of the package, then kill the current process. System.exit runs only if the
     * process is still alive after killProcess.
     */
    fun killAppCompletely(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        //1. 关闭所有服务
        val services = activityManager.getRunningServices(Integer.MAX_VALUE)
        for (serviceInfo in services) {
            if (serviceInfo.service.packageName == context.packageName) {
                val intent = Intent()
                intent.component = serviceInfo.service
                context.stopService(intent)
            }
        }

        //2. 关闭所有 Activity
        if (context is Activity) {
            context.finishAffinity()
        }

        //3. 确保所有相关进程被杀死
        val runningProcesses = activityManager.runningAppProcesses
        for (processInfo in runningProcesses) {
            // Matches names that start with the package name, such as a ":remote" process. The
            // current pid is skipped so that the loop can finish before step 4.
            if (processInfo.processName.startsWith(context.packageName) && processInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(processInfo.pid)
            }
        }

        //4. 杀死进程
        android.os.Process.killProcess(android.os.Process.myPid())

        //最后退出
        System.exit(0)
    }


    private fun initLocal() {
        val savedIp = EnvConfigHelper.getSavedLocalHost(this)
        val savedH5Port = EnvConfigHelper.getSavedLocalH5Port(this)
        mDatabind.etLocalIp.setText(savedIp)
        mDatabind.etLocalH5Port.setText(savedH5Port)
        // The source is applied to the radio buttons first, so the preview built on the next line
        // reads the restored selection back from them.
        applyLocalApiSource(EnvConfigHelper.getSavedLocalApiSource(this))
        val envConfig = EnvConfigHelper.buildLocalProperties(this, savedIp, savedH5Port, getSelectedLocalApiSource())
        mDatabind.tvTip1.text = envConfig.getProperty(PropertyKey.NAME)
        updateLocalPreview(envConfig)
    }

    private fun applyLocalApiSource(apiSource: String) {
        // Any value other than "pro", including an empty one, selects pre.
        if (apiSource == "pro") {
            mDatabind.rbLocalApiPro.isChecked = true
        } else {
            mDatabind.rbLocalApiPre.isChecked = true
        }
    }

    private fun getSelectedLocalApiSource(): String {
        return if (mDatabind.rbLocalApiPro.isChecked) {
            "pro"
        } else {
            "pre"
        }
    }

    private fun refreshLocalPreviewFromInput() {
        val ip = mDatabind.etLocalIp.text?.toString()?.trim().orEmpty()
        // With an empty IP the previous preview is left unchanged.
        if (ip.isEmpty()) return
        val h5Port = mDatabind.etLocalH5Port.text?.toString()?.trim().orEmpty()
        val envConfig = EnvConfigHelper.buildLocalProperties(this, ip, h5Port, getSelectedLocalApiSource())
        updateLocalPreview(envConfig)
    }

    private fun updateLocalPreview(envConfig: Properties) {
        mDatabind.tvTip11.text = "api：" + envConfig.getProperty(PropertyKey.API_BASE_URL)
        mDatabind.tvTip111.text = "h5：" + envConfig.getProperty(PropertyKey.H5_BASE_URL)
    }

    private fun initPre() {
        // Uses a literal file name, not ENV_FILES, so the two lists must name the same files.
        val envConfig = EnvConfigHelper.loadFromAssets(this, "pre.properties")
        mDatabind.tvTip2.text = envConfig.getProperty(PropertyKey.NAME)
        mDatabind.tvTip22.text = "api：" + envConfig.getProperty(PropertyKey.API_BASE_URL)
        mDatabind.tvTip222.text = "h5：" + envConfig.getProperty(PropertyKey.H5_BASE_URL)
    }

    private fun initPro() {
        val envConfig = EnvConfigHelper.loadFromAssets(this, "pro.properties")
        mDatabind.tvTip3.text = envConfig.getProperty(PropertyKey.NAME)
        mDatabind.tvTip33.text = "api：" + envConfig.getProperty(PropertyKey.API_BASE_URL)
        mDatabind.tvTip333.text = "h5：" + envConfig.getProperty(PropertyKey.H5_BASE_URL)
    }

    private fun initCurrent() {
        val detectedIndex = EnvConfigHelper.detectCurrentEnvIndex(Constants.API_BASE_URL, Constants.H5_BASE_URL)
        updateCheckedState(detectedIndex)
    }

    override fun needTranslucentStatusBar(): Boolean {
        return true
    }
}
