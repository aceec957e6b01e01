/*
 * Entry activity that forwards the incoming intent and then finishes itself. If SplashActivity has
 * already set ConstantUtils.mHasEnterAppOnce in this process, it goes to HomeActivity. Otherwise
 * it goes to SplashActivity.
 */
package com.belnolio.webApplication.activity.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.net.utils.ConstantUtils

class HotAcctivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mHasEnterAppOnce becomes true only after SplashActivity finishes privacy consent and SDK
        // setup, so the splash flow runs before home.
        if (ConstantUtils.mHasEnterAppOnce) {
            startMainActivity()
        } else {
            startSplash()
        }
    }

    /**
     * This repeats the onCreate routing for the case where the activity already exists and is
     * reused for a new launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (ConstantUtils.mHasEnterAppOnce) {
            startMainActivity()
        } else {
            startSplash()
        }
    }

    fun startSplash() {
        val intent = intent
        val intentFinally = if (intent == null) {
            Intent(this, SplashActivity::class.java)
        } else {
            // The copy constructor keeps the action, data, extras and flags. setClass only changes
            // the target, so deep-link data reaches the next screen.
            Intent(intent).apply {
                setClass(this@HotAcctivity, SplashActivity::class.java)
            }
        }
        startActivity(intentFinally)
        // Finishing keeps this routing activity off the back stack.
        finish()
    }

    private fun startMainActivity() {
        val intent = intent
        val intentFinally = if (intent == null) {
            Intent(this, HomeActivity::class.java)
        } else {
            Intent(intent).apply {
                setClass(this@HotAcctivity, HomeActivity::class.java)
            }
        }
        startActivity(intentFinally)
        finish()
    }

}
