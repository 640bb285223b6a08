package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*Ad settings: AppPrefs loads the two counts from what the splash stored*/
public class AdConfig {
    // Every frequency-th ad-gated navigation goes through an interstitial.
    public static int frequency = 3;
    // Every nativeAdInterval-th row of a video list is an ad slot; it must be above one.
    public static int nativeAdInterval = 5;

    public static final String interstitialPlacementId = "YOUR_PLACEMENT_ID";
    public static final String nativeBannerPlacementId = "YOUR_PLACEMENT_ID";
    public static final String nativePlacementId = "YOUR_PLACEMENT_ID";
}
