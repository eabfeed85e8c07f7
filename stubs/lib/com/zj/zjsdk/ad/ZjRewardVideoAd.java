/*
 * Stand-in for the ZJ ad SDK's reward video (com.zj.zjsdk.ad), an ad service that is not rebuilt:
 * nothing is fetched or played. loadAd reports the video loaded and cached; showAD goes through
 * shown, reward, complete and close, in that order, on the main thread.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ZjRewardVideoAd {
    private final String adId;
    private final ZjRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId = "";

    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
    }

    public void setRewardAmount(int rewardAmount) {
    }

    public void loadAd() {
        handler.post(() -> {
            listener.onZjAdLoaded(adId);
            listener.onZjAdVideoCached();
        });
    }

    public void showAD() {
        handler.post(() -> {
            listener.onZjAdShow();
            listener.onZjAdExpose();
            listener.onZjAdReward(adId + ":" + userId);
            listener.onZjAdVideoComplete();
            listener.onZjAdClose();
        });
    }
}
