/*
 * Full-screen dialog set up like JumpDialog, but it also dims whatever lies behind it and shows a
 * tip line built from the tips argument. Cancel just dismisses it; confirm calls the optional
 * callback and then dismisses.
 */
package com.belnolio.comon.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.belnolio.common.R

class JumpShopDialog(context: Context, private val callback: JumpShopDialogCallback? = null, private val tips: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, which would otherwise make the request throw.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_jump_shop, null)
        setContentView(view)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // dimAmount runs from 0 to 1 and takes effect only with FLAG_DIM_BEHIND, which is added on
        // the next line.
        window!!.attributes.dimAmount = 0.7f
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tv_tip = view.findViewById<TextView>(R.id.tv_tip)
        // The fixed prefix is followed directly by tips, with no separator.
        tv_tip.setText("即将为您跳转至$tips")
        tvCancel.setOnClickListener {
            dismiss()
        }
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            callback?.onConfirm()
            dismiss()
        }
    }
}
