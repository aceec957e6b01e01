/*
 * Adds ViewBinding to the base fragment: onCreateView inflates the binding through
 * inflateWithGeneric and returns its root, which then reaches onViewCreated as the view;
 * onDestroyView releases it.
 */
package com.belnolio.comon.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.inflateWithGeneric

/**
 * <pre>
 *   ViewBinding
 * </pre>
 */
abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM>() {
    private var _binding: VB? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    val mViewBind get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = inflateWithGeneric(this, inflater, container, false)
        return mViewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not hold the destroyed view hierarchy.
        _binding = null
    }

    /**
     * The layout comes from the binding, not from a layout id.
     */
    override fun layoutId()=0
}
