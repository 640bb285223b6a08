/*
 * Shows a splash screen with a background image and a frame animation, then, when online, reads
 * the "URL" node through DatabaseClient and saves its BASEURL, DOWNLOADBASEURL and three integer
 * settings into AppPrefs. Once saved, it opens OurAppActivityAV after a four-second delay.
 * onCreate builds AppPrefs with this activity before any fetch, and the listener then writes
 * through the static AppPrefs.editor. When offline, a dialog offers a retry that calls
 * fetchBaseUrl again, or a jump to the data roaming settings.
 */
package av.bit.com.avbitvideostatus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import av.bit.com.avbitvideostatus.OurADS.OurAppActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AppPrefs;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.NetworkUtils;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.ValueListener;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.DataNode;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.DataError;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.DataReference;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.DatabaseClient;

import com.bumptech.glide.Glide;

/*This is Splash activity*/
public class SplashActivityAV extends AppCompatActivity {

    /**
     * Assigned in fetchBaseUrl; the "URL" child of the database root, whose value listener decides
     * whether the splash advances.
     */
    public DataReference urlReference;
    public DataReference rootReference;

    /**
     * Static wrapper that only delegates to openMainActivity on the given instance.
     */
    public static void startMainActivity(SplashActivityAV activity) {
        activity.openMainActivity();
    }

    /*This handler method is to move the next screen*/
    public void scheduleMainActivity(){
        // The four-second delay counts from when the URL data arrives, not from onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Not once the user has left the splash with Back.
                if (!isFinishing()) {
                    SplashActivityAV.startMainActivity(SplashActivityAV.this);
                }
            }
        }, 4000);
    }

    /*This method is to get server and api to set our local data then call the scheduleMainActivity() method for go to next screen.*/
    public void fetchBaseUrl(){
        rootReference = DatabaseClient.getInstance().getRootReference();
        urlReference = rootReference.child("URL");
        // The splash leaves only from onDataChange; a missing or empty BASEURL, or an error, keeps
        // it on screen.
        urlReference.addValueListener(new ValueListener() {
            @Override
            public void onDataChange(DataNode dataSnapshot) {
                final String baseUrl = dataSnapshot.child("BASEURL").getValue(String.class);
                final String downloadBaseUrl = dataSnapshot.child("DOWNLOADBASEURL").getValue(String.class);
                final String adsCount = dataSnapshot.child("ADSCOUNT").getValue(String.class);
                final String versionCode = dataSnapshot.child("VERSIONCODE").getValue(String.class);
                final String nativeAdsInterval = dataSnapshot.child("NATIVEADSINTERVAL").getValue(String.class);
                // Settings are stored and the next screen scheduled only when BASEURL is
                // present and non-empty; otherwise the splash screen stays up.
                if (baseUrl != null && !baseUrl.isEmpty()) {
                    AppPrefs.editor.putString(AppPrefs.baseUrlKey, baseUrl);
                    AppPrefs.editor.putString(AppPrefs.downloadBaseUrlKey, downloadBaseUrl);
                    // Only BASEURL is checked above, so a missing or non-numeric ADSCOUNT,
                    // VERSIONCODE or NATIVEADSINTERVAL makes parseInt throw NumberFormatException
                    // before commit.
                    AppPrefs.editor.putInt(AppPrefs.adsCountKey, Integer.parseInt(adsCount));
                    AppPrefs.editor.putInt(AppPrefs.versionCodeKey, Integer.parseInt(versionCode));
                    AppPrefs.editor.putInt(AppPrefs.nativeAdsIntervalKey, Integer.parseInt(nativeAdsInterval));
                    // commit writes synchronously, so the values are stored before the next screen
                    // is scheduled.
                    AppPrefs.editor.commit();
                    SplashActivityAV.this.scheduleMainActivity();
                }
            }
            @Override
            public void onError(DataError dataError) {
                // Only a toast is shown here; nothing retries the read, and the splash stays up.
                Toast.makeText(SplashActivityAV.this,"Check Network",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*This method is to go to the next screen*/
    public final void openMainActivity() {
        Intent i = new Intent(this, OurAppActivityAV.class);
        // The next screen receives the integer extra "Exit" set to 1.
        i.putExtra("Exit", 1);
        startActivity(i);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new AppPrefs(SplashActivityAV.this);
        ImageView mMixBackground = (ImageView) findViewById(R.id.mixbanneImageviewav);
        Glide.with(this).load(R.drawable.bitav1).into(mMixBackground);

        ImageView loader = (ImageView) findViewById(R.id.bgGIFadIMGav);
        // Loading animation
        loader.setBackgroundResource(R.drawable.animation);
        AnimationDrawable loaderAnimation;
        // The cast holds only while R.drawable.animation is a frame animation; any other drawable
        // type throws ClassCastException.
        loaderAnimation = (AnimationDrawable) loader.getBackground();
        loaderAnimation.start();

        MyApplicationAV.checkConnectivity();
        boolean isConnected = NetworkUtils.isConnected(this);
        // The fetch starts only when NetworkUtils reports a connection; otherwise the dialog below
        // is the only way forward.
        if (isConnected) {
            fetchBaseUrl();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.nointernet_dilog_item);
            // Outside touches are ignored, but Back still cancels the dialog, which fires the
            // listener below and closes the splash.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    SplashActivityAV.this.finish();
                }
            });

            final Button refreshButton = (Button) dialog.findViewById(R.id.refreshButton);
            final Button openDataButton = (Button) dialog.findViewById(R.id.openDataButton_av);
            dialog.show();

            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked again on each tap, so the button keeps working until
                    // a connection appears.
                    if (NetworkUtils.isConnected(SplashActivityAV.this)) {
                        fetchBaseUrl();
                        // dismiss does not fire the cancel listener, so the activity stays open
                        // while the fetch runs.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(SplashActivityAV.this,"Check Network",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            openDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent prefIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    // NEW_TASK makes the settings screen start in its own task.
                    prefIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SplashActivityAV.this.startActivity(prefIntent);
                }
            });
        }
    }
}
