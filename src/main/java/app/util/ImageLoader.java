package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.common.CommonUtils;

import b.e.a.r.h;

import com.bumptech.glide.Glide;

/**
 * glide 加载图片
 */
public class ImageLoader {

    public static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(Context context, ImageView imageView, Object resource) {
        loadWithPlaceholder(context, imageView, resource, 0);
    }

    public void loadWithPlaceholder(Context context, ImageView imageView, Object resource, int placeholder) {
        loadWithOptions(context, imageView, resource, placeholder, 0);
    }

    /**
     * A placeholder or error value of 0 is passed straight through as the resource ID.
     */
    public void loadWithOptions(Context context, ImageView imageView, Object resource, int placeholder, int error) {

        b.e.a.r.a options = h.V0();
        ((h) ((h) options.s(b.e.a.n.k.h.a)).H0(false).x0(placeholder)).y(error);
        // Load failures are only logged, so the method carries on to the file cache below.
        try {
            ((b.e.a.h) Glide.with(context != null ? context : imageView.getContext())
                    .n(CommonUtils.resolveImage(resource, 0))
                    .a(options)
                    .s(b.e.a.n.k.h.c))
                    .j1(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Uses the image view's context when no context is given, just as the load above does.
        CommonUtils.cacheImageFile(context != null ? context : imageView.getContext(), resource, false);
    }

    /**
     * Passing a null context makes the image view's context be used.
     */
    public void loadImage(ImageView imageView, Object resource) {
        load(null, imageView, resource);
    }

    /**
     * Unlike loadWithOptions, this passes 1 to resolveImage, has no placeholder or error image,
     * and does not cache the file.
     */
    public void loadOriginal(ImageView imageView, Object resource) {

        b.e.a.r.a options = h.V0();
        ((h) ((h) options.s(b.e.a.n.k.h.a)).t().H0(true).x0(0)).y(0);
        try {
            ((b.e.a.h) Glide.with(imageView.getContext())
                    .n(CommonUtils.resolveImage(resource, 1))
                    .a(options)
                    .s(b.e.a.n.k.h.a))
                    .j1(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
