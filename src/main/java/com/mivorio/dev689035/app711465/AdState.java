/*
 * Numbers the four moments at which InterstitialHelperBase.showAdThen can run its action; a
 * subclass reports one of them through getAdState.
 */
package com.mivorio.dev689035.app711465;

/**
 * When InterstitialHelperBase.showAdThen runs its action, relative to the ad.
 */
final class AdState {
    static final int RUN_BEFORE_AD = 0;
    static final int RUN_AFTER_SHOW = 1;
    static final int RUN_ON_DISMISS = 2;
    static final int RUN_ON_DISMISS_OR_FAILURE = 3;
}
