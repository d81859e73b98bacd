/*
 * TransformationMethod decorator that runs the wrapped method, if any, and then EmojiCompat
 * processing on its output; focus changes are only forwarded to the wrapped method.
 */
package text;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod wrapped;

    public TransformationWrapper(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    public TransformationMethod getWrapped() {
        return wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor, the source is returned as is, skipping both the wrapped method and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }

        CharSequence transformed = source;
        // A null wrapped method is allowed; the source then goes straight to the emoji step.
        if (wrapped != null) {
            transformed = wrapped.getTransformation(transformed, view);
        }

        // The second step runs only on non-null text and only once EmojiCompat has loaded.
        if (transformed != null && androidx.emoji2.text.EmojiCompat.get().getLoadState() == androidx.emoji2.text.EmojiCompat.LOAD_STATE_SUCCEEDED) {
            transformed = androidx.emoji2.text.EmojiCompat.get().process(transformed);
        }
        return transformed;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        // Nothing happens on a focus change when no method is wrapped.
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
