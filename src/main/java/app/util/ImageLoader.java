/*
 * Singleton wrapper around Glide that loads an image into an ImageView. The shorter load methods
 * lead into loadWithOptions with 0 for placeholder and error, meaning none, and loadWithOptions
 * also stores the image file through CommonUtils. loadOriginal loads the image untransformed and
 * bypasses the memory cache.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.common.CommonUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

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
     * Falls back to the ImageView's context when context is null, which is what loadImage always
     * passes.
     */
    public void loadWithOptions(Context context, ImageView imageView, Object resource, int placeholder, int error) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).placeholder(placeholder).error(error);
        try {
            // The request-level DATA disk strategy is set after apply, so it overrides the ALL in
            // options, and only source data goes to the disk cache.
            Glide.with(context != null ? context : imageView.getContext())
                    .load(CommonUtils.resolveImage(resource, 0))
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        } catch (Throwable throwable) {
            // Load failures are only logged; the caching step below runs either way.
            throwable.printStackTrace();
        }

        CommonUtils.cacheImageFile(context != null ? context : imageView.getContext(), resource, false);
    }

    public void loadImage(ImageView imageView, Object resource) {
        load(null, imageView, resource);
    }

    public void loadOriginal(ImageView imageView, Object resource) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().skipMemoryCache(true).placeholder(0).error(0);
        try {
            // Here ALL is set both in the options and on the request, so transformed and source
            // data are both disk-cached, while the memory cache is skipped.
            Glide.with(imageView.getContext())
                    .load(CommonUtils.resolveImage(resource, 1))
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
