/*
 * Plays one selected video in an embedded player and lists other videos in a horizontal strip
 * below it, with buttons to share a thumbnail, open a download page, open saved downloads or
 * reopen this screen. onCreate wires the views, the ad layouts, the adapter and the click
 * listeners. It reads the ScreenNo extra into the static screenNumber and then starts player
 * initialization. onPlayerReady keeps the controller and cues a video chosen from screenNumber and
 * SubCategoryActivityAV.selectedIndex. Every ad-gated navigation shares nextIntent and
 * interstitialAd: the click stores the target intent, AdHelper's counter decides whether an
 * interstitial loads first, and a listener callback later starts nextIntent.
 */
package av.bit.com.avbitvideostatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.VideoSaveHistory.VideoListActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AppPrefs;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.VideoRepository;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.InitializationError;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.PlayerController;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.ImageQuality;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.ImageUrlBuilder;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.OurAppData;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdConfig;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.VideoItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * Implements the player's InitializationListener, so youTubePlayerView.initialize at the end of
 * onCreate reports back to onPlayerReady or onPlayerInitFailure on this instance.
 */
public class WatchVideoActivityAVYouPlayer_2 extends AppCompatActivity implements PlayerController.InitializationListener {

    /**
     * Static, so it outlives each activity instance. It is assigned only by the
     * RelatedVideoAdapter constructor, so it holds whatever list the most recent adapter was built
     * with. getVideoIdAt, getVideoTitleAt and onBindViewHolder all read it.
     */
    public static List<VideoItem> relatedVideos;

    /**
     * Target of the pending navigation. Each gated click stores it before the ad step, and the ad
     * listener callbacks start it afterwards, so it must be set before any of those callbacks can
     * run.
     */
    public Intent nextIntent;
    /**
     * bgGifAnimation and frameAnimation are overwritten by every onBindViewHolder call, so they
     * refer only to the most recently bound row.
     */
    public AnimationDrawable bgGifAnimation, buttonAnimation, frameAnimation, retryAnimation, playerAnimation;
    /**
     * Holds the interstitial from creation until a listener callback ends it. After an error or a
     * dismissal, the listeners call destroy and set this back to null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Stays null until onPlayerReady assigns it, which is why the retry button and the delayed
     * related-item task check it before calling stop.
     */
    public PlayerController youTubePlayer;
    public ImageView downloadedVideosButton, retryButton, shareButton, downloadButton;
    public LinearLayout adsLayout,buttonLayout,playerLayout,buttonsLayout;
    public NativeAdLayout bannerAdLayout,nativeAdLayout;
    /**
     * 0 means no related-item navigation is pending and 1 means one is scheduled.
     * RelatedItemClickListener reads it so taps made during the 3-second delay do nothing.
     */
    public int actionState = 0;
    /**
     * Static copy of the ScreenNo extra. 1 takes the title and video id from VideoRepository, 2
     * takes them from relatedVideos, and any other value selects neither.
     */
    public static int screenNumber;
    public CardView buttonCard,retryImageCard;
    public RecyclerView relatedVideosRecycler;

    public YouTubePlayerView youTubePlayerView;
    /**
     * title feeds the share text and the download link. videoUrl receives the value of
     * VideoRepository.getVideoId in the download handler, not a value built here.
     */
    public String title,videoUrl,imageUrl;

        /**
         * Static accessors for the fields. Each setter stores its argument on the given activity
         * and returns it unchanged. The listeners and tasks below read and write state through
         * these rather than through the fields directly.
         */
        public static String setTitle(WatchVideoActivityAVYouPlayer_2 activity, String str) {
        activity.title = str;
        return str;
    }

        public static PlayerController getYouTubePlayer(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.youTubePlayer;
    }

        public static String getImageUrl(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.imageUrl;
    }

        public static String setImageUrl(WatchVideoActivityAVYouPlayer_2 activity, String str) {
        activity.imageUrl = str;
        return str;
    }

