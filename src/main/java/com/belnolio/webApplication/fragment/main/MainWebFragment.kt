/*
 * Keeps a URL in its arguments and, when the lazy load runs, opens that URL in a new
 * BaseMvvmFragmentActivity hosting PaddingToWebViewFragment. It shows no content of its own.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Intent
import android.os.Bundle

import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.base.BaseMvvmFragmentActivity
import com.belnolio.webApplication.databinding.FragmentMainSonMoneyBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.PaddingToWebViewFragment

class MainWebFragment :
    BaseMvvmFragment<MainSonViewModel, FragmentMainSonMoneyBinding>(),
    OnClickListener {

    companion object {
        /**
         * Use this factory so that lazyLoadData can find the URL under the "url" key.
         */
        fun newInstance(url: String) = MainWebFragment().apply {
            val bundle = Bundle()
            bundle.putString("url", url)
            arguments = bundle
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // This is null if the fragment was not made by newInstance, and the null is passed on as
        // the URL extra.
        val url = arguments?.getString("url")
        val intent = Intent(context, BaseMvvmFragmentActivity::class.java)
        // The fragment class is passed by name, as BaseMvvmFragmentActivity reads it.
        intent.putExtra("key_fragment", PaddingToWebViewFragment::class.java.name)
        // Asks the host activity for a translucent window.
        intent.putExtra("KEY_need_translucent",true)
        intent.putExtra("bundle_key_url", url)
        // Assigning flags replaces any flags set before. The activity starts in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

}
