/* Stand-in for the ZJ ad SDK's ZjRewardVideoAdListener (com.zj.zjsdk.ad), which no registry serves. */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String id);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdExpose();

    void onZjAdClick();

    void onZjAdReward(String id);

    void onZjAdTradeId(String id, String adSourceName, boolean clickTapped);

    void onZjAdVideoComplete();

    void onZjAdClose();

    void onZjAdShowError(ZjAdError error);

    void onZjAdError(ZjAdError error);
}
