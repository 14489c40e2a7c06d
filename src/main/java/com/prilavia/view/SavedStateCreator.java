/*
 * Parcelable creator that rebuilds UnderlinePageIndicator.SavedState objects from a Parcel and
 * allocates typed arrays of them.
 */
package com.prilavia.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new UnderlinePageIndicator.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UnderlinePageIndicator.SavedState[size];
    }
}
