/*
 * A Parcelable item that carries no fields: writeToParcel writes nothing and CREATOR reads
 * nothing, so every item rebuilt from a parcel is a new, empty AudioItem.
 */
package com.mivorio.dev689035.app711465;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item that the audio service hands on with its Paused state.
 */
public final class AudioItem implements Parcelable {

    @Override
    public int describeContents() {
        // Nothing is written, so there are no file descriptors or other special contents to flag,
        // and the result is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
