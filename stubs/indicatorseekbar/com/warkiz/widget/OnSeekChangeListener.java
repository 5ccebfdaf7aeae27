// Stand-in for the IndicatorSeekBar 2.x library's OnSeekChangeListener (com.warkiz.widget), which Maven Central does not serve.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
