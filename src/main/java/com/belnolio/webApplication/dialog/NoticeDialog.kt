/*
 * Shows a full-screen, title-less dialog that lists the given notice beans in a vertical
 * RecyclerView and closes when the close image is tapped.
 */
package com.belnolio.webApplication.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.adapter.NoticeAdapter
import com.belnolio.webApplication.net.bean.HomeNoticeBean

/**
 * The list is kept by reference and handed to NoticeAdapter only when onCreate runs, which happens
 * when the dialog is first shown.
 */
class NoticeDialog(context: Context,content:ArrayList<HomeNoticeBean>) : Dialog(context) {
    private var mActivity: Activity? = null
    private var mContent=content

    init {
        if (context is Activity) {
            mActivity = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature has to come before setContentView, because Android rejects window feature
        // requests once content has been added.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null)
        setContentView(view)
        // A transparent window background plus MATCH_PARENT size lets the inflated layout draw the
        // whole area instead of the default framed dialog box.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val recyclerView=view.findViewById<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter=NoticeAdapter(mContent)
        // This tells RecyclerView that adapter changes will not alter its own size, so item
        // updates skip re-measuring the view itself.
        recyclerView.setHasFixedSize(true)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }


    }
}
