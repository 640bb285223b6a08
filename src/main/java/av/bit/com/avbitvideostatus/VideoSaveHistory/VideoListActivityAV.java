package av.bit.com.avbitvideostatus.VideoSaveHistory;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.R;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.util.ArrayList;

public class VideoListActivityAV extends AppCompatActivity {

    public RecyclerView recyclerView ;
    public VideoAdapter videoAdapter ;
    /**
     * Sent with the permission request and compared in onRequestPermissionsResult; results for any
     * other code are ignored.
     */
    public static int permissionRequestCode = 1 ;
    /**
     * Assigned in onCreate and used as the starting point of every scan.
     */
    public  File rootDir ;
   /**
    * Static, and cleared on each visit so files gone since an earlier one are not listed. The name
    * check in collectVideos keeps repeats out.
    */
   public static ArrayList<File> videoFiles = new ArrayList<>() ;
   /**
    * Reset to false for each file before the name check, set true on a name match, and cleared
    * again after a repeat is skipped.
    */
   public boolean duplicate ;
    public ImageView backImage;
    public NativeAdLayout nativeAdLayout;
    public Intent playerIntent;
    public InterstitialAd interstitialAd;
    /**
     * Each bind overwrites this and frameAnimation with the drawable it just started, so they hold
     * only the most recently bound item's animations.
     */
    public AnimationDrawable gifAnimation ;
    public AnimationDrawable frameAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeAdLayout = findViewById(R.id.NativeBannerAdLayout);
        AdHelper.loadNativeBanner(VideoListActivityAV.this, nativeAdLayout);

