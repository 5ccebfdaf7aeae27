// Stand-in for the youth Banner 1.x library's listener.OnBannerListener, which Maven Central does not serve.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position: index into the list given to Banner.setImages */
    void OnBannerClick(int position);
}
