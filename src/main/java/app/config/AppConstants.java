/*
 * Compile-time build constants: debug flag, application id, build type, flavor, version code and
 * name, and the address of the user agreement page.
 */
package app.config;

/**
 * BuildConfig
 */
public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.threshold.ring.singular";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "skin";
    public static final int VERSION_CODE = 24700;
    public static final String VERSION_NAME = "2.47.01";

    public static final String USER_AGREEMENT_URL = "https://portal.example/page";
}
