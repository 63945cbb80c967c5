/*
 * Presenter that waits 500 ms after a request, then reads the configuration on the main thread,
 * stores it in ConfigManager and hands it to the callback.
 */
package app.ui.presenter;

import app.callback.ResultCallback;
import app.data.ConfigManager;
import app.data.ContentRepository;
import app.mvp.BasePresenter;
import app.ui.contract.ConfigContract;

import com.bralania.shift.bean.AppConfig;

/**
 * config presenter
 */
public class ConfigPresenterImpl extends BasePresenter<ConfigContract.ConfigView>
        implements ConfigContract.ConfigPresenter<ConfigContract.ConfigView> {

    @Override
    public void loadConfig(final ResultCallback callback) {

        postDelayed(new Runnable() {

            @Override
            public void run() {
                // Reads fresh from the repository instead of ConfigManager's cache, so a null
                // result is stored as well, and ConfigManager's getter will then retry the load.
                AppConfig appConfig = ContentRepository.getAppConfig();
                ConfigManager.getInstance().setAppConfig(appConfig);
                if (callback != null) {
                    callback.onSuccess(appConfig);
                }
            }
        }, 500);
    }
}
