/*
 * Stand-in for the chat SDK's callback interface (the served SDK needs native libraries and the
 * vendor's server, neither of which runs here).
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
