// Stand-in for Tiny's com.zxy.tiny.callback.FileCallback: the result of a file compression.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
