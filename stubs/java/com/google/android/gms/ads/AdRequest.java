/*
 * Ads stand-in: not the ad service's SDK, which is not served and is not rebuilt here. A plain
 * class with the members that ManageCities calls; it serves no ad.
 */
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
