/*
 * Shows the videos of the category picked on the main screen as a two-column grid, optionally
 * mixed with native ads, and opens the player when a video is tapped. onCreate starts a native ad
 * request and builds the adapter only when that request reports success or failure: success gives
 * an adapter in ad mode with an ad slot at every adInterval-th position, failure gives a plain
 * adapter. Either way the shared OurAppData.videos list is then cleared and refilled, and both
 * modes read it by index when binding. A tap shows an overlay, waits three seconds, counts the
 * action with AdHelper, and either starts the player at once or first loads an interstitial,
 * opening the player when that ad errors, fails to load or is dismissed. The activity fields
 * clickState, intent and interstitialAd are shared by every row's listeners.
 */
package av.bit.com.avbitvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdConfig;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.OurAppData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivityAV extends AppCompatActivity {

    public RecyclerView recyclerView;
    public TextView titleView;
    public ImageView backButton;
    public NativeAdsManager adsManager;
    public NativeAdLayout adLayout;
    public InterstitialAd interstitialAd;
    public Intent intent;
    /**
     * Static, so the chosen index outlives this activity instance; it is set to the tapped video's
     * index in OurAppData.videos just before the player intent is built.
     */
    public static int selectedIndex;
    /**
     * 0 while no tap is pending, 1 during the three-second delay; one field serves every row, so a
     * tap on any row is ignored while another row's delay runs.
     */
    public int clickState = 0;
    /**
     * Each bind overwrites these, so they hold only the animations of the most recently bound
     * views.
     */
    public AnimationDrawable adBgAnimation;
    public AnimationDrawable itemAnimation;
    public AnimationDrawable itemAnimation2;
    /**
     * Static and reassigned by whichever ads-manager callback fires.
     */
    public static SubCategoryActivityAV.SubCategoryAdapter adapter;

    /**
     * Empties the shared list first, then refills it from the MIX set or from the selected
     * category; matches("MIX") needs the whole id to equal MIX. Any exception is swallowed, so a
     * failure after the clear leaves zero videos and an empty grid.
     */
    public void loadVideos() {
        try {
            OurAppData.videos.clear();
            if (MainActivityAV.selectedCategoryId.matches("MIX")) {
                OurAppData.loadMixVideos(this);
            } else {
                OurAppData.loadCategoryVideos(this, MainActivityAV.selectedCategoryId);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adLayout = findViewById(R.id.NativeBannerAdLayout);
        AdHelper.loadNativeBanner(this, adLayout);
        // The third argument is the number of ads requested, and it is the same
        // AdConfig.nativeAdInterval the adapter uses as its slot spacing.
        adsManager = new NativeAdsManager(this, "YOUR_PLACEMENT_ID",AdConfig.nativeAdInterval);
        adsManager.loadAds();
        titleView = findViewById(R.id.SelectCatTextviewav);
        titleView.setText(MainActivityAV.selectedCategoryName);
        backButton = findViewById(R.id.backImageviewav);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.SubCategoryRecyclerViewav);
        // No adapter is attached until one of these callbacks runs, so the grid stays empty while
        // the ad request is outstanding. Both paths build the same two-column grid with no span
        // lookup, so an ad slot takes one cell like a video.
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(SubCategoryActivityAV.this, 2, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new SubCategoryActivityAV.SubCategoryAdapter(SubCategoryActivityAV.this, adsManager);
                recyclerView.setAdapter(adapter);
                // The list is refilled after the adapter is attached; the adapter reads
                // OurAppData.videos directly on every count and bind rather than keeping a copy.
                loadVideos();
            }

            @Override
            public void onAdError(AdError adError) {
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(SubCategoryActivityAV.this, 2, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // Without the manager the adapter stays in mode 0 and lists videos only.
                adapter = new SubCategoryActivityAV.SubCategoryAdapter(SubCategoryActivityAV.this);
                recyclerView.setAdapter(adapter);
                loadVideos();
            }
        });
    }

    /**
     * Holder for one video cell: thumbnail, title, two animated backgrounds and an overlay frame
     * that is shown only while a tap's delay runs.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        public final TextView titleView;
        public final FrameLayout frameLayout;
        public final ImageView backgroundGif;
        public final FrameLayout lottieFrame;

        public ItemHolder(final View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.ThumbhImageViewav);
            titleView = itemView.findViewById(R.id.Titelnameav);
            backgroundGif = itemView.findViewById(R.id.bgGIFav);
            frameLayout = itemView.findViewById(R.id.framLayoutav);
            lottieFrame = itemView.findViewById(R.id.LottisFramLayoutav);
            // A TextView scrolls with marquee ellipsizing only while selected, so selecting the
            // title here lets long titles scroll.
            titleView.setSelected(true);
        }
    }

    /**
     * Holder for an ad slot; the root NativeAdLayout is kept because both AdOptionsView and
     * registerViewForInteraction take it.
     */
    public static class NativeAdHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView bodyView;
        public MediaView mediaView;
        public TextView sponsoredView;
        public MediaView iconView;
        public TextView socialView;
        public Button ctaButton;
        public NativeAdLayout adLayout;
        public LinearLayout choicesContainer;
        public ImageView backgroundGif;

        public NativeAdHolder(NativeAdLayout itemView) {
            super(itemView);
            adLayout = itemView;
            mediaView = itemView.findViewById(R.id.native_ad_media_av);
            titleView = itemView.findViewById(R.id.native_ad_title_av);
            bodyView = itemView.findViewById(R.id.native_ad_body_av);
            socialView = itemView.findViewById(R.id.native_ad_social_context_av);
            sponsoredView = itemView.findViewById(R.id.native_ad_sponsored_label_av);
            ctaButton = itemView.findViewById(R.id.native_ad_call_to_action_av);
            iconView = itemView.findViewById(R.id.native_ad_icon_av);
            choicesContainer = itemView.findViewById(R.id.ad_choices_container_av);
            backgroundGif = itemView.findViewById(R.id.bgGIFnativav);
        }
    }

    /**
     * Adapter whose layout depends on adMode, fixed by the constructor used: 1 interleaves ad
     * slots with videos, 0 lists videos only.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public  int adMode=0;
        public final int adInterval = AdConfig.nativeAdInterval;
        public Activity activity;
        public NativeAdsManager adsManager;
        /**
         * Ads already bound, indexed by slot number (position / adInterval); created only by the
         * ad-mode constructor.
         */
        public List<NativeAd> loadedAds;

        public SubCategoryAdapter(Activity activity, NativeAdsManager adsManager) {
            adMode=1;
            this.adsManager = adsManager;
            loadedAds = new ArrayList<NativeAd>();
            this.activity = activity;
        }
        /**
         * Leaves adsManager and loadedAds null; every use of them sits behind adMode == 1.
         */
        public SubCategoryAdapter(Activity activity) {
            this.activity = activity;
            adMode=0;
        }

        @Override
        public int getItemCount() {
            // Example with adInterval 4 and 10 videos: (10 + 2) / 3 = 4 ad slots at positions 0,
            // 4, 8 and 12, so 14 items with the last video at 13.
            if(adMode==1) {
                // Every video plus the ad slot that opens each run of adInterval - 1 videos, so the
                // count follows the videos alone; adInterval must be above one here.
                return OurAppData.videos.size() + (OurAppData.videos.size() + adInterval - 2) / (adInterval - 1);
            }
            else return OurAppData.videos.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // In mode 0 viewType is ignored, so positions that getItemViewType marks as ads still
            // get an ItemHolder.
            if(adMode==1) {
                if (viewType == 1) {
                    NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_unit, parent, false);
                    return new NativeAdHolder(adLayout);
                } else {
                    View itemView = getLayoutInflater().inflate(R.layout.sub_item, parent, false);
                    return new ItemHolder(itemView);
                }
            }
           else{
                View itemView = getLayoutInflater().inflate(R.layout.sub_item, parent, false);
                return new ItemHolder(itemView);
           }
        }

        // Every adInterval-th position is an ad slot.
        @Override
        public int getItemViewType(int position) {
            // Runs in both modes; with adInterval 4, positions 0, 4 and 8 are type 1. Mode 0 also
            // gets type 1 at those positions, but neither onCreateViewHolder nor onBindViewHolder
            // looks at it there.
            return (position % adInterval == 0 ? 1 : 0);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(adMode==1) {
                if (holder.getItemViewType() == 1) {
                    NativeAd ad;
                    // Reuses the ad stored for this slot, so scrolling back shows the same ad
                    // instead of drawing a new one from the manager; with adInterval 4, position 8
                    // is slot 2.
                    if (loadedAds.size() > position / adInterval && loadedAds.get(position / adInterval) != null) {
                        ad = loadedAds.get(position / adInterval);
                    } else {
                        ad = adsManager.nextNativeAd();
                        // A null or invalidated ad is not stored. The slot then binds with only
                        // its background animation, and a later bind of this slot asks the manager
                        // again. A stored ad sits at its slot's index, empty slots before it null.
                        if (ad != null && !ad.isAdInvalidated()) {
                            while (loadedAds.size() <= position / adInterval) {
                                loadedAds.add(null);
                            }
                            loadedAds.set(position / adInterval, ad);
                        } else {
                            Log.w(SubCategoryActivityAV.class.getSimpleName(),
                                    "Ad is invalidated!");
                        }
                    }
                    NativeAdHolder viewHolder = ((NativeAdHolder) holder);
                    // Removes the options view added by an earlier bind of this recycled holder,
                    // so only one is shown.
                    viewHolder.choicesContainer.removeAllViews();
                    viewHolder.backgroundGif.setBackgroundResource(R.drawable.animation);
                    // The cast needs R.drawable.animation to be an animation list, and the
                    // drawable is read after setBackgroundResource so it is the instance attached
                    // to this view.
                    adBgAnimation = (AnimationDrawable) viewHolder.backgroundGif.getBackground();
                    adBgAnimation.start();
                    // With no ad the text views keep whatever the holder last showed; only the
                    // background animation is refreshed.
                    if (ad != null) {
                        // Set the title.
                        viewHolder.titleView.setText(ad.getAdvertiserName());
                        // Set the body.
                        viewHolder.bodyView.setText(ad.getAdBodyText());
                        // Set the social context.
                        viewHolder.socialView.setText(ad.getAdSocialContext());
                        // Set the sponsored label.
                        viewHolder.sponsoredView.setText(R.string.sponsored);
                        // Set the call to action.
                        viewHolder.ctaButton.setText(ad.getAdCallToAction());

                        // Check whether to show the CTA
                        viewHolder.ctaButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        // Create the AdOptionsView and add it to the ad choices container.
                        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, viewHolder.adLayout);
                        viewHolder.choicesContainer.addView(adOptionsView, 0);

                        // Collect the clickable views.
                        List<View> clickableViews = new ArrayList<>();
                        // Only the icon, media and call-to-action views are passed as clickable
                        // for the ad.
                        clickableViews.add(viewHolder.iconView);
                        clickableViews.add(viewHolder.mediaView);
                        clickableViews.add(viewHolder.ctaButton);

                        // Register the Ad view.
                        ad.registerViewForInteraction(viewHolder.adLayout, viewHolder.mediaView, viewHolder.iconView, clickableViews);
                    }
                } else {
                    final ItemHolder itemH = ((ItemHolder) holder);
                    // Turns the grid position into a video index by subtracting the ad slots at or
                    // before it: with adInterval 4, position 5 gives 5 - 1 - 1 = 3 and position 13
                    // gives 13 - 3 - 1 = 9.
                    final int currentPosition = position - position / adInterval - 1;
                    // Hides the overlay a recycled holder may still be showing from an earlier
                    // tap.
                    itemH.lottieFrame.setVisibility(View.GONE);
                    itemH.backgroundGif.setBackgroundResource(R.drawable.animation);
                    itemAnimation = (AnimationDrawable) itemH.backgroundGif.getBackground();
                    itemAnimation.start();
                    itemH.frameLayout.setBackgroundResource(R.drawable.animation1);
                    itemAnimation2 = (AnimationDrawable) itemH.frameLayout.getBackground();
                    itemAnimation2.start();
                    // The thumbnail URL is built from the video id; Glide shows the logo until the
                    // image arrives, keeps it in the disk cache, skips the memory cache and
                    // center-crops it.
                    String imageUrl = "https://img.youtube.com/vi/" + OurAppData.videos.get(currentPosition).getVideoId() + "/0.jpg";
                    itemH.titleView.setText(OurAppData.videos.get(currentPosition).getTitle());
                    Glide.with(SubCategoryActivityAV.this).load(imageUrl).placeholder(R.drawable.logopng).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().into(itemH.thumbnailView);
                    // A new listener per bind captures this holder and video index, so a recycled
                    // cell opens the video it shows now.
                    itemH.itemView.setOnClickListener(new AdClickListener(this, itemH, currentPosition));
                }
            }
            else{
                final ItemHolder itemH = ((ItemHolder) holder);
                // Mode 0 has no ad slots, so the position is already the video index.
                final int currentPosition = position;
                itemH.lottieFrame.setVisibility(View.GONE);
                itemH.backgroundGif.setBackgroundResource(R.drawable.animation);
                itemAnimation = (AnimationDrawable) itemH.backgroundGif.getBackground();
                itemAnimation.start();
                itemH.frameLayout.setBackgroundResource(R.drawable.animation1);
                itemAnimation2 = (AnimationDrawable) itemH.frameLayout.getBackground();
                itemAnimation2.start();
                String imageUrl = "https://img.youtube.com/vi/" + OurAppData.videos.get(currentPosition).getVideoId() + "/0.jpg";
                itemH.titleView.setText(OurAppData.videos.get(currentPosition).getTitle());
                Glide.with(SubCategoryActivityAV.this).load(imageUrl).placeholder(R.drawable.logopng).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().into(itemH.thumbnailView);
                itemH.itemView.setOnClickListener(new ItemClickListener(this,  itemH,currentPosition));
            }
            }

        /**
         * Opens the player after a delay, with an interstitial on every AdConfig.frequency-th
         * open. Used for rows when the list has no ads.
         */
        class ItemClickListener implements View.OnClickListener {

            private final SubCategoryAdapter adapter;
            private final ItemHolder holder;
            private final int position;

            ItemClickListener(SubCategoryAdapter adapter, ItemHolder holder,int position) {
                this.adapter = adapter;
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The Handler is created inside onClick on the main thread, so the delayed
                // runnable also runs there. Setting clickState to 1 makes further taps on any row
                // no-ops until the runnable resets it.
                if (clickState == 0) {
                    holder.lottieFrame.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new ItemDelayRunnable(this),3000);
                    clickState = 1;
                }
            }

            class ItemDelayRunnable implements Runnable {

                private final ItemClickListener clickListener;

                ItemDelayRunnable(ItemClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public void run() {
                    // The index is copied from the listener, which captured it at bind time.
                    selectedIndex = clickListener.position;
                    // Kept in the shared intent field because the interstitial callbacks run later
                    // and launch this same intent.
                    intent = new Intent(SubCategoryActivityAV.this, WatchVideoActivityAVYouPlayer_2.class);
                    intent.putExtra("ScreenNo",1);
                    AdHelper.recordAction();
                    // recordAction runs first, so with an interval of 3 the interstitial appears
                    // on the 3rd, 6th and 9th opens. AdConfig.frequency must be above zero.
                    if(AdHelper.counter % AdConfig.frequency == 0) {

                        // The loading dialog stays up while the interstitial loads; the listener
                        // set next decides when the player opens.
                        interstitialAd=AdHelper.getInstance(SubCategoryActivityAV.this).newInterstitialAd(SubCategoryActivityAV.this);
                        interstitialAd.loadAd();
                        AdHelper.loadingDialog.show();
                        AdHelper.setAdListener(interstitialAd, new ItemInterstitialListener(this));
                    }
                    else startActivity(intent);
                    // Runs right after the ad load starts or the player is launched, so clickState
                    // covers only the three-second delay, not the ad load.
                    clickListener.holder.lottieFrame.setVisibility(View.GONE);
                    clickState = 0;
                }

                class ItemInterstitialListener implements InterstitialAdListener {

                    private final ItemDelayRunnable delayRunnable;

                    ItemInterstitialListener(ItemDelayRunnable delayRunnable) {
                        this.delayRunnable = delayRunnable;
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Destroys and drops the failed ad, then opens the player anyway, so the
                        // video still opens when the ad fails.
                        if(interstitialAd!=null){
                            interstitialAd.destroy();
                            interstitialAd=null;
                        }
                        AdHelper.loadingDialog.dismiss();
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Opens the player at once if the field was cleared or the ad is not
                        // loaded; otherwise the ad is shown and the player waits for the dismiss
                        // callback.
                        if(interstitialAd == null || !interstitialAd.isAdLoaded()){
                            AdHelper.loadingDialog.dismiss();
                            startActivity(intent);
                        }
                        else {
                            interstitialAd.show();
                            AdHelper.loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Opens the player after the ad is closed, then destroys the ad and clears
                        // the field.
                        startActivity(intent);
                        interstitialAd.destroy();
                        interstitialAd=null;
                    }
                }
            }
        }

        /**
         * Same tap flow as ItemClickListener, attached to video rows when the grid is in ad mode.
         */
        class AdClickListener implements View.OnClickListener {

            private final SubCategoryAdapter adapter;
            private final ItemHolder holder;
            private final int position;

            AdClickListener(SubCategoryAdapter adapter, ItemHolder holder,int position) {
                this.adapter = adapter;
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Checks the same activity-wide clickState as ItemClickListener, so a pending tap
                // in either kind of listener blocks the other.
                if (clickState == 0) {
                    holder.lottieFrame.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new AdDelayRunnable(this),3000);
                    clickState = 1;
                }
            }

            class AdDelayRunnable implements Runnable {

                private final AdClickListener clickListener;

                AdDelayRunnable(AdClickListener clickListener) {
                    this.clickListener = clickListener;
                }

                @Override
                public void run() {
                    // Same steps as ItemDelayRunnable: record the index, build the shared intent,
                    // count the action, then branch on the frequency.
                    selectedIndex = clickListener.position;
                    intent = new Intent(SubCategoryActivityAV.this, WatchVideoActivityAVYouPlayer_2.class);
                    intent.putExtra("ScreenNo",1);
                    AdHelper.recordAction();
                    // recordAction runs just before this test, so the count already includes the
                    // current open.
                    if(AdHelper.counter % AdConfig.frequency == 0) {
                        interstitialAd=AdHelper.getInstance(SubCategoryActivityAV.this).newInterstitialAd(SubCategoryActivityAV.this);
                        interstitialAd.loadAd();
                        AdHelper.loadingDialog.show();
                        AdHelper.setAdListener(interstitialAd, new AdInterstitialListener(this));
                    }
                    else startActivity(intent);
                    // As in ItemDelayRunnable, the overlay and guard reset without waiting for the
                    // interstitial.
                    clickListener.holder.lottieFrame.setVisibility(View.GONE);
                    clickState = 0;
                }

                /**
                 * Starts the player from the shared intent on error, on a load that left no loaded
                 * ad, or on dismissal of a shown ad.
                 */
                class AdInterstitialListener implements InterstitialAdListener {

                    private final AdDelayRunnable delayRunnable;

                    AdInterstitialListener(AdDelayRunnable delayRunnable) {
                        this.delayRunnable = delayRunnable;
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Drops the failed ad before opening the player so a later tap builds a
                        // fresh one.
                        if(interstitialAd!=null){
                            interstitialAd.destroy();
                            interstitialAd=null;
                        }
                        AdHelper.loadingDialog.dismiss();
                        startActivity(intent);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Mirrors ItemInterstitialListener: fall back to the player unless a
                        // loaded ad is present to show.
                        if(interstitialAd == null || !interstitialAd.isAdLoaded()){
                            AdHelper.loadingDialog.dismiss();
                            startActivity(intent);
                        }
                        else {
                            interstitialAd.show();
                            AdHelper.loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // The player opens only here when the ad was shown, after which the ad is
                        // destroyed and the field cleared.
                        startActivity(intent);
                        interstitialAd.destroy();
                        interstitialAd=null;
                    }
                }
            }
        }
    }
}
