package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: no ad is ever loaded or ready, so the
 * content ad container stays hidden and the interstitial runs every action at once.
 */
final class AdLoader {
    private static final InterstitialHelperBase interstitial = new InterstitialHelperBase() {
        @Override
        protected int getAdState() {
            return AdState.RUN_ON_DISMISS_OR_FAILURE;
        }

        @Override
        protected boolean canShow() {
            return false;
        }

        @Override
        protected boolean isReady() {
            return false;
        }

        @Override
        protected boolean showAd(Activity parent) {
            return false;
        }
    };

    static InterstitialHelperBase getInterstitial() {
        return interstitial;
    }

    static void showContentAd(Activity activity, LinearLayout layout) {
        layout.setVisibility(View.GONE);
    }

    static void loadNext() {
    }
}
