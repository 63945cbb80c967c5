/*
 * Holds thirty-three display strings as public fields, each with a plain getter and setter and no
 * default. Every field starts null and no getter supplies a fallback, unlike SkinInfo's getType
 * and getNeed, so code that shows these texts must handle null itself. The class keeps no state
 * beyond the fields and needs no call order: any setter may run at any time and the matching
 * getter returns exactly what was stored.
 */
package com.bralania.shift.bean;

public class Strings {
    public String assist_deblocking_cancel;
    public String assist_deblocking_now;
    /**
     * gameBtn1 and gameBtn2 are separate fields rather than a list, so adding a third button text
     * means a new field plus its own getter and setter.
     */
    public String gameBtn1;
    public String gameBtn2;
    /**
     * The three numbered steps and gameStepTips are independent fields; nothing ties their count
     * or order together, so a caller showing steps 1 to 3 must read each one by name.
     */
    public String gameStep1;
    public String gameStep2;
    public String gameStep3;
    public String gameStepTips;
    public String guideBtn;
    /**
     * guideStep1 to guideStep3 follow the same fixed-field pattern as the game steps, so a fourth
     * guide step also needs a new field and accessors.
     */
    public String guideStep1;
    public String guideStep2;
    public String guideStep3;
    public String guideTips;
    public String guideTipsBtn;
    public String guideTitle;
    public String settle_btn;
    public String settle_tips;
    public String settle_title;
    public String skin_coin;
    public String skin_exchange;
    /**
     * Kept as a String like every other field here; a count in it must be parsed by the reader,
     * and null or "" need handling before parsing.
     */
    public String skin_exchange_num;
    public String skin_exercise;
    public String skin_get;
    public String skin_make;
    public String skin_revice;
    public String skin_reward;
    public String skin_tips;
    public String skin_today;
    public String success_guide_tips;
    public String success_tips;
    public String success_title;
    public String text_loading;
    public String text_status_bar;

    public Strings() {
    }

    /**
     * Every getter below returns its field as stored, possibly null; none trims, formats or
     * substitutes text.
     */
    public String getAssist_deblocking_cancel() {
        return assist_deblocking_cancel;
    }

    public String getAssist_deblocking_now() {
        return assist_deblocking_now;
    }

    public String getGameBtn1() {
        return gameBtn1;
    }

    public String getGameBtn2() {
        return gameBtn2;
    }

    public String getGameStep1() {
        return gameStep1;
    }

    public String getGameStep2() {
        return gameStep2;
    }

    public String getGameStep3() {
        return gameStep3;
    }

    public String getGameStepTips() {
        return gameStepTips;
    }

    public String getGuideBtn() {
        return guideBtn;
    }

    public String getGuideStep1() {
        return guideStep1;
    }

    public String getGuideStep2() {
        return guideStep2;
    }

    public String getGuideStep3() {
        return guideStep3;
    }

    public String getGuideTips() {
        return guideTips;
    }

    public String getGuideTipsBtn() {
        return guideTipsBtn;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public String getSettle_btn() {
        return settle_btn;
    }

    public String getSettle_tips() {
        return settle_tips;
    }

    public String getSettle_title() {
        return settle_title;
    }

    public String getSkin_coin() {
        return skin_coin;
    }

    public String getSkin_exchange() {
        return skin_exchange;
    }

    public String getSkin_exchange_num() {
        return skin_exchange_num;
    }

    public String getSkin_exercise() {
        return skin_exercise;
    }

    public String getSkin_get() {
        return skin_get;
    }

    public String getSkin_make() {
        return skin_make;
    }

    public String getSkin_revice() {
        return skin_revice;
    }

    public String getSkin_reward() {
        return skin_reward;
    }

    public String getSkin_tips() {
        return skin_tips;
    }

    public String getSkin_today() {
        return skin_today;
    }

    public String getSuccess_guide_tips() {
        return success_guide_tips;
    }

    public String getSuccess_tips() {
        return success_tips;
    }

    public String getSuccess_title() {
        return success_title;
    }

    public String getText_loading() {
        return text_loading;
    }

    public String getText_status_bar() {
        return text_status_bar;
    }

    /**
     * Every setter below assigns its argument as given, null or empty included, and touches no
     * other field.
     */
    public void setAssist_deblocking_cancel(String assist_deblocking_cancel) {
        this.assist_deblocking_cancel = assist_deblocking_cancel;
    }

    public void setAssist_deblocking_now(String assist_deblocking_now) {
        this.assist_deblocking_now = assist_deblocking_now;
    }

    public void setGameBtn1(String gameBtn1) {
        this.gameBtn1 = gameBtn1;
    }

    public void setGameBtn2(String gameBtn2) {
        this.gameBtn2 = gameBtn2;
    }

    public void setGameStep1(String gameStep1) {
        this.gameStep1 = gameStep1;
    }

    public void setGameStep2(String gameStep2) {
        this.gameStep2 = gameStep2;
    }

    public void setGameStep3(String gameStep3) {
        this.gameStep3 = gameStep3;
    }

    public void setGameStepTips(String gameStepTips) {
        this.gameStepTips = gameStepTips;
    }

    public void setGuideBtn(String guideBtn) {
        this.guideBtn = guideBtn;
    }

    public void setGuideStep1(String guideStep1) {
        this.guideStep1 = guideStep1;
    }

    public void setGuideStep2(String guideStep2) {
        this.guideStep2 = guideStep2;
    }

    public void setGuideStep3(String guideStep3) {
        this.guideStep3 = guideStep3;
    }

    public void setGuideTips(String guideTips) {
        this.guideTips = guideTips;
    }

    public void setGuideTipsBtn(String guideTipsBtn) {
        this.guideTipsBtn = guideTipsBtn;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public void setSettle_btn(String settle_btn) {
        this.settle_btn = settle_btn;
    }

    public void setSettle_tips(String settle_tips) {
        this.settle_tips = settle_tips;
    }

    public void setSettle_title(String settle_title) {
        this.settle_title = settle_title;
    }

    public void setSkin_coin(String skin_coin) {
        this.skin_coin = skin_coin;
    }

    public void setSkin_exchange(String skin_exchange) {
        this.skin_exchange = skin_exchange;
    }

    public void setSkin_exchange_num(String skin_exchange_num) {
        this.skin_exchange_num = skin_exchange_num;
    }

    public void setSkin_exercise(String skin_exercise) {
        this.skin_exercise = skin_exercise;
    }

    public void setSkin_get(String skin_get) {
        this.skin_get = skin_get;
    }

    public void setSkin_make(String skin_make) {
        this.skin_make = skin_make;
    }

    public void setSkin_revice(String skin_revice) {
        this.skin_revice = skin_revice;
    }

    public void setSkin_reward(String skin_reward) {
        this.skin_reward = skin_reward;
    }

    public void setSkin_tips(String skin_tips) {
        this.skin_tips = skin_tips;
    }

    public void setSkin_today(String skin_today) {
        this.skin_today = skin_today;
    }

    public void setSuccess_guide_tips(String success_guide_tips) {
        this.success_guide_tips = success_guide_tips;
    }

    public void setSuccess_tips(String success_tips) {
        this.success_tips = success_tips;
    }

    public void setSuccess_title(String success_title) {
        this.success_title = success_title;
    }

    public void setText_loading(String text_loading) {
        this.text_loading = text_loading;
    }

    public void setText_status_bar(String text_status_bar) {
        this.text_status_bar = text_status_bar;
    }
}
