/*
 * Robolectric tests of the start screen. Each test launches the splash through the package's
 * launcher intent. It then waits until the remote settings are stored in AppPrefs, and advances
 * the main looper clock to see which screen opens. The offline tests clear the active network so
 * that the no-internet dialog appears, and they drive its buttons. answerRequests swaps the
 * application's Volley queue for one that answers every request with a fixed body or a failure, so
 * the settings request can return incomplete data or fail.
 */
package av.bit.com.avbitvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.OurADS.OurAppActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivityAVTest extends TestSupport {

    /** Launches the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    public static SplashActivityAV launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the intent through the package manager means this checks that the manifest
        // declares the splash as the launcher activity, not just that the class can be built.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivityAV.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so any work the
        // splash begins in those callbacks is already under way on return.
        return Robolectric.buildActivity(SplashActivityAV.class, launch).setup().get();
    }

    /** Runs the start job up to the screen that the splash opens, and returns that screen's intent. */
    public static Intent startApp() throws InterruptedException {
        final SplashActivityAV splash = launch();
        // The settings answer arrives from another thread and is delivered on the main looper, so
        // await keeps pumping that looper until the base URL key appears.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return AppPrefs.prefs.contains(AppPrefs.baseUrlKey);
            }
        });
        // Right after the settings are stored nothing has been started yet; the next screen opens
        // only after a delay on the main looper.
        assertNull(TestSupport.nextStarted(splash));
        // Four seconds of looper time must cover the splash delay; a longer delay would leave
        // nothing started and fail the next assertion.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, so a later call on the same splash
        // sees the one after it or null.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startStoresTheRemoteSettingsAndOpensTheOurAppsScreen() throws Exception {
        Intent next = startApp();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplicationAV);
        // These values mirror the settings served from port 8765. The base URL points back at that
        // same server, so later screens load their data from it too.
        assertEquals("http://localhost:8765/", AppPrefs.prefs.getString(AppPrefs.baseUrlKey, null));
        assertEquals(3, AppPrefs.prefs.getInt(AppPrefs.adsCountKey, 0));
        assertEquals(1, AppPrefs.prefs.getInt(AppPrefs.versionCodeKey, 0));
        assertEquals(5, AppPrefs.prefs.getInt(AppPrefs.nativeAdsIntervalKey, 0));
        assertEquals(OurAppActivityAV.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("Exit", 0));

        // The our-apps screen is built from the exact intent the splash sent, so it receives the
        // same "Exit" extra.
        OurAppActivityAV ourApps = Robolectric.buildActivity(OurAppActivityAV.class, next).setup().get();
        final RecyclerView grid = ourApps.findViewById(R.id.OurAppADSRecycleviewav);
        // The grid fills after an asynchronous load; two children means both entries from the
        // server are bound.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return grid.getChildCount() == 2;
            }
        });
        assertEquals(Arrays.asList("Photo Frames", "Ringtones"), TestSupport.texts(grid));
        System.out.println("Our-apps screen shows: " + TestSupport.texts(grid));
    }

    @Test
    public void offlineSplashAsksForNetworkAndGoesOnOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that the device can be put back online later in the
        // test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the splash treats the device as offline and shows its dialog
        // instead of fetching settings.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivityAV splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // A refresh while still offline only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.refreshButton).performClick();
        assertEquals("Check Network", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.openDataButton_av).performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // Restoring the network lets the next refresh close the dialog and run the normal start
        // job.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.refreshButton).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return AppPrefs.prefs.contains(AppPrefs.baseUrlKey);
            }
        });
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // nextStarted only peeks at the started intent, so the intent stays queued on the splash.
        assertEquals(OurAppActivityAV.class.getName(), TestSupport.nextStarted(splash));
    }

    @Test
    public void backOnTheNoInternetDialogClosesTheSplash() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivityAV splash = launch();
        // Dialog.cancel() is what Back does on a cancelable dialog. It posts the cancel message to
        // the main looper, so idle() is needed before the listener finishes the splash.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    /** Answers the app's requests with the body, or fails them for null; returns the finished requests. */
    public static List<Object> answerRequests(final String body) {
        final List<Object> finished = new ArrayList<>();
        // NoCache sends every request to the network, and the network here is this in-process
        // object rather than HTTP.
        RequestQueue queue = new RequestQueue(new NoCache(), new Network() {
            public NetworkResponse performRequest(Request<?> request) throws VolleyError {
                // A null body makes every request fail with a VolleyError, which Volley hands to
                // that request's error listener.
                if (body == null) {
                    throw new VolleyError("denied");
                }
                // This NetworkResponse constructor reports status 200 with no headers and the
                // given bytes.
                return new NetworkResponse(body.getBytes());
            }
        });
        // The listener fires once per request, whether it succeeded or failed, so a test can wait
        // on the size of the returned list.
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            public void onRequestFinished(Request<Object> request) {
                finished.add(request);
            }
        });
        // start() launches the dispatcher threads; without it, added requests would wait in the
        // queue forever.
        queue.start();
        // Later requests that the app makes through the application's queue field go to this
        // queue.
        MyApplicationAV.getInstance().requestQueue = queue;
        return finished;
    }

    @Test
    public void splashStaysWithoutABaseUrlAndSaysSoWhenTheSettingsCannotBeRead() throws Exception {
        // The body carries only VERSIONCODE, so the splash receives no base URL.
        final List<Object> finished = answerRequests("{\"VERSIONCODE\": \"1\"}");
        SplashActivityAV splash = launch();
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return finished.size() == 1;
            }
        });
        // Even after the full splash delay nothing opens and the splash stays, because no base URL
        // was stored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(TestSupport.nextStarted(splash));
        assertFalse(splash.isFinishing());

        answerRequests(null);
        // With every request now failing, calling fetchBaseUrl directly repeats the settings
        // request and reaches its error path, which shows the "Check Network" toast.
        splash.fetchBaseUrl();
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return "Check Network".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
