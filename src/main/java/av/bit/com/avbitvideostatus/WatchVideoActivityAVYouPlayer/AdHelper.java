package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Ad plumbing shared by the screens: the interstitial factory with its loading dialog, the
 * counter of ad-gated navigations, and the native banner and native ad slots.
 */
public class AdHelper {
    public static final AdHelper instance = new AdHelper();
    /**
     * Counts the ad-gated navigations of every screen; each caller shows an interstitial when it
     * is a multiple of AdConfig.frequency.
     */
    public static int counter = 0;
    /*Shown while an interstitial loads; made for the activity of the last getInstance call*/
    public static Dialog loadingDialog;

    public static void recordAction() {
        counter++;
    }

    public static AdHelper getInstance(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading Ad...");
        dialog.setCancelable(false);
        loadingDialog = dialog;
        return instance;
    }

    public InterstitialAd newInterstitialAd(Context context) {
        return new InterstitialAd(context, AdConfig.interstitialPlacementId);
    }

    public static void setAdListener(InterstitialAd interstitialAd, InterstitialAdListener listener) {
        interstitialAd.setAdListener(listener);
    }

    /*Loads a native banner into the slot; the SDK's template view fills it once the ad loads*/
    public static void loadNativeBanner(final Activity activity, final NativeAdLayout nativeAdLayout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, AdConfig.nativeBannerPlacementId);
        nativeBannerAd.setAdListener(new SlotListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdLayout.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    /*Loads a full native ad into the slot, the same way*/
    public static void loadNativeAd(final Activity activity, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(activity, AdConfig.nativePlacementId);
        nativeAd.setAdListener(new SlotListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdLayout.addView(NativeAdView.render(activity, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    /*A slot with no ad stays empty*/
    public abstract static class SlotListener implements NativeAdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
