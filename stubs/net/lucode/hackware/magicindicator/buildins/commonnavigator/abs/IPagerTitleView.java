package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Small replacement for MagicIndicator's title view contract.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The title is leaving the selected state; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title is becoming selected; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
