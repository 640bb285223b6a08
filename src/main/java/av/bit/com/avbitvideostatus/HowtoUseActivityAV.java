/*
 * Shows a full-screen help page: it loads a native banner ad into its layout slot, fills a text
 * view with fixed usage instructions and closes itself when the back image is tapped.
 */
package av.bit.com.avbitvideostatus;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;

import com.facebook.ads.NativeAdLayout;

public class HowtoUseActivityAV extends AppCompatActivity {

    public NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle  bundle) {
        super.onCreate(bundle);
        setContentView(  R.layout.activity_howto_use);

        // The window flag is added after setContentView and hides the status bar while this
        // screen's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout lookup is assigned to the nativeAdLayout field inside the call, so the field
        // holds the same view that AdHelper fills with the banner.
        AdHelper.loadNativeBanner(HowtoUseActivityAV.this, nativeAdLayout = (NativeAdLayout) findViewById(R.id.NativeBannerAdLayout));

        ImageView backImageView = (ImageView) findViewById(R.id.backImageviewav);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() pops this screen and returns to the activity that started it, such as
                // MainActivityAV from its How to Use drawer item.
                HowtoUseActivityAV.this.finish();
            }
        });

        ((TextView) findViewById(R.id.htuTextviewav)).setText("AV Bit Video Status app is most useful for creating whatsapp status video with a layricaly.\n\nAV Bit Video Status performs on music and sound bits.\n\n=> How to use AV Bit Video Status :-\n\n1. First you Open AV Bit Video Status Application on your mobile.\n2. Select Video Categories.\n3. You can see a list of specific category videos, tap to play videos.\n4. You can download video, video music, video mp3 song.\n5. Share the video with your friends and family in Whatsapp, Instagram, Facebook, Twitter and etc.\n6. View your download history with the \"Save Videos\" tap.\n\nThanks for downloading the AV Bit Video Status app, you continue to create whatsapp status videos.\n\nPlease give the 5 Star Rating with a longer review on the Play Store.");

    }


}
