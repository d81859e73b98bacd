/*
 * Glide RequestManager whose as method builds AppRequestBuilder instead of Glide's plain builder;
 * the other overrides call super and cast, relying on Glide routing asBitmap, asDrawable and load
 * through as. Options set on the manager are converted to AppRequestOptions before Glide stores
 * them.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class AppRequestManager extends com.bumptech.glide.RequestManager {

    public AppRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed builder from this manager starts here, which is what lets the casts in the
        // methods below succeed.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Glide's version stores the options through setRequestOptions and returns the manager
        // itself, so the options pass through the wrapping below and the cast yields this object.
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }


    // Plain options are wrapped in AppRequestOptions before being applied
    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are stored as given, so repeated calls do not
        // wrap them a second time.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
            return;
        }
        // apply copies every option set on the plain object onto a fresh AppRequestOptions, so
        // settings such as placeholders or cache strategy carry over.
        super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
    }
}
