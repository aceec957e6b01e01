// Stand-in for Tencent ASR's com.tencent.aai.exception.ServerException (vendor repo only).
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