        /**
         * Delegates to the instance method, which may itself show the system permission request
         * before it returns false.
         */
        public static boolean hasStoragePermission(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.hasStoragePermission();
    }

        public static AnimationDrawable getBgGifAnimation(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.bgGifAnimation;
    }

        public static AnimationDrawable setBgGifAnimation(WatchVideoActivityAVYouPlayer_2 activity, AnimationDrawable animationDrawable) {
        activity.bgGifAnimation = animationDrawable;
        return animationDrawable;
    }

        public static AnimationDrawable getFrameAnimation(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.frameAnimation;
    }

        public static AnimationDrawable setFrameAnimation(WatchVideoActivityAVYouPlayer_2 activity, AnimationDrawable animationDrawable) {
        activity.frameAnimation = animationDrawable;
        return animationDrawable;
    }

        public static int getActionState(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.actionState;
    }

        public static int setActionState(WatchVideoActivityAVYouPlayer_2 activity, int i) {
        activity.actionState = i;
        return i;
    }

        public static LinearLayout getAdsLayout(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.adsLayout;
    }

        public static void requestStoragePermission(WatchVideoActivityAVYouPlayer_2 activity) {
        activity.requestStoragePermission();
    }

        public static Intent getNextIntent(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.nextIntent;
    }

        public static Intent setNextIntent(WatchVideoActivityAVYouPlayer_2 activity, Intent intent) {
        activity.nextIntent = intent;
        return intent;
    }

        public static InterstitialAd getInterstitialAd(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.interstitialAd;
    }

        public static InterstitialAd setInterstitialAd(WatchVideoActivityAVYouPlayer_2 activity, InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        return interstitialAd;
    }

        public static String getVideoUrl(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.videoUrl;
    }

        public static String setVideoUrl(WatchVideoActivityAVYouPlayer_2 activity, String str) {
        activity.videoUrl = str;
        return str;
    }

        public static String getTitle(WatchVideoActivityAVYouPlayer_2 activity) {
        return activity.title;
    }

