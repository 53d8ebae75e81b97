/*
 * Base for interstitial ad helpers. showAdThen stores an action and runs it at a point chosen by
 * the subclass's getAdState: before the ad, in showAdThen itself for RUN_AFTER_SHOW, on dismissal,
 * or on dismissal or failure. It also runs the action at once when isReady reports no ad.
 * AdLoader.loadNext follows each run. A static receiver stores a parcelled AudioItem from a Paused
 * playback broadcast while awaitingAudioItem is set.
 */
package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("".equals(action)) {
					PlayerStates.PlaybackState playbackState = PlayerStates.PlaybackState.valueOf(intent.getStringExtra(""));

					switch (playbackState) {
					case Paused:
						if (awaitingAudioItem) {
							currentAudio = intent.<AudioItem>getParcelableExtra("");
							awaitingAudioItem = false;
						}
						break;
					}
				}
			}
		}
	}

	boolean enabled = true;
	static Context appContext;
	private Runnable pendingAction;
	static AudioItem currentAudio;
	static boolean awaitingAudioItem;
	static AudioServiceReceiver audioReceiver;

	/**
	 * Clearing after the run means a later trigger does nothing, for example RUN_BEFORE_AD
	 * followed by the not-ready branch in showAdThen.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected void onActivityReady(Activity activity) {
	}

	protected abstract int getAdState();

	protected abstract boolean canShow();

	protected abstract boolean isReady();

	protected abstract boolean showAd(Activity parent);

	protected final void onAdDismissed() {
		if (getAdState() == AdState.RUN_ON_DISMISS || getAdState() == AdState.RUN_ON_DISMISS_OR_FAILURE) {
			runPendingAction();
		}

		AdLoader.loadNext();
	}

	protected final void onAdFailed() {
		if (getAdState() == AdState.RUN_ON_DISMISS_OR_FAILURE) {
			runPendingAction();
		}

		AdLoader.loadNext();
	}

	public final boolean showAdThen(Runnable runnable) {
		pendingAction = runnable;

		boolean handled;

		if (getAdState() == AdState.RUN_BEFORE_AD) {
			runPendingAction();
			AdLoader.loadNext();
		}

		handled = isReady();
		if (!handled || getAdState() == AdState.RUN_AFTER_SHOW) {
			runPendingAction();
			AdLoader.loadNext();
		}

		return handled;
	}
}
