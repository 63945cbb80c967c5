package app.mvp;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * MVP 基类
 * @param <M> view
 */
public class BasePresenter<M extends MvpContract.BaseView> implements MvpContract.Presenter<M> {

    public M view;
    public boolean loading = false;
    public Handler handler;

    public ConnectivityManager connectivityManager;

    public BasePresenter() {}

    @Override
    public void attachView(M view) {
        // detachView clears this reference, so callers check view for null before using it.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Releases the view and drops the callbacks still queued for it.
        this.connectivityManager = null;
        this.view = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The Handler is bound to the main looper, whichever thread calls this first.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Every delayed callback goes through the same Handler, so all of them run on the main thread.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
