package com.belnolio.webApplication.fragment.live

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class LiveDetailsActivityObserverAdapter<T>(
    function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    private val function = function
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality follows the wrapped function, so two adapters around the same function compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    /**
     * Hash follows the same function as equals, keeping the two consistent.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
