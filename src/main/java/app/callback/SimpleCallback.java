/*
 * Signals that an operation finished, carrying no result and no error.
 */
package app.callback;

/**
 * 简单完成回调
 */
public interface SimpleCallback {
    void onComplete();
}
