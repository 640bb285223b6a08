package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image (a resource id, a URL or a bitmap) into a view or a target; the loading itself
 * is Glide's. Each option returns this loader, so calls chain.
 */
public class ImageLoader {
    public final RequestManager requestManager;
    public Object model;
    public RequestOptions options = new RequestOptions();

    public ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public ImageLoader load(int resourceId) {
        model = resourceId;
        return this;
    }

    public ImageLoader load(String url) {
        model = url;
        return this;
    }

    public ImageLoader load(Bitmap bitmap) {
        model = bitmap;
        return this;
    }

    public ImageLoader placeholder(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public ImageLoader diskCacheStrategy(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    public ImageLoader skipMemoryCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    public ImageLoader centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public void into(ImageView imageView) {
        requestManager.load(model).apply(options).into(imageView);
    }

    /*Hands the decoded bitmap to the target*/
    public void into(final ImageTarget target) {
        requestManager.asBitmap().load(model).apply(options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                target.onPrepareLoad(placeholder);
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                target.onBitmapLoaded(bitmap, new ImageSize(bitmap.getWidth(), bitmap.getHeight()));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onBitmapFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /*The size of a loaded bitmap*/
    public static class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
