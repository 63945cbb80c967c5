/*
 * Gathers many configurable texts, paths, keys and three string lists into one mutable object that
 * other code fills and reads; it has no logic of its own. Most fields are public and also
 * reachable through a getter and setter that read or store them directly, so both routes see the
 * same value. Nothing is defaulted or checked, so any field stays null until set. The nested
 * ad_code object and the lists are stored and returned by reference rather than copied.
 */
package com.android.local.data;

import java.util.List;

public class StringBase {
    /**
     * The task strings come in pairs, each name with an External variant. Nothing here ties one to
     * the other, so setting one leaves its partner unchanged.
     */
    public String taskBD;
    public String taskBDExternal;
    public String taskKS;
    public String taskKSExternal;
    public String taskTT;
    public String taskTTExternal;
    public String taskTX;
    public String taskTXExternal;

    /**
     * Image and channel paths are plain strings with no format check; callers get back exactly
     * what was stored.
     */
    public String imagePath;
    public String channelPath;

    //详情页
    public String taskDetailTitle;
    /**
     * The detail texts use five numbered step fields rather than a list, so adding a step means a
     * new field plus its getter and setter.
     */
    public String taskDetailDesc;
    public String taskDetailSubTitle;
    public String taskDetailStep1;
    public String taskDetailStep2;
    public String taskDetailStep3;
    public String taskDetailStep4;
    public String taskDetailStep5;
    public String taskDetailBtn;

    /**
     * The loading and error texts are independent fields, and none falls back to another when
     * null.
     */
    public String adLoading;
    public String adErrorContext;
    public String adErrorDevelop;
    public String adErrorDebug;
    public String adErrorCode;
    public String adErrorNoSupport;

    /**
     * The path fields come in numbered pairs per name, with 1 and 2 suffixes, and each is set and
     * read on its own.
     */
    public String pathCSJ1;
    public String pathCSJ2;
    public String pathGDT1;
    public String pathGDT2;
    public String pathKS1;
    public String pathKS2;
    public String netTips;//网络连接异常提示
    public String netTitle;
    /**
     * taskTitle, taskContent, taskType, taskBtnLeft and taskBtnRight have no getter or setter in
     * this class, so code can reach them only through the public fields.
     */
    public String taskTitle; //弹窗标题
    public String taskContent;//弹窗文案
    public String taskType;
    public String taskSuccess;//成功
    public String taskBtnLeft;
    public String taskBtnRight;
    /**
     * ad_code holds a nested AdConfig. getAd_code returns that same object, so changes made
     * through it show in this instance, and it is null until set.
     */
    public AdConfig ad_code;//广告code
    /**
     * The key strings are read and written as given, and none is validated or trimmed here.
     */
    public String keyTopId;//toponId
    public String keyTopKey; //toponKey
    public String keyUm;//um 统计key
    /**
     * The three lists are separate. Nothing here keeps their sizes equal or their entries aligned
     * by index, so callers pairing them must check each length.
     */
    public List<String> avatar;
    public List<String> nickname;
    public List<String> userid;

    /**
     * Each getter returns its field directly, so an unset field gives null.
     */
    public String getAdErrorCode() {
        return adErrorCode;
    }

    public String getAdErrorContext() {
        return adErrorContext;
    }

    public String getAdErrorDebug() {
        return adErrorDebug;
    }

    public String getAdErrorDevelop() {
        return adErrorDevelop;
    }

    public String getAdErrorNoSupport() {
        return adErrorNoSupport;
    }

    public String getAdLoading() {
        return adLoading;
    }

