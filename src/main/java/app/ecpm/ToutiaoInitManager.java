/*
 * Initializes the Pangle ad SDK with mediation turned on, for the AnyThink mediation layer. When a
 * separately packaged AnyThink Toutiao adapter reports that it handles CSJ mediation, the work is
 * handed to that adapter through reflection instead. One shared instance comes from
 * getSharedInstance, and its constructor reads the delegation flag once. initSDK either delegates,
 * reports success at once when the SDK is already up, or starts a single initialization on the
 * main thread while queueing each caller's callback under lock. notifyInitCallbacks sends the
 * start result to the queued callbacks and resets the in-progress state, while the setters store
 * options that the next local start reads.
 */
package app.ecpm;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ToutiaoInitManager extends ATInitMediation {
    public static final String tag = "g";
    /**
     * Class loaded by reflection in createNativeManager; when it cannot be loaded, the delegation
     * flag stays false and initSDK always takes the local path.
     */
    public final String adapterClassName = "com.anythink.network.toutiao.TTATInitManager";
    /**
     * Set only by the constructor through readMediationFlag; when true, initSDK and the three
     * setters forward their call to the adapter.
     */
    public boolean csjMediationEnabled = false;
    public TTCustomController customController;
    public boolean directDownloadOpen;
    /**
     * Callbacks waiting on the one in-flight start; created lazily on the first local initSDK and
     * only touched while holding lock.
     */
    public List<MediationInitCallback> pendingCallbacks;
    public MediationConfig.Builder mediationConfigBuilder;
    public boolean sdkStarted;
    public final Object lock = new Object();
    /**
     * True from the moment a caller claims the local start until notifyInitCallbacks runs; while
     * it is set, later callers only queue their callback.
     */
    public AtomicBoolean initializing = new AtomicBoolean(false);

    public ToutiaoInitManager() {
        this.directDownloadOpen = true;
        readMediationFlag();
    }

    /**
     * Reports one outcome to every queued callback, then empties the queue and clears initializing
     * under the same lock, so an initSDK after a failure starts a fresh attempt. Failure text
     * joins both parts, e.g. code 4001 and message "timeout" give "4001 | timeout". Null entries
     * are skipped.
     */
    private void notifyInitCallbacks(boolean success, String msg, String detail) {
        synchronized (this.lock) {
            int size = this.pendingCallbacks.size();
            for (int i = 0; i < size; i++) {
                MediationInitCallback callback = this.pendingCallbacks.get(i);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(msg + " | " + detail);
                    }
                }
            }
            this.pendingCallbacks.clear();
            this.initializing.set(false);
        }
    }

    // Asks the AnyThink Pangle adapter, if present, whether it handles CSJ mediation itself
    private void readMediationFlag() {
        try {
            Object instance = createNativeManager();
            // A null instance throws here and is caught below, leaving the flag false.
            Method method = instance.getClass().getMethod("isMediationCSJ");
            Object value = method.invoke(instance);
            // A non-Boolean return also leaves csjMediationEnabled at false.
            if (value instanceof Boolean) {
                this.csjMediationEnabled = (Boolean) value;
            }
        } catch (Throwable e) {
            if (ATSDK.isNetworkLogDebug()) {
                e.printStackTrace();
            }
        }
    }

    // Obtains the adapter's singleton through reflection; null when it cannot be loaded
    private Object createNativeManager() {
        Constructor<? extends ATInitMediation> constructor;
        try {
            // asSubclass throws unless the loaded class extends ATInitMediation; the catch turns
            // that into a null result.
            Class<? extends ATInitMediation> clazz = Class.forName(adapterClassName).asSubclass(ATInitMediation.class);
            constructor = clazz.getDeclaredConstructor();
            // setAccessible lets a non-public no-argument constructor be used; a new object is
            // built on every call only to reach getInstance.
            constructor.setAccessible(true);
            ATInitMediation mediation = constructor.newInstance();
            // The result is whatever the adapter's getInstance returns, not the object built just
            // above.
            Method getter = mediation.getClass().getMethod("getInstance");
            return getter.invoke(mediation);
        } catch (Throwable e) {
            if (ATSDK.isNetworkLogDebug()) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static volatile ToutiaoInitManager instance = null;

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field lets a
     * thread that skips the lock see a fully built object.
     */
    public static ToutiaoInitManager getSharedInstance() {
        if (instance == null) {
            synchronized (ToutiaoInitManager.class) {
                if (instance == null) {
                    instance = new ToutiaoInitManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.bytedance.sdk.openadsdk.TTAdSdk";
    }

    @Override
    public String getNetworkName() {
        return "Gromore";
    }

    @Override
    public String getNetworkVersion() {
        // Stays empty when the SDK manager cannot be reached or throws.
        String version = "";
        try {
            version = TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable e) {
            Log.e(tag, "getNetworkVersion() >>> " + e.getMessage());
        }
        return version;
    }

    @Override
    public List getProviderStatus() {
        List<String> providerList = new ArrayList<>();
        providerList.add("com.bytedance.sdk.openadsdk.multipro.TTMultiProvider");
        providerList.add("com.bytedance.sdk.openadsdk.TTFileProvider");
        return providerList;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtras, final MediationInitCallback callback) {
        // Runs before either path, so it sees the server extras even when the call is delegated.
        GromorePriceUtil.refreshPanglePlugin(context, serverExtras);
        if (this.csjMediationEnabled) {
            // Any failure here, including a null adapter instance or a missing method, is caught
            // and falls through to local initialization.
            try {
                Object instance = createNativeManager();
                Method method = instance.getClass().getMethod("initSDK", Context.class, Map.class, MediationInitCallback.class);
                method.invoke(instance, context, serverExtras, callback);
                return;
            } catch (Throwable e) {
                if (ATSDK.isNetworkLogDebug()) {
                    e.printStackTrace();
                }
            }
        }
        // Skipped when the SDK is already ready or a local start has succeeded; the caller is then
        // told success at the end of the method.
        if (!TTAdSdk.isSdkReady() && !this.sdkStarted) {
            synchronized (this.lock) {
                // Another start is in flight, so the callback joins the queue and gets that
                // start's outcome; a null callback is dropped.
                if (this.initializing.get()) {
                    if (callback != null) {
                        this.pendingCallbacks.add(callback);
                        return;
                    }
                    return;
                }
                if (this.pendingCallbacks == null) {
                    this.pendingCallbacks = new ArrayList<>();
                }
                // Claiming the start under lock means only one caller per attempt builds the
                // config and calls TTAdSdk.init.
                this.initializing.set(true);
                if (callback != null) {
                    this.pendingCallbacks.add(callback);
                }
            }
            // Read on the calling thread and captured as finals for the main-thread runnable.
            final String appId = ATInitMediation.getStringFromMap(serverExtras, "app_id");
            // Gives the five-entry array when direct download is open and the single value 2
            // otherwise; the array goes unchanged to directDownloadNetworkType.
            final int[] parseNetworkArr = this.directDownloadOpen ? new int[]{1, 2, 3, 4, 5} : new int[]{2};
            final Context appContext = context.getApplicationContext();
            final String appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
            // runOnMainThread and runOnThreadPool are inherited from ATInitMediation.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (ATSDK.isNetworkLogDebug()) {
                        Log.d(tag, "start init,includeCSJMediationAdapter: " + ToutiaoInitManager.this.csjMediationEnabled);
                    }
                    try {
                        TTAdConfig.Builder configBuilder = new TTAdConfig.Builder().appId(appId).useMediation(true).appName(appName).titleBarTheme(1).directDownloadNetworkType(parseNetworkArr).supportMultiProcess(false);
                        if (ATSDK.isNetworkLogDebug()) {
                            configBuilder.debug(true);
                        }
                        // The controller and mediation config are read when the runnable runs, so
                        // setters called before then still take effect.
                        TTCustomController customController = ToutiaoInitManager.this.customController;
                        if (customController != null) {
                            configBuilder.customController(customController);
                        }
                        MediationConfig.Builder mediationBuilder = ToutiaoInitManager.this.mediationConfigBuilder;
                        if (mediationBuilder != null) {
                            configBuilder.setMediationConfig(mediationBuilder.build());
                        }
                        TTAdConfig ttAdConfig = configBuilder.build();
                        TTAdSdk.init(appContext, ttAdConfig);
                        TTAdSdk.start(new TTAdSdk.Callback() {
                            @Override
                            public void success() {
                                // On success, sdkStarted is set on the thread pool before the
                                // callbacks fire; a failure notifies directly on the thread the
                                // SDK calls back on.
                                ToutiaoInitManager.this.runOnThreadPool(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToutiaoInitManager.this.sdkStarted = true;
                                        ToutiaoInitManager.this.notifyInitCallbacks(true, null, null);
                                    }
                                });
                            }

                            @Override
                            public void fail(int code, String message) {
                                ToutiaoInitManager.this.notifyInitCallbacks(false, code + "", message);
                            }
                        });
                    } catch (Throwable e) {
                        // A throw while building or starting still clears the queue and the flag,
                        // and the failure text then starts with an empty code part.
                        ToutiaoInitManager.this.notifyInitCallbacks(false, "", e.getMessage());
                    }
                }
            });
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Stored for the next local initSDK and, when delegation is on, also passed to the adapter;
     * errors while forwarding are ignored.
     */
    public void setIsOpenDirectDownload(boolean isOpen) {
        this.directDownloadOpen = isOpen;
        if (this.csjMediationEnabled) {
            try {
                Object instance = createNativeManager();
                Method method = instance.getClass().getMethod("setIsOpenDirectDownload", Boolean.TYPE);
                method.invoke(instance, isOpen);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Same pattern as the direct-download setter: kept for the local config build and forwarded
     * when delegating.
     */
    public void setMediationConfigBuilder(MediationConfig.Builder builder) {
        this.mediationConfigBuilder = builder;
        if (this.csjMediationEnabled) {
            try {
                Object instance = createNativeManager();
                Method method = instance.getClass().getMethod("setMediationConfigBuilder", MediationConfig.Builder.class);
                method.invoke(instance, builder);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Same pattern again: the controller is applied in the next local start and forwarded when
     * delegating.
     */
    public void setTtCustomController(TTCustomController customController) {
        this.customController = customController;
        if (this.csjMediationEnabled) {
            try {
                Object instance = createNativeManager();
                Method method = instance.getClass().getMethod("setTtCustomController", TTCustomController.class);
                method.invoke(instance, customController);
            } catch (Throwable e) {
            }
        }
    }
}