    /**
     * All five callbacks are empty, so player state changes have no effect on this screen.
     * Registering the listener in onPlayerReady changes nothing visible.
     */
    public PlayerController.PlayerStateListener playerStateListener = new PlayerController.PlayerStateListener() {

        @Override
        public void onBuffering(boolean isBuffering) {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onPlaying() {

        }

        @Override
        public void onSeekTo(int newPositionMillis) {

        }

    };
    /**
     * Of these callbacks, only onVideoEnded does anything: it shows adsLayout, which onCreate
     * hides at start.
     */
    public PlayerController.PlaybackListener playbackListener = new PlayerController.PlaybackListener() {


        @Override
        public void onVideoEnded() {
            getAdsLayout(WatchVideoActivityAVYouPlayer_2.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onPlaybackEvent(PlayerController.PlaybackEvent playbackEvent) {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onLoaded(String videoId) {

        }
    };

    // Method to get video ID from the related videos list at a specific position
    public String getVideoIdAt(int position) {
        // Reads the static relatedVideos list. An index outside 0..size-1 throws
        // IndexOutOfBoundsException, and the call fails with a NullPointerException if no adapter
        // has assigned the list yet.
        return relatedVideos.get(position).getVideoId();
    }

    /**
     * Same lookup as getVideoIdAt, but returns the title. onCreate uses it for screenNumber 2.
     */
    public String getVideoTitleAt(int position) {
        return relatedVideos.get(position).getTitle();
    }

    // Inner class for the ViewHolder
    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public ImageView thumbImage;
        public final ImageView bgGifView;
        public final FrameLayout frameLayout,lottieLayout;

        /**
         * Looks up the row's views once per inflated row. A TextView runs marquee scrolling only
         * while it is selected, so setSelected(true) starts the marquee for a layout that uses
         * marquee ellipsizing.
         */
        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.ThumbhImageViewav);
            titleView = itemView.findViewById(R.id.Titelnameav);
            bgGifView = itemView.findViewById(R.id.bgGIFav);
            frameLayout = itemView.findViewById(R.id.framLayoutav);
            lottieLayout = itemView.findViewById(R.id.LottisFramLayoutav);
            titleView.setSelected(true);
        }
    }

    // Adapter for the related videos list
    public class RelatedVideoAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {

        /**
         * Stores the list in the static relatedVideos rather than in an adapter field, so every
         * adapter and every activity instance see the same list.
         */
        public RelatedVideoAdapter(List<VideoItem> videoIdList) {
            relatedVideos = videoIdList;
        }

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes attachToRoot false because RecyclerView attaches the returned row view
            // itself.
            View view = getLayoutInflater().inflate(R.layout.related_video_item, parent, false);
            return new ThumbnailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
            // Hides the overlay first because a recycled row may still show it from an earlier tap
            // on that holder.
            holder.lottieLayout.setVisibility(View.GONE);
            holder.bgGifView.setBackgroundResource(R.drawable.animation);
            // The cast works only if the resource is an animation-list drawable. The background
            // must be set before getBackground can return the drawable, and start is needed for it
            // to animate.
            bgGifAnimation = (AnimationDrawable) holder.bgGifView.getBackground();
            bgGifAnimation.start();
            holder.frameLayout.setBackgroundResource(R.drawable.animation1);
            frameAnimation = (AnimationDrawable) holder.frameLayout.getBackground();
            frameAnimation.start();
            // The bound position is not used. Each bind picks a random index in 0..size-1, so
            // scrolling back to a row can show a different video. With 10 videos, randomPosition
            // is 0 to 9, and that one index supplies the thumbnail, the title and the click
            // target. An empty list makes nextInt(0) throw IllegalArgumentException.
            int randomPosition = new Random().nextInt(relatedVideos.size());
            String imageUrl = ImageUrlBuilder.build(relatedVideos.get(randomPosition).getVideoId(), ImageQuality.HIGH);
            String videoTitle = relatedVideos.get(randomPosition).getTitle();
            holder.titleView.setText(videoTitle);
            // Caches on disk but skips the memory cache, so each rebind decodes from disk or the
            // network. logopng shows until the image arrives.
            Glide.with(WatchVideoActivityAVYouPlayer_2.this)
                    .load(imageUrl)
                    .placeholder(R.drawable.logopng)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(holder.thumbImage);
            // The listener captures the random index, not the adapter position, so tapping a row
            // opens the same video that the row displays.
            holder.itemView.setOnClickListener(new RelatedItemClickListener(holder, randomPosition));
        }

        @Override
        public int getItemCount() {
            // Counts OurAppData.videos. onCreate passes that same list to the constructor, so the
            // row count matches relatedVideos as long as both refer to that list.
            return OurAppData.videos.size();
        }

        public class RelatedItemClickListener implements View.OnClickListener {
            private final ThumbnailViewHolder holder;
            private final int position;

            public RelatedItemClickListener(ThumbnailViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // Only a tap made while actionState is 0 schedules navigation. The state becomes 1
                // right away and goes back to 0 only at the end of the delayed task.
                if (getActionState(WatchVideoActivityAVYouPlayer_2.this) == 0) {
                    holder.lottieLayout.setVisibility(View.VISIBLE);
                    // new Handler() binds to the looper of the calling thread, here the main
                    // thread, so the task runs on the UI thread after 3000 ms while the overlay is
                    // showing.
                    new Handler().postDelayed(new DelayedAdNavigationTask(), 3000);
                    setActionState(WatchVideoActivityAVYouPlayer_2.this, 1);
                }
            }

            public class DelayedAdNavigationTask implements Runnable {

                @Override
                public void run() {
                    // youTubePlayer is assigned only in onPlayerReady, so there is nothing to stop
                    // before the player has initialised, or after it failed to.
                    if (getYouTubePlayer(WatchVideoActivityAVYouPlayer_2.this) != null) {
                        getYouTubePlayer(WatchVideoActivityAVYouPlayer_2.this).stop();
                    }
                    // Writes the tapped index into SubCategoryActivityAV.selectedIndex. The new
                    // instance is started with ScreenNo 2, so it reads that index through
                    // getVideoIdAt and getVideoTitleAt.
                    SubCategoryActivityAV.selectedIndex = position;
                    setNextIntent(WatchVideoActivityAVYouPlayer_2.this, new Intent(WatchVideoActivityAVYouPlayer_2.this, WatchVideoActivityAVYouPlayer_2.class));
                    getNextIntent(WatchVideoActivityAVYouPlayer_2.this).putExtra("ScreenNo", 2);
                    AdHelper.recordAction();// Record the action using AdHelper
                    // The ad shows only when the counter is a multiple of the frequency. With a
                    // frequency of 3, a counter of 6 gives 6 % 3 = 0, so an interstitial is
                    // loaded; a counter of 7 leaves 1, so navigation is direct. A frequency of 0
                    // makes the modulo throw ArithmeticException.
                    if (AdHelper.counter % AdConfig.frequency == 0) { // Check if frequency matches
                        setInterstitialAd(
                                WatchVideoActivityAVYouPlayer_2.this, // (activity) The current activity
                                AdHelper.getInstance(WatchVideoActivityAVYouPlayer_2.this).newInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) // The InterstitialAd created by the factory for Facebook ads
                        );
                        getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).loadAd(); // Load the Facebook ad for the initialized interstitialAd
                        // The loading dialog stays up until one of the listener callbacks
                        // dismisses it.
                        AdHelper.loadingDialog.show();
                        // Set the listener to handle ad events
                        AdHelper.setAdListener(
                                getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this),
                                new AdNavigationListener() // Attach the listener for all ad events using AdNavigationListener
                        );
                    } else { // If frequency does not match
                        // On the direct path the new instance replaces this one, because finish
                        // removes the current one, so the back stack does not grow.
                        startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity directly
                        finish(); // Finish the current activity
                    }
                    // Runs right after either path is chosen. On the ad path, the overlay
                    // therefore clears and actionState returns to 0 while the ad is still loading.
                    holder.lottieLayout.setVisibility(View.GONE);
                    setActionState(WatchVideoActivityAVYouPlayer_2.this, 0);

                }

