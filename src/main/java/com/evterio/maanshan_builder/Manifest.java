/*
 * Holds custom permission names as string constants, so other code can name each permission
 * through a field instead of repeating its full string.
 */
package com.evterio.maanshan_builder;

public final class Manifest {
    /**
     * Each field is a public static final String constant, so code that uses one compiles the
     * value in and must be recompiled when it changes.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zenbefen.android.gstv.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.zenbefen.android.gstv.permission.MIPUSH_RECEIVE";
        /**
         * java.lang.String here is the same type as the plain String above.
         */
        public static final java.lang.String PROCESS_PUSH_MSG = "com.zenbefen.android.gstv.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "com.zenbefen.android.gstv.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.zenbefen.android.gstv.permission.PUSH_WRITE_PROVIDER";

    }
}
