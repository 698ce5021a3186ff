// Stand-in for the not-served banner 1.4.x library (com.youth.banner): click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
