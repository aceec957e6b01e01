/*
 * Handles uncaught exceptions for the whole process. init saves the prior default handler and
 * installs this one. Each crash then sends its stack trace text to the listener, waits three
 * seconds, and passes the crash to the saved handler or kills the process.
 */
package com.belnolio.comon.exception

import java.io.PrintWriter
import java.io.StringWriter

import kotlin.LazyThreadSafetyMode

class CrashHandler : Thread.UncaughtExceptionHandler {
    private var mDefaultCrashHandler: Thread.UncaughtExceptionHandler? = null
    private var mListener: CrashListener? = null
    companion object {
        val instance:CrashHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CrashHandler() }
    }

    fun init(mListener: CrashListener) {
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        this.mListener = mListener
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        mListener?.sendExceptionLog(getExceptionInfo(exception))
        try {
            // If this sleep is interrupted, the finally block still passes the crash on.
            Thread.sleep(3000)
        } finally {
            if (mDefaultCrashHandler != null) {
                mDefaultCrashHandler?.uncaughtException(thread, exception)
            } else {
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }

    private fun getExceptionInfo(exception:Throwable?):String{
        val sw:StringWriter= StringWriter()
        val writer:PrintWriter = PrintWriter(sw)
        // A null exception yields an empty string.
        exception?.printStackTrace(writer)
        return sw.toString()
    }

    interface CrashListener {
        fun sendExceptionLog(errorLog: String)
    }
}
