/*
 * Callback for a tap on a full-screen image, given the view that was tapped.
 */
package gallery;

import android.view.View;

public interface ImageToolbarListener {
    void OnImageToolbar(View view);
}
