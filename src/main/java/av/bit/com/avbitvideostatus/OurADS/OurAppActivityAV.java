/*
 * Shows a native banner ad, a three-column grid of other apps read from OurAppData.apps, and
 * either a slide control or a yes/no exit prompt, chosen by the "Exit" intent extra. In mode 1 the
 * exit prompt is hidden and back simply finishes. In mode 2 the slider is hidden, and both back
 * and the "No" button build nextIntent, load a fresh interstitial with a loading dialog, and open
 * MainActivityAV once the ad is dismissed, fails or turns out unloaded. Tapping a grid item opens
 * that app's store page.
 */
package av.bit.com.avbitvideostatus.OurADS;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.MainActivityAV;
import av.bit.com.avbitvideostatus.R;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.OurAppData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.ncorti.slidetoact.SlideToActView;

public class OurAppActivityAV extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Static and replaced with a new adapter on each onCreate, so it always points at the most
     * recently created screen's adapter.
     */
    public static AppAdapter appAdapter;
    public Button exitYesButton,exitNoButton;
    public LinearLayout exitLayout;
    public NativeAdLayout nativeAdLayout;
    /**
     * Set before the ad starts loading, because the listener callbacks read this field later to
     * know where to go.
     */
    public Intent nextIntent;
    public InterstitialAd interstitialAd;
    /**
     * Comes from the "Exit" extra, defaulting to 0. Only 1 and 2 change anything; with any other
     * value onBackPressed does nothing, since it never calls super.
     */
    public int exitMode;
    @Override
    public void onBackPressed() {

        if(exitMode == 1){
            finish();
        }else  if(exitMode == 2){
            nextIntent = new Intent(OurAppActivityAV.this, MainActivityAV.class);
            AdHelper.recordAction();
            // A new interstitial is created on every back press, so the field always refers to the
            // ad whose listener is attached below.
            interstitialAd = AdHelper.getInstance(OurAppActivityAV.this).newInterstitialAd(OurAppActivityAV.this);
            interstitialAd.loadAd();
            // Stays visible until onAdLoaded or onError dismisses it; a dismissed interstitial
            // never reaches this dialog again.
            AdHelper.loadingDialog.show();
            AdHelper.setAdListener(interstitialAd,new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The next screen starts before this one finishes, so the app keeps a visible
                    // activity. The ad is then destroyed and the field cleared.
                    startActivity(nextIntent);
                    finish();
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The field may already be null if this ad was cleared earlier, so it is
                    // checked before destroy.
                    if(interstitialAd !=null){
                        interstitialAd.destroy();
                        interstitialAd = null;
                    }
                    AdHelper.loadingDialog.dismiss();
                    startActivity(nextIntent);
                    finish();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // If the load callback fires but the ad cannot be shown, the user is sent on
                    // to MainActivityAV at once instead of waiting on the dialog.
                    if(interstitialAd != null && interstitialAd.isAdLoaded()){
                        interstitialAd.show();
                        AdHelper.loadingDialog.dismiss();
                    }else {
                        AdHelper.loadingDialog.dismiss();
                        startActivity(nextIntent);
                        finish();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_app);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        nativeAdLayout = findViewById(R.id.NativeBannerAdLayout);
        AdHelper.loadNativeBanner(OurAppActivityAV.this, nativeAdLayout);
        exitLayout = findViewById(R.id.ExitLinearLayoutav);
        // The slider is used when exitMode is 1 or 0; in mode 2 it is hidden and the exit buttons
        // take its place.
        SlideToActView slideToActView = findViewById(R.id.sliderButtonav);

        // getInt falls back to 0 when the key is absent, so a missing "Exit" value leaves both the
        // slider and the exit layout visible.
        exitMode = getIntent().getExtras().getInt("Exit",0);
        if (exitMode == 1) {
            exitLayout.setVisibility(View.GONE);
        } else if (exitMode == 2) {
            slideToActView.setVisibility(View.GONE);
        }

        slideToActView.setOnSlideToActAnimationEventListener(new SlideToActView.OnSlideToActAnimationEventListener() {
            @Override
            public void onSlideCompleteAnimationStarted(SlideToActView sv, float threshold) {

            }

            @Override
            public void onSlideCompleteAnimationEnded(SlideToActView sv) {
                // Only the end of the completion animation navigates; the start and reset
                // callbacks are left empty.
                Intent intent = new Intent(OurAppActivityAV.this, MainActivityAV.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSlideResetAnimationStarted(SlideToActView sv) {
            }

            @Override
            public void onSlideResetAnimationEnded(SlideToActView sv) {
            }
        });

        recyclerView = findViewById(R.id.OurAppADSRecycleviewav);
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(OurAppActivityAV.this,3, RecyclerView.VERTICAL,false);
        // The adapter reads OurAppData.apps on every bind and count, so it shows whatever that
        // list holds when the grid lays out.
        appAdapter = new AppAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(appAdapter);

        exitYesButton = findViewById(R.id.ExitYButtonav);
        exitNoButton = findViewById(R.id.ExitNButtonav);

        exitYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen only, without opening MainActivityAV or showing an ad.
                finish();
            }
        });
        exitNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad-then-navigate path as back in mode 2, started from the "No" button.
                nextIntent = new Intent(OurAppActivityAV.this, MainActivityAV.class);
                AdHelper.recordAction();
                interstitialAd = AdHelper.getInstance(OurAppActivityAV.this).newInterstitialAd(OurAppActivityAV.this);
                interstitialAd.loadAd();
                AdHelper.loadingDialog.show();
                AdHelper.setAdListener(interstitialAd,new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startActivity(nextIntent);
                        finish();
                        interstitialAd.destroy();
                        interstitialAd = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if(interstitialAd !=null){
                            interstitialAd.destroy();
                            interstitialAd = null;
                        }
                        AdHelper.loadingDialog.dismiss();
                        startActivity(nextIntent);
                        finish();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(interstitialAd != null && interstitialAd.isAdLoaded()){
                            interstitialAd.show();
                            AdHelper.loadingDialog.dismiss();
                        }else {
                            AdHelper.loadingDialog.dismiss();
                            startActivity(nextIntent);
                            finish();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

            }
        });

        /**   Data Config */
        OurAppData.load(this);
    }

    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // attaches the view itself.
            return new AppViewHolder(getLayoutInflater().inflate(R.layout.ourapp_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final AppViewHolder holder, final int position) {

            // The icon is cached on disk in every form but skips the memory cache, so each bind
            // reads it from disk or network.
            Glide.with(OurAppActivityAV.this).load(OurAppData.apps.get(position).getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(holder.iconView);

            holder.nameView.setText(OurAppData.apps.get(position).getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The package name is looked up when the item is clicked, using the position
                    // captured at bind time.
                    String appPackageName = OurAppData.apps.get(position).getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid has exactly as many cells as OurAppData.apps holds at the moment of the
            // call.
            return OurAppData.apps.size();
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.AppIconImageview);
            nameView = itemView.findViewById(R.id.AppNameTextViewav);
            // Selecting the name view lets a marquee ellipsize set in the layout scroll long
            // names.
            nameView.setSelected(true);
        }
    }

}
