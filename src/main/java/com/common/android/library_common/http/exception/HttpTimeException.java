package com.common.android.library_common.http.exception;

/**
 * A business error of the server; the message is the BN_Exception as JSON.
 */
public class HttpTimeException extends RuntimeException {
    public HttpTimeException(String message) {
        super(message);
    }
}
