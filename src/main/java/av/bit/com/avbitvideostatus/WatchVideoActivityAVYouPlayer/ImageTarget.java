package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/*Receives an image that ImageLoader loads as a bitmap*/
public interface ImageTarget {
    void onPrepareLoad(Drawable placeholder);

    void onBitmapLoaded(Bitmap bitmap, ImageLoader.ImageSize size);

    void onBitmapFailed(Drawable errorDrawable);
}
