// Stand-in for the MagicIndicator library's IPagerTitleView, which Maven Central does not serve.
// Implementations are Views; the navigator lays them out in a row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** This title's page is scrolling away; leavePercent runs from 0 (still selected) to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** This title's page is scrolling in; enterPercent runs from 0 to 1 (selected). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
