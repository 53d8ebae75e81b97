/*
 * Holds the PlaybackState enum of four player states.
 */
package com.mivorio.dev689035.app711465;

public final class PlayerStates {

    enum PlaybackState {
        Stopped,
        Preparing,
        Playing,
        Paused
    }
}
