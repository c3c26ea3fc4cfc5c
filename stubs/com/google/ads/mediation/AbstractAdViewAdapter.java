// Stand-in for the ad mediation SDK's adapter base (not rebuilt): holds the mediation listener that
// rewarded-video events are forwarded to, and the adapter's rewarded-video listener.
package com.google.ads.mediation;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public abstract class AbstractAdViewAdapter {

    public interface MediationListener {
        void onRewarded(AbstractAdViewAdapter adapter, RewardItem reward);

        void onAdClosed(AbstractAdViewAdapter adapter);

        void onAdFailedToLoad(AbstractAdViewAdapter adapter, int errorCode);

        void onAdLeftApplication(AbstractAdViewAdapter adapter);

        void onAdLoaded(AbstractAdViewAdapter adapter);

        void onAdOpened(AbstractAdViewAdapter adapter);

        void onVideoCompleted(AbstractAdViewAdapter adapter);

        void onVideoStarted(AbstractAdViewAdapter adapter);
    }

    public MediationListener mediationListener;
    public RewardedVideoAdListener rewardedVideoAdListener;

    public static MediationListener zza(AbstractAdViewAdapter adapter) {
        return adapter.mediationListener;
    }

    public static RewardedVideoAdListener zza(AbstractAdViewAdapter adapter, RewardedVideoAdListener listener) {
        adapter.rewardedVideoAdListener = listener;
        return listener;
    }
}
