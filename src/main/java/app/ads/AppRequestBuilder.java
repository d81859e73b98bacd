package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class AppRequestBuilder<TranscodeType> extends y4.k_2<TranscodeType> implements Cloneable {
    public AppRequestBuilder(y4.c_2 glide, y4.l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(u5.a<?> other) {
        return (AppRequestBuilder) super.a(other);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> d(Class<?> clazz) {
        return (AppRequestBuilder) super.d(clazz);
    }

    @Override
    public AppRequestBuilder<TranscodeType> e(e5.j_2 diskCacheStrategy) {
        return (AppRequestBuilder) super.e(diskCacheStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f(l5.l_2 downsampleStrategy) {
        return (AppRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(u5.f_2<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.i0(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> v0(u5.f_2<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.v0(requestListener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> w0(Uri uri) {
        return (AppRequestBuilder) super.w0(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> x0(File file) {
        return (AppRequestBuilder) super.x0(file);
    }

    @Override
    public AppRequestBuilder<TranscodeType> y0(Integer resourceId) {
        return (AppRequestBuilder) super.y0(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> z0(Object model) {
        return (AppRequestBuilder) super.z0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> A0(String string) {
        return (AppRequestBuilder) super.A0(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> L() {
        return (AppRequestBuilder) super.L();
    }

    @Override
    public AppRequestBuilder<TranscodeType> M() {
        return (AppRequestBuilder) super.M();
    }

    @Override
    public AppRequestBuilder<TranscodeType> N() {
        return (AppRequestBuilder) super.N();
    }

    @Override
    public AppRequestBuilder<TranscodeType> O() {
        return (AppRequestBuilder) super.O();
    }

    @Override
    public AppRequestBuilder<TranscodeType> R(int width, int height) {
        return (AppRequestBuilder) super.R(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> S(int resourceId) {
        return (AppRequestBuilder) super.S(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> T(y4.h_2 priority) {
        return (AppRequestBuilder) super.T(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> Y(b5.h_2<Y> option, Y value) {
        return (AppRequestBuilder) super.Y(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z(b5.g_2 key) {
        return (AppRequestBuilder) super.Z(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(float sizeMultiplier) {
        return (AppRequestBuilder) super.a0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.b0(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c0(b5.m_2<Bitmap> transformation) {
        return (AppRequestBuilder) super.c0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h0(boolean isTransformationAllowed) {
        return (AppRequestBuilder) super.h0(isTransformationAllowed);
    }
}
