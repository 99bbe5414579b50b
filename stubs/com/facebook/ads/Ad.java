// Stand-in for Facebook's audience-network ads (not served): an ad that never fills.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