        backImage = findViewById(R.id.backImageviewav);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.FolderVideoRecyclerViewav);
        GridLayoutManager layoutManager = new GridLayoutManager(VideoListActivityAV.this,2, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // The scan starts at /mnt/, so only files reachable by walking down from there can be
        // listed.
        rootDir = new File("/mnt/");
        videoFiles.clear();
        checkStoragePermission();
    }

    /**
     * Walks the tree depth-first, recursing into each folder before moving on. The recursive
     * calls' return values are ignored because every call appends to the same static list, which
     * is also what is returned. A folder whose listFiles returns null or an empty array adds
     * nothing, and file order follows whatever order listFiles gives.
     */
    public final ArrayList<File> collectVideos(File file){
        File[] allFiles = file.listFiles();
        if(allFiles !=  null && allFiles.length > 0){
            for (int i = 0; i < allFiles.length; i++) {
                if(allFiles[i].isDirectory()){
                  collectVideos(allFiles[i]);
                }else {
                    duplicate = false ;
                    // endsWith is case-sensitive, so "clip.MP4" is skipped while "clip.mp4" is
                    // considered.
                    if(allFiles[i].getName().endsWith(".mp4")){
                        String path = allFiles[i].getParent();
                        // The parent path is split on "/" and only its last part is compared.
                        // "/mnt/sdcard/Download" ends in "Download" and matches;
                        // "/mnt/sdcard/Download/Clips" ends in "Clips" and does not; "download" in
                        // lower case does not match either.
                        String[] lastPath = path.split("/");
                        // Only videos directly inside a "Download" folder, skipping duplicate file names
                        if(lastPath[lastPath.length - 1].equals("Download")){
                            // Each candidate is compared by name against everything collected so
                            // far. If two folders both hold "a.mp4", only the one met first is
                            // kept.
                            for (int j = 0; j < videoFiles.size(); j++) {
                                if(videoFiles.get(j).getName().equals(allFiles[i].getName())){
                                    duplicate = true ;
 }
                          }
                            if(!duplicate){
                                videoFiles.add(allFiles[i]);
                            }else {
                                duplicate = false  ;
                            }
                        }


                    }

                }

            }
 }
        return  videoFiles ;
    }


    public final void checkStoragePermission(){

        // A request is made whenever permission is missing. When a rationale is due (refused
        // before), the user is first told to allow it.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(VideoListActivityAV.this, Manifest.permission.READ_EXTERNAL_STORAGE)){
                Toast.makeText(VideoListActivityAV.this, "Please Allow permission", Toast.LENGTH_SHORT).show();
            }
            // The request is made even right after the rationale toast, so the prompt appears
            // either way, and the scan then waits for the callback.
            ActivityCompat.requestPermissions(VideoListActivityAV.this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, permissionRequestCode);
        }else {
            duplicate = true ;
            // The scan runs to completion before the adapter is set, so the grid is built from the
            // full list in one pass.
            collectVideos(rootDir);
            videoAdapter = new VideoAdapter();
            recyclerView.setAdapter(videoAdapter);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == permissionRequestCode){
            // An empty results array, which comes back when the request is interrupted, is treated
            // the same as a denial.
            if(grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                duplicate = true ;
                collectVideos(rootDir);
                videoAdapter = new VideoAdapter();
                recyclerView.setAdapter(videoAdapter);
            }else {
                Toast.makeText(VideoListActivityAV.this, "Please Allow permission", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoListActivityAV.VideoViewHolder> {
        @Override
        public VideoListActivityAV.VideoViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {

            return new VideoListActivityAV.VideoViewHolder (getLayoutInflater().inflate(R.layout.f_video_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final VideoListActivityAV.VideoViewHolder  holder, final int position) {

            // Both background animations are set and restarted on every bind, including when a
            // recycled holder is rebound.
            holder.gifBackground.setBackgroundResource(R.drawable.animation);
            gifAnimation = (AnimationDrawable) holder.gifBackground.getBackground();
            gifAnimation.start();

            holder.frameLayout.setBackgroundResource(R.drawable.animation1);
            frameAnimation = (AnimationDrawable) holder.frameLayout.getBackground();
            frameAnimation.start();
            holder.titleView.setText(videoFiles.get(position).getName());
            // The thumbnail is decoded from the video file on every bind, before Glide receives
            // the finished bitmap.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoFiles.get(position).getPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            Glide.with(VideoListActivityAV.this).load(thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(holder.thumbnail);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Send position....
                    playerIntent = new Intent(VideoListActivityAV.this, VideoPlayerActivtyAV.class);
                    // The position is read at click time from the holder, not from the bind-time
                    // value, and is passed under the key "positin", which the reader must use as
                    // well.
                    playerIntent.putExtra("positin",holder.getAdapterPosition());

                    // recordAction runs before the counter check below, so the check sees the
                    // counter after this click is recorded.
                    AdHelper.recordAction();
                    // An interstitial is tried only on every AdConfig.frequency-th counted click. With an
                    // interval of 3, clicks 3, 6 and 9 load an ad and the others go straight to
                    // the player.
                    if(AdHelper.counter % AdConfig.frequency == 0){
                        interstitialAd = AdHelper.getInstance(VideoListActivityAV.this).newInterstitialAd(VideoListActivityAV.this);
                        interstitialAd.loadAd();
                        AdHelper.loadingDialog.show();
                        AdHelper.setAdListener(interstitialAd,new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Unlike the exit flow, this screen is not finished, so back from
                                // the player returns to the list.
                                startActivity(playerIntent);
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
                                // A failed ad still opens the player, so an ad error never blocks
                                // playback.
                                startActivity(playerIntent);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                if(interstitialAd != null && interstitialAd.isAdLoaded()){
                                    interstitialAd.show();
                                    AdHelper.loadingDialog.dismiss();
                                }else {
                                    AdHelper.loadingDialog.dismiss();
                                    // If the load callback fires without a showable ad, the player
                                    // opens directly after the dialog is closed.
                                    startActivity(playerIntent);
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                    }else{
                        startActivity(playerIntent);
                    }
 }
            });

            // Share Code
            StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share uses the position fixed at bind time, while the item click reads the
                    // holder's current position.
                    Uri video = Uri.fromFile(new File(videoFiles.get(position).getPath()));
                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("video/*");
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, videoFiles.get(position).getName());
                    intentShare.putExtra(Intent.EXTRA_STREAM, video);
                    // The message carries the store link for this app's own package name at both
                    // its start and its end.
                    String shareTxt= "\n\n"+" http://play.google.com/store/apps/details?id="+getPackageName()+"\n\n *AV Bit Video Status* app is most useful for downloading whats app status video with a Bit partial.\n\n*AV Bit Video Status* performs on music and sound bits.\n\n1. Multiple Categories of video.\n2. Share your video on social media.\n3. Download Free AV Bit video status.\n4. Download the video and share it with your friends.\n5. Download the *AV Bit Video Status* app to free download WhatsApp status video.\n\n http://play.google.com/store/apps/details?id="+getPackageName()+"\n\nPlease give the *5 Star Rating*⭐ with a *longer review*📝 on the Play Store.";
                    intentShare.putExtra(Intent.EXTRA_TEXT, shareTxt);
                    // A chooser is always shown, so the user picks the target app each time.
                    startActivity(Intent.createChooser(intentShare, "Share Video"));

                }
            });

        }


        @Override
        public int getItemCount() {
            // The count follows the static list, so it reflects the most recent scan.
            return videoFiles.size();
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView titleView;
        public final Button shareButton;
        public final ImageView gifBackground;
        public final FrameLayout frameLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbhImgav);
            titleView = itemView.findViewById(R.id.videonametextviewav);
            shareButton = itemView.findViewById(R.id.ShareButtonav);
            gifBackground = itemView.findViewById(R.id.bgGIFav);
            frameLayout = itemView.findViewById(R.id.framLayoutav);
            // Selecting the title lets a marquee ellipsize from the layout scroll long file names.
            titleView.setSelected(true);
        }
    }

}
