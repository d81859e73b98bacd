package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class AppRequestManager extends y4.l_2 {

    public AppRequestManager(y4.c_2 glide, r5.l_2 lifecycle, r5.q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> i(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(n, this, resourceClass, o);
    }

    @Override
    public AppRequestBuilder<Bitmap> j() {
        return (AppRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public AppRequestBuilder<Drawable> k() {
        return (AppRequestBuilder<Drawable>) super.k();
    }

    @Override
    public AppRequestBuilder<Drawable> p(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.p(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> q(File file) {
        return (AppRequestBuilder<Drawable>) super.q(file);
    }

    @Override
    public AppRequestBuilder<Drawable> r(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.r(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> s(String string) {
        return (AppRequestBuilder<Drawable>) super.s(string);
    }

    @Override
    public synchronized AppRequestManager x(u5.g_2 requestOptions) {
        return (AppRequestManager) super.x(requestOptions);
    }


    // Plain options are wrapped in AppRequestOptions before being applied
    @Override
    public void y(u5.g_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.y(requestOptions);
            return;
        }
        super.y(new AppRequestOptions().a(requestOptions));
    }
}
