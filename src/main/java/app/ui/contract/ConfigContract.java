/*
 * Contract for loading the app configuration: a plain view, and a presenter that reports the
 * result through a ResultCallback.
 */
package app.ui.contract;

import app.callback.ResultCallback;
import app.mvp.MvpContract;

public interface ConfigContract {

    interface ConfigView extends MvpContract.BaseView {}

    interface ConfigPresenter<T> extends MvpContract.Presenter<T> {
        void loadConfig(ResultCallback callback);
    }
}
