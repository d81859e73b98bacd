/*
 * Registers itself with the given view's tree observer in the constructor. On each layout pass it
 * compares the window's visible frame with the root view's height to decide whether the keyboard
 * is open. Listeners are told only when that open or closed state changes, and the last open
 * height is kept in keyboardHeight. Removing the last listener unregisters the watcher from the
 * observer.
 */
package util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a screen's content view and tells its listeners when the soft keyboard opens (with its
 * height) or closes: the keyboard is taken as open when it hides more than a sixth of the screen.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardOpened(int keyboardHeight);

        void onKeyboardClosed();
    }

    public final View rootView;
    public final List<KeyboardListener> listeners = new ArrayList<>();
    /**
     * Starts false, so a keyboard that is already open at the first layout pass is reported as an
     * opening.
     */
    public boolean keyboardVisible = false;
    public int keyboardHeight = 0;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // Example: a 1920-pixel root whose visible frame ends at 1200 hides 720 pixels, which is
        // above 1920 / 6 = 320, so the keyboard counts as open. A 100-pixel bar stays below the
        // threshold and counts as closed.
        int hidden = screenHeight - visible.bottom;
        boolean open = hidden > screenHeight / 6;
        if (open) {
            // Updated only while open, so after a close the field still holds the last open
            // height.
            keyboardHeight = hidden;
        }
        if (open != keyboardVisible) {
            keyboardVisible = open;
            dispatchKeyboardState(open);
        }
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void dispatchKeyboardState(boolean visible) {
        // Iterates over a copy, so a listener can add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (KeyboardListener listener : new ArrayList<>(listeners)) {
            if (visible) {
                listener.onKeyboardOpened(keyboardHeight);
            } else {
                listener.onKeyboardClosed();
            }
        }
    }

    public void addKeyboardListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeKeyboardListener(KeyboardListener listener) {
        listeners.remove(listener);
        // Once unregistered, no more layout callbacks arrive, and adding a listener afterwards
        // does not register the watcher again.
        if (listeners.isEmpty()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
