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
        // Nothing clears this reference, so callers check view for null before using it.
        this.view = view;
    }

    @Override
    public void detachView() {
        // Only the connectivity manager is released here; the view reference stays set.
        this.connectivityManager = null;
    }

    /**
     * The Handler is bound to the looper of whichever thread calls this first. A thread without a
     * looper gives a null looper here.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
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
     * Every delayed callback goes through the same Handler, so all of them run on that first
     * caller's looper thread.
     */
    public void postDelayed2(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
