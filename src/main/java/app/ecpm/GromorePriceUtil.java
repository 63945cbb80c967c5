/*
 * Estimates the best cached ad price inside GroMore mediation ad objects by reading their fields
 * with reflection, and logs GroMore's own reported prices for comparison while AnyThink network
 * debug logging is on. getBestPriceInCacheNew is the top entry. It passes each field of an ad
 * object to getBestPriceInCache, which gathers nested objects with collectCacheObjects, reads List
 * fields of each object's topmost class through fetchBestPriceByCacheList, and prices each list
 * element with findBestEcpm. refreshPanglePlugin separately rewrites per-version flags in a
 * SharedPreferences file once per process, guarded by LOCK and pluginRefreshed. Reflection
 * failures are swallowed and become 0.0 or null, and debug output goes through logDebug.
 */
package app.ecpm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so the plugin flag and seenObjects are shared process-wide by all
 * callers.
 */
public class GromorePriceUtil {
    public static final String TAG = "DevGromoreUtil";
    /**
     * Monitor for the double-checked test of pluginRefreshed in refreshPanglePlugin.
     */
    public static final Object LOCK = new Object();
    /**
     * A plain HashSet shared by all callers; this class only clears it, at the start of each
     * getBestPriceInCache pass that found cache objects.
     */
    public static final Set<Object> seenObjects = new HashSet<>();
    /**
     * volatile so the unlocked first check in refreshPanglePlugin sees a true written by another
     * thread under LOCK.
     */
    public static volatile boolean pluginRefreshed;

