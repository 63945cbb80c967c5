/*
 * Pairs presenters, which attach and detach a view, with views that show loading or errors.
 */
package app.mvp;

public interface MvpContract {

    interface Presenter<V> {

        void attachView(V view);
        void detachView();
    }

    interface BaseView {

        void showLoading();

        void showError(int code, String msg);
    }
}
