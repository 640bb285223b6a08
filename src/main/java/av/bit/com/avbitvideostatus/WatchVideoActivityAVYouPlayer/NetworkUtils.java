/*
 * Connectivity helpers for the screens: a connected check through ConnectivityManager and a short
 * toast for the offline case.
 */
package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtils {

    /*True while the active network is connected*/
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternet(Activity activity) {
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
