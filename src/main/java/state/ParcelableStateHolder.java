package state;

import android.os.Parcelable;

/**
 * Saves and restores state through a {@link Parcelable}.
 */
public interface ParcelableStateHolder {
    /**
     * Returns the state to keep.
     */
    Parcelable saveState();
    /**
     * Takes back a state from saveState.
     */
    void restoreState(Parcelable savedState);
}
