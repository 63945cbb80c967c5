package com.bytedance.sdk.openadsdk.core.popup;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's keeper of the listeners of its app-info pages, by ad id; the page
 * that the SDK shows answers through the one kept for its ad.
 */
public class AppInfoPopupManager {
    private static final Map<String, PopupListener> LISTENERS = new HashMap<>();

    public interface PopupListener {
        void onConfirm();

        void onDeny();

        void onCancel();
    }

    public static void setListener(String adId, PopupListener listener) {
        LISTENERS.put(adId, listener);
    }

    public static PopupListener getListener(String adId) {
        return LISTENERS.get(adId);
    }
}
