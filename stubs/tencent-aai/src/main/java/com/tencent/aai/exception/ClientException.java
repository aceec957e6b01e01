// Stand-in for Tencent ASR's com.tencent.aai.exception.ClientException (vendor repo only).
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