                /**
                 * Three callbacks lead to one startActivity of nextIntent followed by finish: a
                 * load whose ad is not ready, an error, and a dismissal after the ad was shown.
                 */
                public class AdNavigationListener implements InterstitialAdListener {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // If the ad shows, navigation waits for onInterstitialDismissed. Otherwise
                        // it happens in the else branch.
                        if (getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) != null && getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).isAdLoaded()) { // Check if the facbook ad is not null and has been loaded
                            getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).show(); // Show the facbook ad
                            AdHelper.loadingDialog.dismiss();
                        } else { // If the facbook ad is null or not loaded
                            AdHelper.loadingDialog.dismiss();
                            startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                            finish(); // Finish the current activity
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) != null) { // Check if the facbook ad is not null
                            // Destroys and clears the ad before navigating, so the next gated
                            // click starts with a null field.
                            getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).destroy();
                            setInterstitialAd(WatchVideoActivityAVYouPlayer_2.this, null);
                        }
                        AdHelper.loadingDialog.dismiss();
                        startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                        finish(); // Finish the current activity
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                        finish(); // Finish the current activity
                        // finish only schedules teardown, so the interstitial field is still
                        // readable here and can be destroyed after the new activity is started.
                        getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).destroy();
                        setInterstitialAd(WatchVideoActivityAVYouPlayer_2.this, null);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Nothing to do here
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Nothing to do here
                    }
                }
            }
        }
    }

    // Helper methods to handle permissions
    public final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}; // Define an array of required storage permissions

    public final boolean hasStoragePermission() {
        // Below API 23 these permissions are granted at install time, so the method returns true.
        // From API 23 on, both must be granted at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both read and write must be granted.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // A false result has already shown the system request with code 100. The share button
            // then requests again with code 23, so a denial can lead to two requests.
            requestPermissions(storagePermissions, 100);
            return false;
        }
        return true;
    }

    public final void requestStoragePermission() {
        // Requests both storage permissions together through ActivityCompat with request code
        // 23.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 23);
    }

    // Method to share the video image
    public void shareImage(String imageUrl) {
        // Loads the full bitmap through the application context and writes it as a JPEG into a
        // cache folder on external storage. It then inserts that file into MediaStore and sends
        // the resulting content URI, with a text message, through a chooser.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable drawable) {
                        // Optional: Handle placeholder if needed
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        String savePath = null;
                        try {
                            // The folder is built from the external storage root plus the package
                            // name. If it cannot be created, the FileOutputStream constructor
                            // throws FileNotFoundException, which is an IOException, and the catch
                            // returns without sharing.
                            File folder = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/cache");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            // A millisecond timestamp names each file, which keeps names distinct
                            // between separate shares.
                            savePath = folder.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                            FileOutputStream outputStream = new FileOutputStream(savePath);
                            // 100 is the top of compress's 0 to 100 quality scale; flush and close
                            // must finish before the file is decoded again below.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Nothing was saved, so there is nothing to share.
                            return;
                        }

                        // insertImage copies the decoded file into the media store and returns a
                        // content URI string. The receiving app gets that URI, not the file path.
                        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(savePath), null, null));
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The title comes from the title field, which onCreate or the download
                        // button last set. The rest is fixed text, with the store link built twice
                        // from getPackageName.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getTitle(WatchVideoActivityAVYouPlayer_2.this) + " Watch Create Status\n" + "with Nova Reel\n\n http://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n *Nova Reel Video Status* app is most useful for downloading whats app status video with a Bit partial.\n\n*Nova Reel Video Status* performs on music and sound bits.\n\n1. Multiple Categories of video.\n2. Share your video on social media.\n3. Download Free Nova Reel video status.\n4. Download the video and share it with your friends.\n5. Download the *Nova Reel Video Status* app to free download WhatsApp status video.\n\n http://play.google.com/store/apps/details?id=" + getPackageName() + "\n\nPlease give the *5 Star Rating*\u2b50 with a *longer review*\ud83d\udcdd on the Play Store.");
                        // The chooser lets the user pick the receiving app, and it does not set a
                        // default.
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }

                    @Override
                    public void onLoadFailed(Drawable e) {
                        // Optional: Handle failure case, e.g., log an error
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * Empty. If initialization fails, youTubePlayer stays null, and the null checks before stop
     * skip the call.
     */
    @Override
    public void onPlayerInitFailure(PlayerController.InitializationProvider initializationProvider, InitializationError initializationError) {


    }

    @Override
    public void onPlayerReady(PlayerController.InitializationProvider initializationProvider, PlayerController playerController, boolean wasRestored) {
        // Both listeners are set before the controller is stored, so any callback the player
        // delivers reaches this activity.
        playerController.setPlaybackListener(this.playbackListener);
        playerController.setPlayerStateListener(this.playerStateListener);
        // Minimal playback style shows reduced controls, and setShowFullscreen adds the fullscreen
        // button.
        playerController.setPlaybackStyle(PlayerController.PlaybackStyle.MINIMAL);
        playerController.setShowFullscreen(true);
        youTubePlayer = playerController;
        // Cues a video only when wasRestored is false. screenNumber 1 reads the id from
        // VideoRepository and 2 from relatedVideos; any other value leaves the player empty.
        if (!wasRestored) {
            // cueVideo loads the video without starting it, so playback waits for the user. The id
            // is fetched twice, once for the null test and once to cue.
            if (screenNumber==1 && VideoRepository.getVideoId(SubCategoryActivityAV.selectedIndex) != null) {
                // Cue the selected video for playback
                playerController.cueVideo(VideoRepository.getVideoId(SubCategoryActivityAV.selectedIndex));
            }
            // getVideoIdAt throws, rather than returning null, when selectedIndex falls outside
            // relatedVideos. So this test guards only against a null id stored in the list.
            if (screenNumber==2 && getVideoIdAt(SubCategoryActivityAV.selectedIndex) != null) {
                playerController.cueVideo(getVideoIdAt(SubCategoryActivityAV.selectedIndex));
            }
        }

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_watch_videoyouplyer);
        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Load ads using the utility class
        bannerAdLayout = findViewById(R.id.NativeBannerAdLayout);
        // Each helper receives the layout it fills. Both ad loads start before any other view
        // setup.
        AdHelper.loadNativeBanner(this, bannerAdLayout);
        nativeAdLayout = findViewById(R.id.NativeAdLayout);
        AdHelper.loadNativeAd(this, nativeAdLayout);

// Initialize buttons
        downloadButton = findViewById(R.id.downloadVideoImageviewav);
        shareButton = findViewById(R.id.ShareImageviewav);
        downloadedVideosButton = findViewById(R.id.MyDownLoadedImageviewav);
        retryButton = findViewById(R.id.RetryImageviewav);

// Initialize layout elements
        buttonsLayout = findViewById(R.id.AllButtonLinearLayoutav);
        adsLayout =findViewById(R.id.ADSLinearLayout);
        // Stays hidden until playbackListener.onVideoEnded makes it visible.
        adsLayout.setVisibility(View.GONE);
        playerLayout = findViewById(R.id.PlayerLinearLayout);
        // Each of the three animated backgrounds follows the same order: setBackgroundResource,
        // then getBackground cast to AnimationDrawable, then an explicit start, without which it
        // stays on its first frame.
        playerLayout.setBackgroundResource(R.drawable.animation);
        playerAnimation = (AnimationDrawable) playerLayout.getBackground();
        playerAnimation.start();
        buttonCard = findViewById(R.id.ButtonCardviewav);
        buttonLayout = findViewById(R.id.BuutoonLinearLayoutav);
        buttonLayout.setBackgroundResource(R.drawable.animation);
        buttonAnimation = (AnimationDrawable) buttonLayout.getBackground();
        buttonAnimation.start();
        retryImageCard = findViewById(R.id.RetryImageCardview);
        retryImageCard.setBackgroundResource(R.drawable.animation);
        retryAnimation = (AnimationDrawable) retryImageCard.getBackground();
        retryAnimation.start();

// Initialize the RecyclerView and its adapter
        relatedVideosRecycler = findViewById(R.id.RelatedVRecyclerViewav);
        // The constructor stores OurAppData.videos into the static relatedVideos. This must run
        // before the screenNumber 2 branch below, because getVideoIdAt and getVideoTitleAt read
        // that field.
        RelatedVideoAdapter relatedVideoAdapter = new RelatedVideoAdapter(OurAppData.videos);
        // Horizontal scrolling, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        relatedVideosRecycler.setLayoutManager(linearLayoutManager);
        relatedVideosRecycler.setAdapter(relatedVideoAdapter);
        // Tells RecyclerView that adapter content changes do not change the list's own size, which
        // lets it skip a full relayout.
        relatedVideosRecycler.setHasFixedSize(true);

// Retrieve and store the screen number from intent extras
        screenNumber = getIntent().getExtras().getInt("ScreenNo", 0);

// Share button
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Determine the image URL based on the currently selected video
                setImageUrl(WatchVideoActivityAVYouPlayer_2.this, "http://img.youtube.com/vi/" + VideoRepository.getVideoId(SubCategoryActivityAV.selectedIndex) + "/0.jpg");

                // Check for storage permission
                if (hasStoragePermission(WatchVideoActivityAVYouPlayer_2.this)) {
                    // Share the thumbnail image
                    shareImage(getImageUrl(WatchVideoActivityAVYouPlayer_2.this));
                } else {
                    // Request storage permission
                    requestStoragePermission(WatchVideoActivityAVYouPlayer_2.this);
                }
            }
        });

