/*
 * Sets up process-wide services when the app starts. It stores a static reference to itself,
 * configures SdkConfig and PushSdk, and initializes the Audience Network ad library. It also
 * creates a single Volley request queue on first use, which callers reach through getInstance().
 */
package av.bit.com.avbitvideostatus;

import android.app.Application;

import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.LogLevel;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.NetworkUtils;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.PushSdk;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.SdkConfig;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class MyApplicationAV extends Application {
    public static final String logTag = MyApplicationAV.class.getSimpleName();
    public static MyApplicationAV instance;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() and checkConnectivity() return this object from here
        // on; before this line they return null.
        MyApplicationAV.instance = this;
        SdkConfig.Builder builder = new SdkConfig.Builder();
        builder.setLoggingEnabled(false);
        builder.setAnalyticsEnabled(true);
        builder.setDirectMode(true);
        builder.setLogLevel(2);
        builder.setEnvironment(LogLevel.DEFAULT);
        // initialize with the app key
        builder.initialize(this, "YOUR_API_KEY");

        // push notifications are displayed as notifications
        PushSdk.Builder push = PushSdk.get(this);
        push.setDisplayType(PushSdk.DisplayType.Notification);
        push.setShowBadge(true);
        // build() applies the notification display type and badge setting chosen above.
        push.build();

        AudienceNetworkAds.initialize(this);
        // Sets the behavior for integration error during Ad Load operations.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

    }

    public static synchronized MyApplicationAV getInstance() {
        return instance;
    }

    /*True while the app has a connected network*/
    public static boolean checkConnectivity() {
        return NetworkUtils.isConnected(getInstance());
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Every request gets the same tag, this class's simple name, so all of them can be
        // cancelled together by that tag.
        request.setTag(logTag);
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue is not tied to any
        // activity's lifetime; later calls reuse the same queue.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return this.requestQueue;
    }


}
