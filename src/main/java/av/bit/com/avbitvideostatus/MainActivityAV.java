/*
 * Runs the home screen. On creation it sets up preferences, asks for storage access and may show
 * an update prompt and a policy prompt based on stored values. It then fills a three-column grid
 * from OurAppData.items. A tap on the mix tile, a category tile or the Save Videos drawer item
 * records one action in AdHelper's shared counter. When the counter reaches a multiple of
 * AdConfig.frequency, an interstitial loads behind a loading dialog, and the next screen opens
 * only after the ad errors, is dismissed or turns out not to be ready. The chosen category reaches
 * SubCategoryActivityAV through static fields, not intent extras.
 */
package av.bit.com.avbitvideostatus;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.OurADS.OurAppActivityAV;
import av.bit.com.avbitvideostatus.VideoSaveHistory.VideoListActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdConfig;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AppPrefs;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.NetworkUtils;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.OurAppData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayOutputStream;

public class MainActivityAV extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public RecyclerView categoryRecycler;
    /**
     * Static and replaced on every onCreate, so it refers to the adapter of the most recently
     * created home screen.
     */
    public static CategoryAdapter adapter;
    /**
     * Set just before SubCategoryActivityAV is started: "MIX" for the mix tile, otherwise the
     * tapped item's category id.
     */
    public static String selectedCategoryId;
    /**
     * The display title paired with selectedCategoryId, written at the same moment: "All AV Bit
     * Videos" for the mix tile, otherwise the item's title.
     */
    public static String selectedCategoryName;
    public LinearLayout mixLayout;
    /**
     * Destination of the pending navigation. The ad listeners read this field when they fire, so
     * it must be assigned before the ad is loaded.
     */
    public Intent nextIntent;
    /**
     * The interstitial currently loading or showing; the listeners destroy it and set the field to
     * null after an error or a dismissal.
     */
    public InterstitialAd interstitialAd;
    public Toolbar toolbar;
    /**
     * bannerAnimation is reassigned by each animated background that onCreate starts, so it ends
     * up holding the last one. itemAnimation holds the animation of the most recently bound grid
     * cell.
     */
    public AnimationDrawable bannerAnimation, itemAnimation;
    public ImageView mixBannerImage;
    public NativeAdLayout nativeAdLayout;

    /**
     * The pair checked and requested by checkStoragePermission, which uses request code 100.
     */
    public final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Created before any use of the static AppPrefs.prefs and AppPrefs.editor below.
        new AppPrefs(this);

        // Asks for both storage permissions on every launch with request code 23, whether or not
        // they are already granted.
        requestStoragePermission();

        // A missing key yields 1, which counts as current, so the update dialog appears only when
        // a different number has been stored. For example, a stored 3 gives the message "New
        // Version 3 Available in Play Store".
        int version = AppPrefs.prefs.getInt(AppPrefs.versionKey, 1);

        if (1 != version) {

            final Dialog dialog = new Dialog(MainActivityAV.this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside taps are ignored, so only the cancel button closes this
            // dialog. The update button opens the store and leaves the dialog up.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.app_update_dialog);
            Button updateButton = (Button) dialog.findViewById(R.id.updateButton);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
            TextView versionMessage = (TextView) dialog.findViewById(R.id.VersionMsg);

            ImageView bannerImageView = (ImageView) dialog.findViewById(R.id.baGradiantIMGav);
            bannerImageView.setBackgroundResource(R.drawable.animation);
            bannerAnimation = (AnimationDrawable) bannerImageView.getBackground();
            bannerAnimation.start();

            versionMessage.setText("New Version " + version + " Available in Play Store \n Update Now.");

            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // The market scheme targets the store app. If no activity handles it, the
                        // ActivityNotFoundException branch opens the web store page for the same
                        // package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

        // "PolicyCheck" defaults to 0, so the agreement dialog shows on every launch until the
        // agree button stores 1. When both dialogs are due, this one is shown second and sits
        // above the update dialog.
        if (AppPrefs.prefs.getInt("PolicyCheck", 0) == 0) {
            final Dialog dialog = new Dialog(MainActivityAV.this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.policy_agrement_dialog);

            TextView policyMessage = (TextView) dialog.findViewById(R.id.policyTextview);
            Button agreeButton = (Button) dialog.findViewById(R.id.agreeButton);
            ImageView bannerImageView = (ImageView) dialog.findViewById(R.id.baGradiantIMGav);
            bannerImageView.setBackgroundResource(R.drawable.animation);
            bannerAnimation = (AnimationDrawable) bannerImageView.getBackground();
            bannerAnimation.start();

            final String apPolicy = "AV Bit Video Status are display in our app is not ours video. We directly get from third party public hosted domain.\n\n" +
                    "AV Bit Video Status are in public domain and they are all hosted in YouTube. All content provided in this hosted by YouTube and is available in public domain. \n\n" +
                    "Display Video Status in our apps is may be copyright of other website, application and YouTube channel if you like to we remove your video from our apps then please contact our email i will remove your videos. \n\n" +
                    "AV Bit Video Status are provided by third party media service APIs from YouTube or other website. All the copyright are for respective owner.";

            policyMessage.setText(apPolicy);

            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppPrefs.editor.putInt("PolicyCheck", 1);
                    // commit() writes synchronously, so the flag is stored before the dialog is
                    // gone and is in place for the next launch's read.
                    AppPrefs.editor.commit();
                }
            });

            dialog.show();

        }

        // As in the other screens, the field receives the looked-up layout inside the call, so it
        // refers to the view that AdHelper fills.
        AdHelper.loadNativeBanner(MainActivityAV.this, nativeAdLayout = (NativeAdLayout) findViewById(R.id.NativeBannerAdLayout));

        mixBannerImage = (ImageView) findViewById(R.id.mixbanneImageviewav);
        mixBannerImage.setBackgroundResource(R.drawable.mixbg);
        bannerAnimation = (AnimationDrawable) mixBannerImage.getBackground();
        bannerAnimation.start();

        ImageView baModeImageView = (ImageView) findViewById(R.id.baGradiantIMGav);
        baModeImageView.setBackgroundResource(R.drawable.animation);
        bannerAnimation = (AnimationDrawable) baModeImageView.getBackground();
        bannerAnimation.start();

        mixLayout = (LinearLayout) findViewById(R.id.MixLinearLayoutav);
        categoryRecycler = (RecyclerView) findViewById(R.id.CategoryRecyclerViewav);
        adapter = new CategoryAdapter();
        // Three columns; each cell is an R.layout.item inflated and bound by CategoryAdapter.
        categoryRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        categoryRecycler.setAdapter(adapter);

        // The adapter is attached before this load runs. Its getItemCount reads OurAppData.items
        // directly, so that list must be non-null whenever the grid lays out.
        OurAppData.load(MainActivityAV.this);

        mixLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection nothing is recorded or started; NetworkUtils shows its
                // no-internet notice instead.
                if (NetworkUtils.isConnected(MainActivityAV.this)) {
                    selectedCategoryId = "MIX";
                    selectedCategoryName = "All AV Bit Videos";
                    nextIntent = new Intent(MainActivityAV.this, SubCategoryActivityAV.class);
                    AdHelper.recordAction();
                    // The check follows the increment, so an ad loads only when the updated
                    // counter is a multiple of AdConfig.frequency. The counter is shared by the mix
                    // tile, the category tiles and Save Videos.
                    if (AdHelper.counter % AdConfig.frequency == 0) {
                        // The loading dialog stays up until a callback arrives. An error or an ad
                        // that is not ready sends the user on at once. A shown ad delays
                        // navigation until onInterstitialDismissed, so the next screen opens after
                        // the ad is closed, not while it is visible.
                        interstitialAd = AdHelper.getInstance(MainActivityAV.this).newInterstitialAd(MainActivityAV.this);
                        interstitialAd.loadAd();
                        AdHelper.loadingDialog.show();
                        AdHelper.setAdListener(interstitialAd, new InterstitialAdListener() {
                            public void onError(Ad ad, AdError adError) {
                                // The field may already be null, so it is checked before destroy.
                                if (interstitialAd != null) {
                                    interstitialAd.destroy();
                                    interstitialAd = null;
                                }

                                AdHelper.loadingDialog.dismiss();
                                startActivity(nextIntent);
                            }

                            public void onInterstitialDismissed(Ad ad) {
                                // Navigation starts first; then the ad is destroyed and the field
                                // cleared.
                                startActivity(nextIntent);
                                interstitialAd.destroy();
                                interstitialAd = null;
                            }

                            public void onAdLoaded(Ad ad) {
                                // isAdLoaded is checked again. If the field was cleared or the ad
                                // is not ready, the dialog closes and the user goes on without an
                                // ad.
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    AdHelper.loadingDialog.dismiss();
                                } else {
                                    AdHelper.loadingDialog.dismiss();
                                    startActivity(nextIntent);
                                }
                            }

                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            public void onInterstitialDisplayed(Ad ad) {
                            }
                        });
                    } else {
                        // The counter is not on a multiple, so navigation is immediate. For
                        // example, if AdConfig.frequency were 3, counter values 1 and 2 would go
                        // straight through and 3 would load an ad.
                        startActivity(nextIntent);
                    }

                } else {
                    NetworkUtils.showNoInternet(MainActivityAV.this);
                }

            }
        });

        toolbar = (Toolbar) findViewById(R.id.toolbarav);
        // The toolbar becomes the action bar. The toggle ties the drawer's open and close to the
        // toolbar's navigation icon, and syncState matches the icon to the drawer's current state.
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_viewav);
        // Drawer item taps are delivered to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onBackPressed() {
        // Back opens OurAppActivityAV with the extra "Exit" set to 2 and finishes this activity,
        // so the home screen does not stay on the back stack.
        startActivity(new Intent(MainActivityAV.this, OurAppActivityAV.class).putExtra("Exit", 2));
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.SaveVideos:
                // No network check is made here. If the ad load fails, its onError callback still
                // starts the video list.
                nextIntent = new Intent(MainActivityAV.this, VideoListActivityAV.class);

                AdHelper.recordAction();
                if (AdHelper.counter % AdConfig.frequency == 0) {
                    interstitialAd = AdHelper.getInstance(MainActivityAV.this).newInterstitialAd(MainActivityAV.this);
                    interstitialAd.loadAd();
                    AdHelper.loadingDialog.show();
                    AdHelper.setAdListener(interstitialAd, new InterstitialAdListener() {
                        public void onError(Ad ad, AdError adError) {
                            if (interstitialAd != null) {
                                interstitialAd.destroy();
                                interstitialAd = null;
                            }
                            AdHelper.loadingDialog.dismiss();
                            startActivity(nextIntent);
                        }

                        public void onInterstitialDismissed(Ad ad) {
                            startActivity(nextIntent);
                            interstitialAd.destroy();
                            interstitialAd = null;
                        }

                        public void onAdLoaded(Ad ad) {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                AdHelper.loadingDialog.dismiss();
                            } else {
                                AdHelper.loadingDialog.dismiss();
                                startActivity(nextIntent);
                            }
                        }

                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        public void onInterstitialDisplayed(Ad ad) {
                        }
                    });
                } else {
                    startActivity(nextIntent);
                }


                break;

            case R.id.RateApp:
                // The first attempt and the fallback open the same web store address. The flags
                // open it as a separate document task that is kept out of history.
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.ShareApp:
                // Sharing writes the banner image into the shared media store, so both storage
                // permissions are checked first. When either is missing, checkStoragePermission
                // has already requested them with code 100, and requestStoragePermission asks
                // again with code 23.
                if (checkStoragePermission()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sharebanner);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage adds the bitmap to the device's image collection and returns its
                    // content URI as a string. The string is parsed back and attached as
                    // EXTRA_STREAM next to the store link text.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                    Uri imageUri = Uri.parse(path);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n http://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n *AV Bit Video Status* app is most useful for downloading whats app status video with a Bit partial.\n\n*AV Bit Video Status* performs on music and sound bits.\n\n1. Multiple Categories of video.\n2. Share your video on social media.\n3. Download Free AV Bit video status.\n4. Download the video and share it with your friends.\n5. Download the *AV Bit Video Status* app to free download WhatsApp status video.\n\n http://play.google.com/store/apps/details?id=" + getPackageName() + "\n\nPlease give the *5 Star Rating*⭐ with a *longer review*📝 on the Play Store.");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // The chooser lets the user pick the receiving app for the image and text.
                    startActivity(Intent.createChooser(shareIntent, "Share App"));
                } else {
                    requestStoragePermission();
                }
                break;


            case R.id.MoreApp:
                // The developer page on the web store is tried first. A store search by publisher
                // is the fallback if no activity can open it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=Sample Developer")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Sample Developer")));
                }

                break;

            case R.id.HowtoUse:
                nextIntent = new Intent(MainActivityAV.this, HowtoUseActivityAV.class);
                startActivity(nextIntent);

                break;


        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Holds the four views of one grid cell, looked up once when the cell is inflated.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final ImageView thumbnailView;
        public final TextView titleView;
        public final ImageView backgroundGif;

        public CategoryViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.MCardviewav);
            thumbnailView = (ImageView) view.findViewById(R.id.ThumbhImageViewav);
            titleView = (TextView) view.findViewById(R.id.Titelnameav);
            backgroundGif = (ImageView) view.findViewById(R.id.bgGIFav);
        }
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the inflated cell itself.
            return new CategoryViewHolder(getLayoutInflater().inflate(R.layout.item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int adapterPosition) {
            // Each bind sets and starts a fresh animated background on the cell and replaces
            // itemAnimation with it.
            categoryViewHolder.backgroundGif.setBackgroundResource(R.drawable.animation);
            itemAnimation = (AnimationDrawable) categoryViewHolder.backgroundGif.getBackground();
            itemAnimation.start();
            categoryViewHolder.titleView.setText(OurAppData.items.get(adapterPosition).getTitle());
            // Glide shows the logo placeholder while the thumbnail loads. It caches on disk but
            // skips the memory cache, so a cell bound again reloads from disk.
            Glide.with(MainActivityAV.this).load(OurAppData.items.get(adapterPosition).getThumbnailUrl()).placeholder(R.drawable.logotrans).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(categoryViewHolder.thumbnailView);
            // The listener captures adapterPosition from this bind, so a tap reads the item at the
            // position the cell had when it was bound.
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (NetworkUtils.isConnected(MainActivityAV.this)) {
                        // The id and title are stored before the ad decision, so
                        // SubCategoryActivityAV, whether started at once or from an ad callback,
                        // sees this tap's choice.
                        selectedCategoryId = OurAppData.items.get(adapterPosition).getCategoryId();
                        selectedCategoryName = OurAppData.items.get(adapterPosition).getTitle();
                        nextIntent = new Intent(MainActivityAV.this, SubCategoryActivityAV.class);

                        AdHelper.recordAction();
                        if (AdHelper.counter % AdConfig.frequency == 0) {
                            interstitialAd = AdHelper.getInstance(MainActivityAV.this).newInterstitialAd(MainActivityAV.this);
                            interstitialAd.loadAd();
                            AdHelper.loadingDialog.show();
                            AdHelper.setAdListener(interstitialAd, new InterstitialAdListener() {
                                public void onError(Ad ad, AdError adError) {
                                    if (interstitialAd != null) {
                                        interstitialAd.destroy();
                                        interstitialAd = null;
                                    }
                                    AdHelper.loadingDialog.dismiss();
                                    startActivity(nextIntent);
                                }

                                public void onInterstitialDismissed(Ad ad) {
                                    startActivity(nextIntent);
                                    interstitialAd.destroy();
                                    interstitialAd = null;
                                }

                                public void onAdLoaded(Ad ad) {
                                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                        interstitialAd.show();
                                        AdHelper.loadingDialog.dismiss();
                                    } else {
                                        AdHelper.loadingDialog.dismiss();
                                        startActivity(nextIntent);
                                    }
                                }

                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }

                                public void onInterstitialDisplayed(Ad ad) {
                                }
                            });
                        } else {
                            startActivity(nextIntent);
                        }

                    } else {
                        NetworkUtils.showNoInternet(MainActivityAV.this);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from OurAppData.items on each query, so it tracks that list's
            // current size.
            return OurAppData.items.size();
        }
    }

    /**
     * Returns true when both storage permissions are held, and always on API levels below 23. On
     * 23 and above, if either permission is missing, it requests both with code 100 and returns
     * false, so the caller's action is skipped this time.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Ask for both permissions
                requestPermissions(storagePermissions, 100);
                return false;
            }
        } else {
            // Always true for SDK below 23
            return true;
        }
    }

    public final void requestStoragePermission() {
        // Requests both permissions with code 23 without checking first; checkStoragePermission
        // uses code 100 instead.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 23);
    }

}
