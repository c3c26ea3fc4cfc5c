// Stand-in for the ad SDK's reward handed to a rewarded-video listener (the ad SDK is not rebuilt).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
