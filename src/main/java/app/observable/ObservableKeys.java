package app.observable;

/**
 * Event keys published through AdEnvironment; observers such as BaseFragment refresh on them.
 */
public final class ObservableKeys {
    /** Coins or counts changed. */
    public static final String EVENT_KEY = "event_key";
    /** An ad was clicked. */
    public static final String AD_CLICKED = "ad_clicked";
    /** Anything else that asks the screens to refresh. */
    public static final String DEFAULT = "default";
}
