package android.support.v4.view;

import android.util.Log;

/**
 * Info log of the user centre's pages.
 */
public class MyLogger {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