// My downloaded video
        downloadedVideosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prepare the intent to start the VideoListActivityAV activity
                setNextIntent(WatchVideoActivityAVYouPlayer_2.this, new Intent(WatchVideoActivityAVYouPlayer_2.this, VideoListActivityAV.class));
                AdHelper.recordAction();// Record the action using AdHelper
                // Same counter test as the other gated paths. For example, with a frequency of 4,
                // the ad shows at counts 4, 8 and 12.
                if (AdHelper.counter % AdConfig.frequency == 0) { // Check if frequency matches
                    setInterstitialAd(
                            WatchVideoActivityAVYouPlayer_2.this, // (activity) The current activity
                            AdHelper.getInstance(WatchVideoActivityAVYouPlayer_2.this).newInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) // The InterstitialAd created by the factory for Facebook ads
                    );
                    getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).loadAd(); // Load the Facebook ad for the initialized interstitialAd
                    AdHelper.loadingDialog.show();
                    // Set the listener to handle ad events
                    AdHelper.setAdListener(
                            getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this),
                            new AdNavigationListener() // Attach the listener for all ad events using AdNavigationListener
                    );
                } else { // If frequency does not match
                    startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity directly
                }
            }
            // Same flow as the related-item listener, but without finish, so the player screen
            // stays in the back stack.
            public class AdNavigationListener implements InterstitialAdListener {

                @Override
                public void onAdLoaded(Ad ad) {
                    if (getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) != null && getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).isAdLoaded()) { // Check if the facbook ad is not null and has been loaded
                        getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).show(); // Show the facbook ad
                        AdHelper.loadingDialog.dismiss();
                    } else { // If the facbook ad is null or not loaded
                        AdHelper.loadingDialog.dismiss();
                        startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) != null) { // Check if the facbook ad is not null
                        getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).destroy();
                        setInterstitialAd(WatchVideoActivityAVYouPlayer_2.this, null);
                    }
                    AdHelper.loadingDialog.dismiss();
                    startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                    // The ad is destroyed after the new activity starts, and it is set to null so
                    // a later tap creates a fresh one.
                    getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).destroy();
                    setInterstitialAd(WatchVideoActivityAVYouPlayer_2.this, null);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Nothing to do here
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Nothing to do here
                }

            }
        });

