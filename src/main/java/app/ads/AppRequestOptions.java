package app.ads;

import android.graphics.Bitmap;

public final class AppRequestOptions extends u5.g_2 implements Cloneable {

    @Override
    public AppRequestOptions a(u5.a<?> other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions d(Class<?> clazz) {
        return (AppRequestOptions) super.d(clazz);
    }

    @Override
    public AppRequestOptions e(e5.j_2 diskCacheStrategy) {
        return (AppRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions f(l5.l_2 downsampleStrategy) {
        return (AppRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public AppRequestOptions L() {
        return (AppRequestOptions) super.L();
    }

    @Override
    public AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    public AppRequestOptions R(int width, int height) {
        return (AppRequestOptions) super.R(width, height);
    }

    @Override
    public AppRequestOptions S(int resourceId) {
        return (AppRequestOptions) super.S(resourceId);
    }

    @Override
    public AppRequestOptions T(y4.h_2 priority) {
        return (AppRequestOptions) super.T(priority);
    }

    @Override
    public <Y> AppRequestOptions Y(b5.h_2<Y> option, Y value) {
        return (AppRequestOptions) super.Y(option, value);
    }

    @Override
    public AppRequestOptions Z(b5.g_2 key) {
        return (AppRequestOptions) super.Z(key);
    }

    @Override
    public AppRequestOptions a0(float sizeMultiplier) {
        return (AppRequestOptions) super.a0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions b0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.b0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions c0(b5.m_2<Bitmap> transformation) {
        return (AppRequestOptions) super.c0(transformation);
    }

    @Override
    public AppRequestOptions h0(boolean isTransformationAllowed) {
        return (AppRequestOptions) super.h0(isTransformationAllowed);
    }
}