    /**
     * Runs at most once per process. For each version-N directory under
     * files/pangle_p/com.byted.pangle, or under com.byted.pangle.m when the first is missing, it
     * writes a boolean key made of the prefix and N into pangle_meta_data_sp. The value is true
     * only when N equals the current network version with its dots removed.
     */
    public static void refreshPanglePlugin(Context context, Map<String, Object> map) {
        if (!pluginRefreshed) {
            synchronized (LOCK) {
                if (!pluginRefreshed) {
                    // Set before the work starts, so an exception below still leaves it true and
                    // the refresh is never retried.
                    pluginRefreshed = true;
                    try {
                        String prefix = "INSTALLED_com.byted.pangle";
                        boolean refresh = true;
                        // A null map yields true, so the refresh proceeds; a map without this key
                        // yields null, which is not a Boolean and also proceeds.
                        Object gmRefresh = map != null ? map.get("forbid_gm_refresh") : true;
                        logDebug(TAG, "fbPluginRefresh() >>> gm_refresh: " + gmRefresh);
                        if (gmRefresh instanceof Boolean) {
                            refresh = (Boolean) gmRefresh;
                        }
                        // Only an explicit false skips the refresh; a missing map or non-boolean value proceeds
                        if (refresh) {
                            // Without a pangle_p directory there is nothing to rewrite and the
                            // method ends silently.
                            File pluginDir = new File(context.getFilesDir(), "pangle_p");
                            if (pluginDir.exists()) {
                                File packageDir = new File(pluginDir.getAbsolutePath(), "com.byted.pangle");
                                if (!packageDir.exists()) {
                                    // Fallback package directory; the prefix changes with it so
                                    // the keys name the directory actually scanned.
                                    packageDir = new File(pluginDir.getAbsolutePath(), "com.byted.pangle.m");
                                    prefix = "INSTALLED_com.byted.pangle.m";
                                }
                                if (packageDir.exists()) {
                                    File[] versionDirs = packageDir.listFiles(new FileFilter() {
                                        @Override
                                        public final boolean accept(File pathname) {
                                            // Only names of the form version- followed by digits
                                            // pass, so the later split on the hyphen yields a
                                            // digit string as its second part.
                                            return pathname != null && pathname.getName().matches("^version-(\\d+)$");
                                        }
                                    });
                                    if (versionDirs != null && versionDirs.length != 0) {
                                        // Joins the dot-separated parts, e.g. a network version
                                        // 1.2.3 becomes 123; a non-digit part or an over-long
                                        // number makes parseInt throw, which the outer catch logs.
                                        String[] versionSplits = ToutiaoInitManager.getSharedInstance().getNetworkVersion().split("\\.");
                                        StringBuilder sb = new StringBuilder();
                                        for (String part : versionSplits) {
                                            sb.append(part);
                                        }
                                        SharedPreferences.Editor edit = context.getSharedPreferences("pangle_meta_data_sp", Context.MODE_PRIVATE).edit();
                                        boolean commit;
                                        int curSdkVersion = Integer.parseInt(sb.toString());
                                        for (File versionDir : versionDirs) {
                                            // parseInt can still throw for a digit run too large
                                            // for an int, ending the loop through the outer catch.
                                            int versionInt = Integer.parseInt(versionDir.getName().split("-")[1]);
                                            logDebug(TAG, "fbPluginRefresh() >>> versionInt: " + versionInt + " curSdkVersion: " + curSdkVersion );
                                            String key = prefix + "-" + versionInt;
                                            // Example: with curSdkVersion 123, directories
                                            // version-123 and version-120 store prefix-123 = true
                                            // and prefix-120 = false.
                                            edit.putBoolean(key, versionInt == curSdkVersion);
                                            // Committed on each pass, so keys written before a
                                            // failing directory stay saved.
                                            commit = edit.commit();
                                            logDebug(TAG, "fbPluginRefresh() >>> commit result: " + commit);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // Any failure, such as a null context or an unparsable version, ends the
                        // refresh with one error log while pluginRefreshed stays true.
                        Log.e(TAG, "fbPluginUpdate() >>> error: " + error.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns the highest price found below obj. It returns 0.0 for null input, when nothing is
     * collected, or on any thrown error; prices at or below zero never replace the starting 0.0.
     */
    public static double getBestPriceInCache(Object obj) {
        if (obj == null) {
            return 0.0;
        }
        try {
            double bestPriceInCache = 0.0;
            List<Object> collectCacheObjects = collectCacheObjects(obj);
            if (collectCacheObjects == null || collectCacheObjects.size() == 0) {
                return 0.0;
            }
            seenObjects.clear();
            Iterator<Object> it = collectCacheObjects.iterator();
            while (it.hasNext()) {
                Object listObj = it.next();
                if (listObj != null) {
                    logDebug(TAG, "getBestPriceInCache() >>> adObject sub object's Field Obj: " + listObj);
                    Class clazz = listObj.getClass();
                    Class superclass = null;
                    // Finds the topmost class below Object. For C extends B extends A extends
                    // Object it ends with superclass = A, and only A's own declared fields are
                    // scanned next.
                    while (true) {
                        if (clazz == null || clazz.getName().equals("java.lang.Object")) {
                            break;
                        } else {
                            if (clazz.getSuperclass().getName().equals("java.lang.Object")) {
                                superclass = clazz;
                            }
                            clazz = clazz.getSuperclass();
                        }
                    }
                    // superclass stays null only when listObj's class is Object itself.
                    if (superclass != null) {
                        double fetchBestPriceByCacheList = fetchBestPriceByCacheList(superclass, listObj, bestPriceInCache);
                        logDebug(TAG, "getBestPriceInCache() >>> price: " + fetchBestPriceByCacheList);
                        // The running best is also passed into fetchBestPriceByCacheList, whose
                        // result is never below it, so this only raises the maximum.
                        if (fetchBestPriceByCacheList > bestPriceInCache) {
                            bestPriceInCache = fetchBestPriceByCacheList;
                        }
                    }
                }
            }
            return bestPriceInCache;
        } catch (Throwable error) {
            printThrowableLog(error);
            return 0.0;
        }
    }

    /**
     * Scans only the fields cls itself declares, read from coreObject. Each element of each
     * non-empty List field is priced with findBestEcpm, and the running maximum starting at
     * bestPrice is returned, so the result never falls below the bestPrice passed in, even on
     * failure.
     */
    public static double fetchBestPriceByCacheList(Class cls, Object coreObject, double bestPrice) {
        // Boxed scalars and null hold no lists, so the incoming best is returned unchanged.
        if ((coreObject instanceof String) || (coreObject instanceof Integer) || (coreObject instanceof Long) || (coreObject instanceof Boolean) || (coreObject instanceof Double) || (coreObject instanceof Float) || coreObject == null) {
            return bestPrice;
        }
        logDebug(TAG, "fetchBestPriceByCacheList() >>> coreObject: " + coreObject + " targetClass: " + cls.getName());
        try {
            for (Field field : cls.getDeclaredFields()) {
                field.setAccessible(true);
                Object objList = field.get(coreObject);
                if (!(objList instanceof List) || ((List) objList).isEmpty()) {
                    continue;
                }
                logDebug(TAG, "fetchBestPriceByCacheList() >>> ObjList: " + field.getName());
                for (Object listObj : (List) objList) {
                    double ecpm = findBestEcpm(listObj);
                    if (ecpm > bestPrice) {
                        bestPrice = ecpm;
                    }
                }
            }
            return bestPrice;
        } catch (Throwable error) {
            printThrowableLog(error);
            return bestPrice;
        }
    }

    /**
     * Tries three strategies in order and returns the first positive price: the msdk base-class
     * table, a public getCpm getter, then the largest double field of a Bridge; 0.0 when all fail.
     */
    public static double findBestEcpm(Object listObj) {
        if (listObj == null) {
            return 0.0;
        }
        double ecpm = findEcpm6314(listObj);
        if (ecpm > 0.0) {
            return ecpm;
        }
        ecpm = findEcpmByCpmGetter(listObj);
        if (ecpm > 0.0) {
            return ecpm;
        }
        return findEcpmFromDoubleFields(listObj);
    }

    /**
     * Acts only on objects whose class name starts with com.bytedance.msdk. It picks the price and
     * ad source getters by the name of the object's topmost class below Object; the ad source id
     * only feeds the log line.
     */
    public static double findEcpm6314(Object listObj) {
        double ecpm = 0.0;
        if (listObj == null) {
            return 0.0;
        }
        logDebug(TAG, "findEcpm6314() >>> listObj name: " + listObj.getClass().getName());
        if (!listObj.getClass().getName().startsWith("com.bytedance.msdk")) {
            return 0.0;
        }
        try {
            Class clazz = listObj.getClass();
            Class superclass = null;
            while (clazz != null && !clazz.getName().equals("java.lang.Object")) {
                if (clazz.getSuperclass().getName().equals("java.lang.Object")) {
                    superclass = clazz;
                }
                clazz = clazz.getSuperclass();
            }
            logDebug(TAG, "findEcpm6314() >>> superclass: " + superclass);
            // No class below Object was found, so no getter table applies.
            if (superclass == null) {
                return 0.0;
            }
            Object adSourceId = "";
            // Known msdk base classes, each with its own ecpm and ad source getters
            if (superclass.getName().equals("com.bytedance.msdk.xw.yw")) {
                ecpm = getEcpmByReflectMethod(listObj, "bg");
                adSourceId = invokeNoArgMethod(listObj, "au");
            } else if (superclass.getName().equals("com.bytedance.msdk.vg.ck")) {
                ecpm = getEcpmByReflectMethod(listObj, "wg");
                adSourceId = invokeNoArgMethod(listObj, "zf");
            } else if (superclass.getName().equals("com.bytedance.msdk.w.i")) {
                ecpm = getEcpmByReflectMethod(listObj, "xl");
                adSourceId = invokeNoArgMethod(listObj, "xt");
            } else if (superclass.getName().equals("com.bytedance.msdk.a.y")) {
                ecpm = getEcpmByReflectMethod(listObj, "ld");
                adSourceId = invokeNoArgMethod(listObj, "kp");
            } else if (superclass.getName().equals("com.bytedance.msdk.ay.n")) {
                // This base class has no ad source getter here, so adSourceId keeps its initial
                // value.
                ecpm = getEcpmByReflectMethod(listObj, "co");
            } else if (Modifier.isAbstract(superclass.getModifiers())) {
                for (Method method : superclass.getDeclaredMethods()) {
                    int modifierPublic = method.getModifiers();
                    boolean isPublic = Modifier.isPublic(modifierPublic);
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Class<?> returnType = method.getReturnType();
                    if (isPublic && parameterTypes.length == 0 && returnType == double.class) {
                        try {
                            // A failing call is logged and skipped so the remaining candidate
                            // methods still run.
                            double methodValue = (Double) method.invoke(listObj);
                            logDebug(TAG, "methodValue: " + methodValue + " methodName: " + method.getName());
                            if (methodValue > ecpm) {
                                ecpm = methodValue;
                            }
                        } catch (Throwable error) {
                            printThrowableLog(error);
                        }
                    }
                }
            }
            logDebug(TAG, "findEcpm6314() >>> adSourceId: " + adSourceId + " ecpm: " + ecpm);
            return ecpm;
        } catch (Throwable error) {
            Log.e(TAG, "findEcpm6314() >>> failed: " + error.getMessage());
            printThrowableLog(error);
            // Returns whatever ecpm was reached before the failure, which may already be positive.
            return ecpm;
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included; a missing getCpm, a null
     * listObj or a failing call all give 0.0.
     */
    public static double findEcpmByCpmGetter(Object listObj) {
        try {
            Method method = listObj.getClass().getMethod("getCpm");
            method.setAccessible(true);
            Object cpmValue = method.invoke(listObj);
            // Only a boxed Double counts; a getCpm returning a String or a float gives 0.0 here.
            double ecpm = cpmValue instanceof Double ? (Double) cpmValue : 0.0;
            logDebug(TAG, "findEcpm5908() >>> listObj: " + listObj + " ecpm: " + ecpm);
            return ecpm;
        } catch (Throwable error) {
            return 0.0;
        }
    }

    /**
     * Only Bridge instances are scanned. Each primitive double field across the class chain,
     * static ones included, is read and the largest kept; the start of 0.0 means negative values
     * never win.
     */
    public static double findEcpmFromDoubleFields(Object listObj) {
        if (listObj instanceof Bridge) {
            double ecpm = 0.0;
            List<Field> fields = new ArrayList<>();
            collectDeclaredFields(listObj.getClass(), fields);
            for (Field field : fields) {
                if (field.getType() == double.class) {
                    try {
                        field.setAccessible(true);
                        double fieldValue = (Double) field.get(listObj);
                        if (ecpm <= fieldValue) {
                            ecpm = fieldValue;
                        }
                    } catch (Throwable error) {
                        // unreadable field, skip it
                    }
                }
            }
            logDebug(TAG, "findEcpm5908Below() >>> listObj: " + listObj + " ecpm: " + ecpm);
            return ecpm;
        }
        return 0.0;
    }

    /**
     * Appends the fields of cls first, then those of each superclass in turn, stopping at Object
     * or a null superclass; result is filled in place and keeps what was added before any failure.
     */
    public static void collectDeclaredFields(Class cls, List<Field> result) {
        try {
            if (cls == null || cls.getName().equals(Object.class.getName())) {
                return;
            }
            Field[] fields = cls.getDeclaredFields();
            if (fields != null && fields.length > 0) {
                result.addAll(Arrays.asList(fields));
            }
            collectDeclaredFields(cls.getSuperclass(), result);
        } catch (Throwable error) {
            // stop collecting on reflection failure
        }
    }

    /**
     * Converts the result with toString and parseDouble, so a Double, a numeric String such as
     * 12.5 or an Integer all work; null, a non-numeric result or a failed call gives 0.0.
     */
    public static double getEcpmByReflectMethod(Object target, String methodName) {
        try {
            Object result = invokeNoArgMethod(target, methodName);
            if (result != null) {
                String value = result.toString();
                double ecpm = Double.parseDouble(value);
                logDebug(TAG, "getEcpmByReflectMethod() >>> ecpm: " + ecpm + " methodName: " + methodName);
                return ecpm;
            }
        } catch (Throwable error) {
            // not a parsable price
        }
        return 0.0;
    }

    /**
     * Tries the public lookup first, which includes inherited methods, then a declared lookup on
     * the exact class, which reaches non-public methods but not inherited ones. A null result
     * means either failure or a method that returned null.
     */
    public static Object invokeNoArgMethod(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Throwable e) {
            try {
                Method method = target.getClass().getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method.invoke(target);
            } catch (Throwable error) {
                return null;
            }
        }
    }

    /**
     * Same two-step lookup as invokeNoArgMethod, for fields: public (inherited included) first,
     * then declared on the exact class; null on any failure.
     */
    public static Object getFieldValue(Object target, String fieldName) {
        try {
            Field field = target.getClass().getField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Throwable e) {
            try {
                Field field = target.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (Throwable error) {
                return null;
            }
        }
    }

    /**
     * Takes the best getBestPriceInCache result over each field declared directly on mbADObject's
     * class and returns it divided by 100, e.g. a best of 1250.0 returns 12.5. mbADObject must be
     * non-null, since getClass below runs outside any catch.
     */
    public static double getBestPriceInCacheNew(Object mbADObject) {
        logDebug(TAG, "getBestPriceInCacheNew() >>> mbADObject: " + mbADObject);
        Field[] fields = mbADObject.getClass().getDeclaredFields();
        double bestPrice = 0.0;
        for (Field field : fields) {

            field.setAccessible(true);
            try {
                Object adObject = field.get(mbADObject);
                logDebug(TAG, "getBestPriceInCacheNew() >>> adObject's Field Obj: " + adObject);
                if (adObject != null) {
                    double maxPrice = getBestPriceInCache(adObject);
                    if (maxPrice > bestPrice) {
                        bestPrice = maxPrice;
                    }
                }
            } catch (Throwable error) {
                // unreadable field, skip it
            }
        }
        // Runs before the division, so the debug comparison uses the raw value while callers get
        // the value divided by 100.
        verifyPrice(mbADObject, bestPrice);
        return bestPrice / 100.0;
    }

    /**
     * Uses the typed getter for the five listed ad types and a reflective getMediationManager call
     * for anything else. It returns null when the result is not a MediationBaseManager, including
     * for a null ad.
     */
    public static MediationBaseManager resolveMediationManager(Object ad) {
        Object mediationManager = null;
        if (ad instanceof CSJSplashAd) {
            mediationManager = ((CSJSplashAd) ad).getMediationManager();
        } else if (ad instanceof TTNativeExpressAd) {
            mediationManager = ((TTNativeExpressAd) ad).getMediationManager();
        } else if (ad instanceof TTFullScreenVideoAd) {
            mediationManager = ((TTFullScreenVideoAd) ad).getMediationManager();
        } else if (ad instanceof TTRewardVideoAd) {
            mediationManager = ((TTRewardVideoAd) ad).getMediationManager();
        } else if (ad instanceof TTFeedAd) {
            mediationManager = ((TTFeedAd) ad).getMediationManager();
        } else {
            mediationManager = invokeNoArgMethod(ad, "getMediationManager");
        }
        return mediationManager instanceof MediationBaseManager ? (MediationBaseManager) mediationManager : null;
    }

    /**
     * Does nothing unless AnyThink network debug logging is on. It logs the manager's lists
     * through verifyLoadPrice, then compares GroMore's best ecpm string with bestPrice.
     */
    public static void verifyPrice(Object ad, double bestPrice) {
        if (!ATSDK.isNetworkLogDebug()) {
            return;
        }
        logDebug(TAG, "verifyLoadPrice() >>> TK ecpm: " + bestPrice);
        MediationBaseManager mediationBaseManager = resolveMediationManager(ad);
        try {
            if (mediationBaseManager != null) {
                verifyLoadPrice(mediationBaseManager);
                MediationAdEcpmInfo mediationAdEcpmInfo = mediationBaseManager.getBestEcpm();
                if (mediationAdEcpmInfo != null) {
                    try {
                        String ecpm = mediationAdEcpmInfo.getEcpm();
                        // An empty or null ecpm string is logged and ends the check before
                        // parsing.
                        if (TextUtils.isEmpty(ecpm)) {
                            logDebug(TAG, String.format("getBestEcpm()方法获取到的GM价格为空。TK Price: %s", bestPrice));
                            return;
                        }
                        double price = Double.parseDouble(ecpm);
                        String logMsg;
                        // Exact double equality after parsing, so 12.5 parsed from a string
                        // matches 12.5, but any difference from rounding is logged as a mismatch.
                        if (price == bestPrice) {
                            logMsg = "结果一致。GM Price: %s, TK Price: %s";
                        } else {
                            logMsg = "结果不一致。GM Price: %s, TK Price: %s";
                        }
                        logMsg = String.format(logMsg, ecpm, bestPrice);
                        logDebug(TAG, logMsg);
                        return;
                    } catch (Throwable error) {
                        // A string that parseDouble rejects lands here and is logged rather than
                        // rethrown.
                        logDebug(TAG, "getMediationManager() >>> 解析Gromore价格失败: " + error.getMessage());
                        return;
                    }
                }
                logDebug(TAG, "TK Price: " + bestPrice + " getMediationManager()返回对象为空");
                return;
            }
            logDebug(TAG, "TK Price: " + bestPrice + " getMediationManager()返回对象为空");
        } catch (Throwable error) {
            Log.e(TAG, "verifyPrice() failed: " + error.getMessage());
        }
    }

    /**
     * Does nothing unless debug logging is on. It logs the ecpm and slot id GroMore reports for
     * the shown ad, or a message when the manager or its info is null.
     */
    public static void verifyShowPrice(Object ad, Context context) {
        if (!ATSDK.isNetworkLogDebug()) {
            return;
        }
        MediationBaseManager mediationBaseManager = resolveMediationManager(ad);
        try {
            if (mediationBaseManager != null) {
                MediationAdEcpmInfo mediationAdEcpmInfo = mediationBaseManager.getShowEcpm();
                if (mediationAdEcpmInfo != null) {
                    try {
                        String ecpm = mediationAdEcpmInfo.getEcpm();
                        String slotId = mediationAdEcpmInfo.getSlotId();
                        logDebug(TAG, String.format("GM show_price: %s, show_slotId: %s", ecpm, slotId));
                        return;
                    } catch (Throwable error) {
                        logDebug(TAG, "getShowEcpm() >>> 解析Gromore价格失败: " + error.getMessage());
                        return;
                    }
                }
                logDebug(TAG, "getShowEcpm()返回对象为空");
                return;
            }
            logDebug(TAG, "getMediationManager()返回对象为空");
        } catch (Throwable error) {
            Log.e(TAG, "verifyShowPrice() failed: " + error.getMessage());
        }
    }

    /**
     * Logs each entry of the cache list, the per-network load info and the multi-bidding list, in
     * that order. A null list is skipped, and any thrown error silently ends the remaining
     * logging.
     */
    public static void verifyLoadPrice(MediationBaseManager mediationBaseManager) {
        try {
            List<MediationAdEcpmInfo> cacheList = mediationBaseManager.getCacheList();
            int i;
            if (cacheList != null) {
                logDebug(TAG, "verifyLoadPrice() >>> cacheList size: " + cacheList.size());
                for (i = 0; i < cacheList.size(); i++) {
                    MediationAdEcpmInfo mediationAdEcpmInfo = cacheList.get(i);
                    String slotId = mediationAdEcpmInfo.getSlotId();
                    String reqBiddingType = mediationAdEcpmInfo.getReqBiddingType();
                    String ritType = mediationAdEcpmInfo.getRitType();
                    logDebug(TAG, "verifyLoadPrice() >>> slotId: " + slotId + " BiddingType: " + reqBiddingType + " RitType: " + ritType + " ecpm: " + mediationAdEcpmInfo.getEcpm());
                }
            }
            List<MediationAdLoadInfo> adLoadInfo = mediationBaseManager.getAdLoadInfo();
            if (adLoadInfo != null) {
                logDebug(TAG, "verifyLoadPrice() >>> adLoadInfo size: " + adLoadInfo.size());
                for (i = 0; i < adLoadInfo.size(); i++) {
                    MediationAdLoadInfo mediationAdLoadInfo = adLoadInfo.get(i);
                    String adnName = mediationAdLoadInfo.getAdnName();
                    String adType = mediationAdLoadInfo.getAdType();
                    String gromorePid = mediationAdLoadInfo.getMediationRit();
                    int errorCode = mediationAdLoadInfo.getErrCode();
                    String errorMsg = mediationAdLoadInfo.getErrMsg();
                    logDebug(TAG, "verifyLoadPrice() >>> adnName: " + adnName + " adType: " + adType + " mediationRit: " + gromorePid + " errorCode: " + errorCode + " errorMsg: " + errorMsg);
                }
            }

            List<MediationAdEcpmInfo> multiBiddingEcpm = mediationBaseManager.getMultiBiddingEcpm();
            if (multiBiddingEcpm != null) {
                logDebug(TAG, "verifyLoadPrice() >>> multiBiddingEcpm size: " + multiBiddingEcpm.size());
                for (i = 0; i < multiBiddingEcpm.size(); i++) {
                    MediationAdEcpmInfo mediationAdEcpmInfo = multiBiddingEcpm.get(i);
                    String slotId = mediationAdEcpmInfo.getSlotId();
                    String reqBiddingType = mediationAdEcpmInfo.getReqBiddingType();
                    String ritType = mediationAdEcpmInfo.getRitType();
                    logDebug(TAG, "verifyLoadPrice() >>> slotId: " + slotId + " BiddingType: " + reqBiddingType + " RitType: " + ritType + " ecpm: " + mediationAdEcpmInfo.getEcpm());
                }
            }


        } catch (Throwable error) {
            // debug logging only
        }
    }

    /**
     * Gathers two levels: each declared field value of root, then, for each non-null one, every
     * declared field value of that object, nulls included. On failure the items gathered so far
     * are returned.
     */
    public static List<Object> collectCacheObjects(Object root) {
        List<Object> result = new ArrayList<>();
        try {
            for (Field field : root.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(root);
                if (value != null) {
                    result.add(value);
                    for (Field subField : value.getClass().getDeclaredFields()) {
                        subField.setAccessible(true);
                        // Nulls can be added here; getBestPriceInCache skips them.
                        result.add(subField.get(value));
                    }
                }
            }
            return result;
        } catch (Throwable error) {
            printThrowableLog(error);
            return result;
        }
    }

    /**
     * Debug lines pass through here and are written at warning level only while ATSDK network
     * debug logging is on.
     */
    public static void logDebug(String tag, String message) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.w(tag, message);
        }
    }

    /**
     * Only writes the message through logDebug; no UI is shown here.
     */
    public static void toastMsg(String message) {
        logDebug(TAG, "toastMsg() >>> " + message);

    }

    /**
     * Logs one line per stack frame through logDebug, so output appears only in debug mode and the
     * throwable's own message is not included.
     */
    public static void printThrowableLog(Throwable throwable) {
        if (throwable == null) return;
        StackTraceElement[] elements = throwable.getStackTrace();
        if (elements != null) {
            for (StackTraceElement element : elements) {
                logDebug(TAG, "printThrowableLog() >>> " + element.toString());
            }
        }
    }
}