    public AdConfig getAd_code() {
        return ad_code;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * object's list as well; it may be null.
     */
    public List<String> getAvatar() {
        return avatar;
    }

    public String getChannelPath() {
        return channelPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getKeyTopId() {
        return keyTopId;
    }

    public String getKeyTopKey() {
        return keyTopKey;
    }

    public String getKeyUm() {
        return keyUm;
    }


    public String getNetTips() {
        return netTips;
    }

    public String getNetTitle() {
        return netTitle;
    }

    public List<String> getNickname() {
        return nickname;
    }

    public String getPathCSJ1() {
        return pathCSJ1;
    }

    public String getPathCSJ2() {
        return pathCSJ2;
    }

    public String getPathGDT1() {
        return pathGDT1;
    }

    public String getPathGDT2() {
        return pathGDT2;
    }

    public String getPathKS1() {
        return pathKS1;
    }

    public String getPathKS2() {
        return pathKS2;
    }

    public String getTaskBD() {
        return taskBD;
    }

    public String getTaskBDExternal() {
        return taskBDExternal;
    }

    public String getTaskDetailBtn() {
        return taskDetailBtn;
    }

    public String getTaskDetailDesc() {
        return taskDetailDesc;
    }

    public String getTaskDetailStep1() {
        return taskDetailStep1;
    }

    public String getTaskDetailStep2() {
        return taskDetailStep2;
    }

    public String getTaskDetailStep3() {
        return taskDetailStep3;
    }

    public String getTaskDetailStep4() {
        return taskDetailStep4;
    }

    public String getTaskDetailStep5() {
        return taskDetailStep5;
    }

    public String getTaskDetailSubTitle() {
        return taskDetailSubTitle;
    }

    public String getTaskDetailTitle() {
        return taskDetailTitle;
    }

    public String getTaskKS() {
        return taskKS;
    }

    public String getTaskKSExternal() {
        return taskKSExternal;
    }

    public String getTaskSuccess() {
        return taskSuccess;
    }

    public String getTaskTT() {
        return taskTT;
    }

    public String getTaskTTExternal() {
        return taskTTExternal;
    }

    public String getTaskTX() {
        return taskTX;
    }

    public String getTaskTXExternal() {
        return taskTXExternal;
    }

    public List<String> getUserid() {
        return userid;
    }

    /**
     * Each setter overwrites its field with the argument as given, null included, with no check.
     */
    public void setAdErrorCode(String adErrorCode) {
        this.adErrorCode = adErrorCode;
    }

    public void setAdErrorContext(String adErrorContext) {
        this.adErrorContext = adErrorContext;
    }

    public void setAdErrorDebug(String adErrorDebug) {
        this.adErrorDebug = adErrorDebug;
    }

    public void setAdErrorDevelop(String adErrorDevelop) {
        this.adErrorDevelop = adErrorDevelop;
    }

    public void setAdErrorNoSupport(String adErrorNoSupport) {
        this.adErrorNoSupport = adErrorNoSupport;
    }

    public void setAdLoading(String adLoading) {
        this.adLoading = adLoading;
    }

    /**
     * Stores the given AdConfig reference, so later changes the caller makes to that object show
     * through getAd_code.
     */
    public void setAd_code(AdConfig ad_code) {
        this.ad_code = ad_code;
    }

    /**
     * Keeps the caller's list rather than a copy, so mutating it afterwards also changes what
     * getAvatar returns.
     */
    public void setAvatar(List<String> avatar) {
        this.avatar = avatar;
    }

    public void setChannelPath(String channelPath) {
        this.channelPath = channelPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setKeyTopId(String keyTopId) {
        this.keyTopId = keyTopId;
    }

    public void setKeyTopKey(String keyTopKey) {
        this.keyTopKey = keyTopKey;
    }

    public void setKeyUm(String keyUm) {
        this.keyUm = keyUm;
    }

    public void setNetTips(String netTips) {
        this.netTips = netTips;
    }

    public void setNetTitle(String netTitle) {
        this.netTitle = netTitle;
    }

    /**
     * As with avatar, the list is kept by reference and may be null. Its size need not match the
     * avatar or userid lists.
     */
    public void setNickname(List<String> nickname) {
        this.nickname = nickname;
    }

    public void setPathCSJ1(String pathCSJ1) {
        this.pathCSJ1 = pathCSJ1;
    }

    public void setPathCSJ2(String pathCSJ2) {
        this.pathCSJ2 = pathCSJ2;
    }

    public void setPathGDT1(String pathGDT1) {
        this.pathGDT1 = pathGDT1;
    }

    public void setPathGDT2(String pathGDT2) {
        this.pathGDT2 = pathGDT2;
    }

    public void setPathKS1(String pathKS1) {
        this.pathKS1 = pathKS1;
    }

    public void setPathKS2(String pathKS2) {
        this.pathKS2 = pathKS2;
    }

    public void setTaskBD(String taskBD) {
        this.taskBD = taskBD;
    }

    public void setTaskBDExternal(String taskBDExternal) {
        this.taskBDExternal = taskBDExternal;
    }

    public void setTaskDetailBtn(String taskDetailBtn) {
        this.taskDetailBtn = taskDetailBtn;
    }

    public void setTaskDetailDesc(String taskDetailDesc) {
        this.taskDetailDesc = taskDetailDesc;
    }

    public void setTaskDetailStep1(String taskDetailStep1) {
        this.taskDetailStep1 = taskDetailStep1;
    }

    public void setTaskDetailStep2(String taskDetailStep2) {
        this.taskDetailStep2 = taskDetailStep2;
    }

    public void setTaskDetailStep3(String taskDetailStep3) {
        this.taskDetailStep3 = taskDetailStep3;
    }

    public void setTaskDetailStep4(String taskDetailStep4) {
        this.taskDetailStep4 = taskDetailStep4;
    }

    public void setTaskDetailStep5(String taskDetailStep5) {
        this.taskDetailStep5 = taskDetailStep5;
    }

    public void setTaskDetailSubTitle(String taskDetailSubTitle) {
        this.taskDetailSubTitle = taskDetailSubTitle;
    }

    public void setTaskDetailTitle(String taskDetailTitle) {
        this.taskDetailTitle = taskDetailTitle;
    }

    public void setTaskKS(String taskKS) {
        this.taskKS = taskKS;
    }

    public void setTaskKSExternal(String taskKSExternal) {
        this.taskKSExternal = taskKSExternal;
    }

    public void setTaskSuccess(String taskSuccess) {
        this.taskSuccess = taskSuccess;
    }

    public void setTaskTT(String taskTT) {
        this.taskTT = taskTT;
    }

    public void setTaskTTExternal(String taskTTExternal) {
        this.taskTTExternal = taskTTExternal;
    }

    public void setTaskTX(String taskTX) {
        this.taskTX = taskTX;
    }

    public void setTaskTXExternal(String taskTXExternal) {
        this.taskTXExternal = taskTXExternal;
    }

    /**
     * Keeps the caller's list by reference like the other two list setters, so the three lists can
     * hold different lengths.
     */
    public void setUserid(List<String> userid) {
        this.userid = userid;
    }
}
