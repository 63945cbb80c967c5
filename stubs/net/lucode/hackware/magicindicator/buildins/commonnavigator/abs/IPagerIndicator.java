package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * Small replacement for MagicIndicator's indicator contract: drawn under the titles it is given.
 */
public interface IPagerIndicator {

    void setTitles(ViewGroup titles);

    void onPageScrolled(int position, float positionOffset);
}
