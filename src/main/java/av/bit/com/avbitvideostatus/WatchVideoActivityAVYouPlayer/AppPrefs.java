package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. The constructor opens them into the static prefs and editor, and loads the
 * ad settings that the splash stored into AdConfig.
 */
public class AppPrefs {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static final String baseUrlKey = "BASEURL";
    public static final String downloadBaseUrlKey = "DOWNLOADBASEURL";
    public static final String adsCountKey = "ADSCOUNT";
    public static final String versionCodeKey = "VERSIONCODE";
    // The update dialog reads the version the splash stored, so both names are one key.
    public static final String versionKey = versionCodeKey;
    public static final String nativeAdsIntervalKey = "NATIVEADSINTERVAL";

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
        AdConfig.frequency = prefs.getInt(adsCountKey, AdConfig.frequency);
        AdConfig.nativeAdInterval = prefs.getInt(nativeAdsIntervalKey, AdConfig.nativeAdInterval);
    }
}