// Download video button
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set the video id and title of the selected video
                setVideoUrl(WatchVideoActivityAVYouPlayer_2.this, VideoRepository.getVideoId(SubCategoryActivityAV.selectedIndex));
                setTitle(WatchVideoActivityAVYouPlayer_2.this, VideoRepository.getVideoTitle(SubCategoryActivityAV.selectedIndex));
                // Build the download page link from the saved base URL
                String downloadLink = AppPrefs.prefs.getString(AppPrefs.baseUrlKey, "") + "?url=" + Uri.encode(getVideoUrl(WatchVideoActivityAVYouPlayer_2.this)) + "&name=" + Uri.encode(getTitle(WatchVideoActivityAVYouPlayer_2.this));
                // Create an intent to open the link in Chrome
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // Start in a new task
                // setPackage pins the intent to one browser package. If that app is not installed,
                // startActivity throws ActivityNotFoundException, which the catch handles.
                intent.setPackage("com.android.chrome");

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    intent.setPackage(null);  // If Chrome isn't available, let the user choose
                    startActivity(intent);
                }
            }
        });

// Retry button
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop the current video, if the player is ready
                if (getYouTubePlayer(WatchVideoActivityAVYouPlayer_2.this) != null) {
                    getYouTubePlayer(WatchVideoActivityAVYouPlayer_2.this).stop();
                }
                // Reopens this same activity with ScreenNo 2 and leaves selectedIndex unchanged,
                // so the new instance cues the relatedVideos entry at the current index.
                setNextIntent(WatchVideoActivityAVYouPlayer_2.this, new Intent(WatchVideoActivityAVYouPlayer_2.this, WatchVideoActivityAVYouPlayer_2.class));
                getNextIntent(WatchVideoActivityAVYouPlayer_2.this).putExtra("ScreenNo",2);
                AdHelper.recordAction();// Record the action using AdHelper
                // Each tap counts toward the same AdHelper counter as the other gated buttons, so
                // the buttons share one ad frequency.
                if (AdHelper.counter % AdConfig.frequency == 0) { // Check if frequency matches
                    setInterstitialAd(
                            WatchVideoActivityAVYouPlayer_2.this, // (activity) The current activity
                            AdHelper.getInstance(WatchVideoActivityAVYouPlayer_2.this).newInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) // The InterstitialAd created by the factory for Facebook ads
                    );
                    getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).loadAd(); // Load the Facebook ad for the initialized interstitialAd
                    AdHelper.loadingDialog.show();
                    // Set the listener to handle ad events
                    AdHelper.setAdListener(
                            getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this),
                            new AdNavigationListener() // Attach the listener for all ad events using AdNavigationListener
                    );
                } else { // If frequency does not match
                    startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity directly
                    finish(); // Finish the current activity
                }

            }


            // Same flow as the related-item listener. Once the ad is handled, the new instance
            // replaces this one through finish.
            public class AdNavigationListener implements InterstitialAdListener{

                @Override
                public void onAdLoaded(Ad ad) {
                    if (getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) != null && getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).isAdLoaded()) { // Check if the facbook ad is not null and has been loaded
                        getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).show(); // Show the facbook ad
                        AdHelper.loadingDialog.dismiss();
                    } else { // If the facbook ad is null or not loaded
                        AdHelper.loadingDialog.dismiss();
                        startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                        finish(); // Finish the current activity
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this) != null) { // Check if the facbook ad is not null
                        getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).destroy();
                        setInterstitialAd(WatchVideoActivityAVYouPlayer_2.this, null);
                    }
                    AdHelper.loadingDialog.dismiss();
                    startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                    finish(); // Finish the current activity
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(getNextIntent(WatchVideoActivityAVYouPlayer_2.this)); // Start the activity
                    finish(); // Finish the current activity
                    // The ad is destroyed only after the navigation calls, and only on the path
                    // where it was shown and then dismissed.
                    getInterstitialAd(WatchVideoActivityAVYouPlayer_2.this).destroy();
                    setInterstitialAd(WatchVideoActivityAVYouPlayer_2.this, null);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Nothing to do here
                }
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {
                    // Nothing to do here
                }
            }
        });

// Set the title and initialize the YouTube player based on the screen number
        if (screenNumber == 1) {
            // Sets the title used by the share text. Any screenNumber other than 1 or 2 leaves
            // title unset until the download button assigns it.
            title = VideoRepository.getVideoTitle(SubCategoryActivityAV.selectedIndex);
        }
        if (screenNumber == 2) {
            title = getVideoTitleAt(SubCategoryActivityAV.selectedIndex);
        }
// Initialize YouTube player view
        youTubePlayerView = findViewById(R.id.youtubeview);
        // The listener passed here is this activity, so the result arrives in onPlayerReady or
        // onPlayerInitFailure, and youTubePlayer is set only there.
        youTubePlayerView.initialize("API_KEY", this);
        youTubePlayerView.setVisibility(View.VISIBLE);
    }

}
