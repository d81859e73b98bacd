// Stand-in for the mobile-ads SDK's NativeAd (obfuscated v6.b_2) with its Image (b_2.Image) and
// OnNativeAdLoadedListener (b_2.c_2). Loads never succeed, so no instance is ever made.
package v6;

import android.graphics.drawable.Drawable;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Image e();

    public abstract Object f();

    public abstract String g();

    public abstract Double h();

    public abstract String i();

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface c_2 {
        void a(v6.b_2 nativeAd);
    }
}
