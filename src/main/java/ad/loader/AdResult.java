/*
 * Plain value object carrying the outcome of one ad request to AdCallback.onAdData; fields not set
 * by a constructor keep Java defaults (null message, 0.0 ecpm, false flags, 0 ids).
 */
package ad.loader;

/**
 * 广告结果
 */
public class AdResult {
    //错误信息
    private String errorMessage;
    //ecpm
    private double ecpm;
    //是否已加载缓存
    private boolean cached;
    //是否点击
    private boolean clicked;
    //ID
    private int networkFirmId;
    //广告类型
    private int adType;

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public int getAdType() {
        return adType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double getEcpm() {
        return ecpm;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isCached() {
        return cached;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public AdResult() {
    }

    /**
     * error
     *
     * @param errorMessage 错误信息
     */
    public AdResult(String errorMessage) {
        // Error form: ecpm stays 0.0 and cached stays false, so only errorMessage is set on a
        // failure result.
        this.errorMessage = errorMessage;
    }

    /**
     * ok
     *
     * @param ecpm   ecpm
     * @param cached 是否已加载缓存
     */
    public AdResult(double ecpm, boolean cached) {
        // Success form used when an ad closes, e.g. new AdResult(1.5, true) has ecpm 1.5, cached
        // true and a null errorMessage; clicked and networkFirmId are set afterwards through
        // setters.
        this.ecpm = ecpm;
        this.cached = cached;
    }
}
