/*
 * Ads stand-in: not the ad service's SDK, which is not served and is not rebuilt here. A plain
 * class with the members that ManageCities calls; it serves no ad.
 */
package com.google.android.gms.ads;

/** Told of an ad's events; each one does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
