/*
 * Robolectric tests of the main screen. Each test starts from the splash and our-apps flow and
 * waits for server data to fill the category grid. They cover category and Mix navigation with
 * interstitials counted across taps, the offline toast, the policy and update dialogs driven by
 * stored prefs, the drawer's actions, and sharing with its storage permission request. Static
 * state such as AdHelper.counter and MainActivityAV's selected category is asserted with exact
 * values, so each test expects that state to start fresh.
 */
package av.bit.com.avbitvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.VideoSaveHistory.VideoListActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AppPrefs;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

public class MainActivityAVTest extends TestSupport {

    /** Main with its category grid filled from the server. */
    public static MainActivityAV openMainWithCategories() throws InterruptedException {
        final MainActivityAV main = OurAppActivityAVTest.openMain();
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return ((RecyclerView) main.findViewById(R.id.CategoryRecyclerViewav)).getChildCount() == 3;
            }
        });
        return main;
    }

    /** The dialog shown with the given view in it, or null. */
    public static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Fires the drawer item through the menu as if tapped, without opening the drawer.
     */
    public static void select(MainActivityAV main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_viewav)).getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * The Sad tile, Mix and the Love tile are three ad-gated taps in a row. Only the third shows
     * the loading dialog and holds back the start until the main looper runs.
     */
    @Test
    public void categoryTilesOpenTheirCategoryAndEveryThirdGoesThroughTheInterstitial() throws Exception {
        MainActivityAV main = openMainWithCategories();
        final RecyclerView grid = main.findViewById(R.id.CategoryRecyclerViewav);
        assertEquals(Arrays.asList("Love", "Sad", "Funny"), TestSupport.texts(grid));
        // Waits until the third tile's thumbnail has loaded, so the grid is fully bound before it
        // is tapped.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return TestSupport.loaded(grid.getChildAt(2).findViewById(R.id.ThumbhImageViewav));
            }
        });

        grid.getChildAt(1).performClick();
        assertEquals("sad", MainActivityAV.selectedCategoryId);
        assertEquals("Sad", MainActivityAV.selectedCategoryName);
        assertEquals(SubCategoryActivityAV.class.getName(), TestSupport.nextStarted(main));
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.MixLinearLayoutav).performClick();
        assertEquals("MIX", MainActivityAV.selectedCategoryId);
        assertEquals(SubCategoryActivityAV.class.getName(), TestSupport.nextStarted(main));
        shadowOf(main).clearNextStartedActivities();

        grid.getChildAt(0).performClick();
        assertEquals("love", MainActivityAV.selectedCategoryId);
        assertTrue(AdHelper.loadingDialog.isShowing());
        assertNull(TestSupport.nextStarted(main));
        // Running the main looper's pending work finishes the interstitial step; only then does
        // the dialog close and the category screen start.
        shadowOf(getMainLooper()).idle();
        assertFalse(AdHelper.loadingDialog.isShowing());
        assertEquals(SubCategoryActivityAV.class.getName(), TestSupport.nextStarted(main));
    }

    @Test
    public void offlineTileTapShowsTheNoInternetMessageAndStartsNothing() throws Exception {
        MainActivityAV main = openMainWithCategories();
        // Clearing the active network makes NetworkUtils.isConnected false, so both the tile tap
        // and the Mix tap are refused.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((RecyclerView) main.findViewById(R.id.CategoryRecyclerViewav)).getChildAt(0).performClick();
        main.findViewById(R.id.MixLinearLayoutav).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(main));
        // Refused taps are not counted.
        assertEquals(0, AdHelper.counter);
    }

    @Test
    public void updateDialogShowsTheStoredVersionAndPolicyDialogStaysAwayOnceAgreed() throws Exception {
        MainActivityAV main = OurAppActivityAVTest.openMain();
        // With no version stored, the update dialog stays hidden while the policy dialog waits for
        // agreement.
        assertNull(shownDialogWith(R.id.updateButton));
        Dialog policy = shownDialogWith(R.id.agreeButton);
        policy.findViewById(R.id.agreeButton).performClick();
        assertFalse(policy.isShowing());

        // commit writes synchronously, and resetting the recorded dialogs makes the next
        // activity's dialogs the only ones found.
        AppPrefs.editor.putInt(AppPrefs.versionCodeKey, 5).commit();
        ShadowDialog.reset();
        main = Robolectric.buildActivity(MainActivityAV.class).setup().get();
        // The rebuilt main remembers the earlier agreement, so only the update dialog appears.
        assertNull(shownDialogWith(R.id.agreeButton));
        Dialog update = shownDialogWith(R.id.updateButton);
        assertEquals("New Version 5 Available in Play Store \n Update Now.",
                ((TextView) update.findViewById(R.id.VersionMsg)).getText().toString());
        update.findViewById(R.id.updateButton).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=av.bit.com.avbitvideostatus", store.getDataString());
        // The update button opens the store listing but leaves the dialog up; only cancel closes
        // it.
        assertTrue(update.isShowing());
        update.findViewById(R.id.cancelButton).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void drawerOpensSavedVideosStorePagesAndHowToUse() throws Exception {
        MainActivityAV main = OurAppActivityAVTest.openMain();
        ShadowActivity shadow = shadowOf(main);
        select(main, R.id.SaveVideos);
        assertEquals(VideoListActivityAV.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Saved videos is ad-gated: this single navigation raises the counter to one, and the list
        // opens at once.
        assertEquals(1, AdHelper.counter);
        select(main, R.id.RateApp);
        assertEquals("http://play.google.com/store/apps/details?id=av.bit.com.avbitvideostatus", shadow.getNextStartedActivity().getDataString());
        select(main, R.id.MoreApp);
        assertEquals("http://play.google.com/store/apps/developer?id=Sample Developer", shadow.getNextStartedActivity().getDataString());

        select(main, R.id.HowtoUse);
        Intent howTo = shadow.getNextStartedActivity();
        assertEquals(HowtoUseActivityAV.class.getName(), howTo.getComponent().getClassName());
        HowtoUseActivityAV howToUse = Robolectric.buildActivity(HowtoUseActivityAV.class, howTo).setup().get();
        assertTrue(((TextView) howToUse.findViewById(R.id.htuTextviewav)).getText().toString().contains("How to use AV Bit Video Status"));
        howToUse.findViewById(R.id.backImageviewav).performClick();
        assertTrue(howToUse.isFinishing());
    }

    @Test
    public void shareAppSendsTheBannerWithTheStoreLinkOrAsksForStorage() throws Exception {
        MainActivityAV main = OurAppActivityAVTest.openMain();
        select(main, R.id.ShareApp);
        // Without storage permission, sharing starts nothing and requests WRITE_EXTERNAL_STORAGE
        // instead.
        assertNull(TestSupport.nextStarted(main));
        List<String> asked = Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // banner receives whatever sharing writes into the media store and is checked below to be
        // non-empty.
        ByteArrayOutputStream banner = TestSupport.mediaStoreReady(main);
        select(main, R.id.ShareApp);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the media store entry the banner was inserted as, and the text
        // carries the app's store link.
        assertEquals("content://media/external/images/media/1", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(banner.size() > 0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=av.bit.com.avbitvideostatus"));
    }
}
