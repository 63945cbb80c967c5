/*
 * Reports an asynchronous result: either success data, or an error code with a message.
 */
package app.callback;

/**
 * Callback
 */
public interface ResultCallback {

    void onSuccess(Object data);
    void onError(int code, String msg);
}
