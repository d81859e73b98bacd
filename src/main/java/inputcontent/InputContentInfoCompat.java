/*
 * Puts a content URI, its ClipDescription and a link URI behind one API that works across platform
 * levels. The constructors and wrap choose an InputContentImpl: FrameworkInputContent around
 * android.view.inputmethod.InputContentInfo on API 25 (N_MR1) and up, and LegacyInputContent
 * holding the three values below that. Every public method forwards to the chosen impl, so
 * requestPermission and unwrap behave differently by platform.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    /**
     * Fixed at construction; every getter and action forwards to it.
     */
    public final InputContentImpl impl;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // From API 25 a real framework InputContentInfo is built; below that the three values are
        // only stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new FrameworkInputContent(contentUri, description, linkUri);
        } else {
            impl = new LegacyInputContent(contentUri, description, linkUri);
        }
    }

    /**
     * Used by wrap to adopt an impl that was built elsewhere.
     */
    public InputContentInfoCompat(InputContentImpl impl) {
        this.impl = impl;
    }

    /**
     * Turns a framework object back into the compat type. A null input, or any platform below API
     * 25, returns null; otherwise the object is cast to InputContentInfo, so passing any other
     * type throws ClassCastException.
     */
    public static InputContentInfoCompat wrap(Object inputContentInfo) {
        if (inputContentInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        return new InputContentInfoCompat(new FrameworkInputContent(inputContentInfo));
    }

    public Uri getContentUri() {
        return impl.getContentUri();
    }

    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * Returns the framework InputContentInfo from API 25 on, and null from the legacy impl.
     */
    public Object unwrap() {
        return impl.unwrap();
    }

    public interface InputContentImpl {
        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();

        Object unwrap();
    }

    // Delegates to the framework InputContentInfo (API 25 and up).
    public static final class FrameworkInputContent implements InputContentImpl {
        /**
         * The wrapped framework object, which unwrap returns unchanged.
         */
        public final InputContentInfo info;

        public FrameworkInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        public FrameworkInputContent(Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public void requestPermission() {
            info.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public Object unwrap() {
            return info;
        }
    }

    // Plain holder for older platforms; there is no framework object to wrap.
    public static final class LegacyInputContent implements InputContentImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        /**
         * A no-op: on older platforms no permission request is made.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Object unwrap() {
            return null;
        }
    }
}
