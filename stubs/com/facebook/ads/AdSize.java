// Stand-in for Facebook's banner sizes (see Ad).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
