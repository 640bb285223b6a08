package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/*Disk cache strategies of ImageLoader*/
public class CacheStrategy {
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
}
