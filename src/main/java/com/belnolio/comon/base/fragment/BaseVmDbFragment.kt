/*
 * Fragment base that inflates the binding named by its DB type argument in onCreateView and drops
 * it in onDestroyView, so the binding lives only as long as the view. Each time the root is
 * attached to a window, switchRealVisible runs again.
 */
package com.belnolio.comon.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.inflateWithGeneric

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    private var _binding: DB? = null

    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    val mDatabind: DB get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateWithGeneric(inflater, container, false)
        // Uses viewLifecycleOwner rather than the fragment, so LiveData in the layout stops
        // observing when the view is destroyed even while the fragment stays alive.
        _binding?.lifecycleOwner = viewLifecycleOwner
        // Re-checks real visibility once the root joins a window.
        _binding?.root?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                switchRealVisible()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        return mDatabind.root
    }

    /**
     * 释放 binding
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field lets the old view tree be collected; reading mDatabind after this
        // throws.
        _binding = null
    }

    /**
     * Returns 0 because the layout comes from the DB type argument and not from a resource id.
     */
    override fun layoutId(): Int = 0
}
