/*
 * Shows the UGC submission result; tapping either callBack or tvBack just finishes the activity.
 * It uses a plain BaseViewModel because nothing is loaded.
 */
package com.belnolio.webApplication.fragment.feedback

import android.os.Bundle

import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.webApplication.databinding.ActivityUgcResultBinding

class UGCResultActivity : BaseMvvmActivity<BaseViewModel,ActivityUgcResultBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.callBack.setOnClickListener {
            finish()
        }
        mDatabind.tvBack.setOnClickListener {
            finish()
        }
    }

}
