/*
 * Ads stand-in: not the ad service's SDK, which is not served and is not rebuilt here. A plain
 * class with the members that ManageCities calls; it serves no ad.
 */
package com.google.android.gms.ads;

/** A banner's size; the stand-in draws no banner, so it carries nothing. */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
