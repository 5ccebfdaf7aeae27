// Stand-in for the IndicatorSeekBar 2.x library's SeekParams (com.warkiz.widget), which Maven Central does not serve.
package com.warkiz.widget;

/** What onSeeking reports: the new progress and whether the user moved the bar. */
public class SeekParams {

    public final int progress;
    public final boolean fromUser;

    SeekParams(int progress, boolean fromUser) {
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
