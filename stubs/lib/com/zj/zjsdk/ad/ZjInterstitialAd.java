/* Stand-in for the ZJ ad SDK's interstitial ad (com.zj.zjsdk.ad), an ad service that is not rebuilt. */
package com.zj.zjsdk.ad;

public class ZjInterstitialAd {
}
