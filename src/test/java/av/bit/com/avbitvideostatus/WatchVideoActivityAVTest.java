/*
 * Tests the category list, the watch screen and its buttons, all served from the local server on
 * port 8765. Main opens a category from a tapped tile, and tapping a video row shows that row's
 * LottisFramLayoutav view. Three seconds of looper time later, the tap opens
 * WatchVideoActivityAVYouPlayer_2 with a ScreenNo extra: 1 from a category and 2 from the related
 * row or the retry button. The player field of the view records the cued video ID and whether the
 * player was stopped. Tests set AdHelper.counter directly so that a tap either opens the next
 * screen plainly or first shows AdHelper's loading dialog.
 */
package av.bit.com.avbitvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.VideoSaveHistory.VideoListActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class WatchVideoActivityAVTest extends TestSupport {

    /** The category videos screen as Main opens it on a tap of the given view, with its list filled. */
    public static SubCategoryActivityAV openCategory(MainActivityAV main, View tile, final int videoCount) throws InterruptedException {
        tile.performClick();
        // idle() runs any work that the click posted, so Main's started intent is recorded before
        // it is read.
        shadowOf(getMainLooper()).idle();
        final SubCategoryActivityAV category = Robolectric.buildActivity(SubCategoryActivityAV.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The category's videos load asynchronously; the caller passes the number of rows to wait
        // for.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return ((RecyclerView) category.findViewById(R.id.SubCategoryRecyclerViewav)).getChildCount() == videoCount;
            }
        });
        return category;
    }

    /** Taps a row of a list whose tap opens the watch screen 3 s later, and opens that screen. */
    public static WatchVideoActivityAVYouPlayer_2 tapAndWatch(android.app.Activity from, View row, int screenNo) {
        row.performClick();
        // Before any screen is started, the row's LottisFramLayoutav view becomes visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.LottisFramLayoutav).getVisibility());
        assertNull(TestSupport.nextStarted(from));
        // The watch screen opens only after three seconds of looper time, which is why nothing was
        // started just before this.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent watch = shadowOf(from).getNextStartedActivity();
        assertEquals(WatchVideoActivityAVYouPlayer_2.class.getName(), watch.getComponent().getClassName());
        assertEquals(screenNo, watch.getIntExtra("ScreenNo", 0));
        return Robolectric.buildActivity(WatchVideoActivityAVYouPlayer_2.class, watch).setup().get();
    }

    public static YouTubePlayerView.Player player(WatchVideoActivityAVYouPlayer_2 watch) {
        return ((YouTubePlayerView) watch.findViewById(R.id.youtubeview)).player;
    }

    @Test
    public void categoryListsItsVideosAndATapOpensTheWatchScreenOnThatVideo() throws Exception {
        MainActivityAV main = MainActivityAVTest.openMainWithCategories();
        // The Mix tile opens the list of all videos, which has six rows.
        SubCategoryActivityAV mix = openCategory(main, main.findViewById(R.id.MixLinearLayoutav), 6);
        assertEquals("All AV Bit Videos", ((TextView) mix.findViewById(R.id.SelectCatTextviewav)).getText().toString());

        RecyclerView grid = main.findViewById(R.id.CategoryRecyclerViewav);
        SubCategoryActivityAV love = openCategory(main, grid.getChildAt(0), 4);
        // With the counter at 0, the tap below opens the watch screen without the loading dialog.
        AdHelper.counter = 0;
        RecyclerView videos = love.findViewById(R.id.SubCategoryRecyclerViewav);
        assertEquals(Arrays.asList("Love Song One", "Love Song Two", "Love Song Three", "Love Song Four"), TestSupport.texts(videos));
        // The thumbnail address is built from the video ID; requested reads the model that Glide
        // was given for that image view.
        assertEquals("https://img.youtube.com/vi/love00002/0.jpg", TestSupport.requested(videos.getChildAt(1).findViewById(R.id.ThumbhImageViewav)));

        WatchVideoActivityAVYouPlayer_2 watch = tapAndWatch(love, videos.getChildAt(1), 1);
        // selectedIndex is static and holds the position of the tapped row.
        assertEquals(1, SubCategoryActivityAV.selectedIndex);
        assertEquals("love00002", player(watch).cuedVideoId);
        assertEquals("Love Song Two", watch.title);

        // With the counter at 2, the tap raises it to 3 and goes through AdHelper's loading
        // dialog, which is shown and closed within the 3 s before the watch screen starts.
        AdHelper.counter = 2;
        videos.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, AdHelper.counter);
        assertTrue(ShadowDialog.getShownDialogs().contains(AdHelper.loadingDialog));
        assertFalse(AdHelper.loadingDialog.isShowing());
        assertEquals(3, SubCategoryActivityAV.selectedIndex);
        assertEquals(WatchVideoActivityAVYouPlayer_2.class.getName(), TestSupport.nextStarted(love));
    }

    @Test
    public void categoryWithAdsShowsEveryVideoBesideTheAdSlots() throws Exception {
        MainActivityAV main = MainActivityAVTest.openMainWithCategories();
        SubCategoryActivityAV love = openCategory(main, ((RecyclerView) main.findViewById(R.id.CategoryRecyclerViewav)).getChildAt(0), 4);
        // Calling the ads manager's listener as if ads had loaded makes the list rebuild with ad
        // slots.
        love.adsManager.listener.onAdsLoaded();
        final RecyclerView videos = love.findViewById(R.id.SubCategoryRecyclerViewav);
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                // The rebuild happens on the main looper, so the test waits for the adapter to
                // hold items again.
                return videos.getAdapter().getItemCount() > 0;
            }
        });
        videos.measure(0, 0);
        // The taller layout gives every video row room to be bound, even with ad slots placed
        // between them.
        videos.layout(0, 0, 480, 3200);
        // containsAll is used because the ad rows add texts of their own.
        assertTrue(TestSupport.texts(videos).containsAll(Arrays.asList("Love Song One", "Love Song Two", "Love Song Three", "Love Song Four")));
    }

    /** The watch screen on the second video of the "Love" category, with its related row laid out. */
    public static WatchVideoActivityAVYouPlayer_2 watchSecondLoveVideo() throws InterruptedException {
        MainActivityAV main = MainActivityAVTest.openMainWithCategories();
        SubCategoryActivityAV love = openCategory(main, ((RecyclerView) main.findViewById(R.id.CategoryRecyclerViewav)).getChildAt(0), 4);
        final WatchVideoActivityAVYouPlayer_2 watch = tapAndWatch(love, ((RecyclerView) love.findViewById(R.id.SubCategoryRecyclerViewav)).getChildAt(1), 1);
        // The related row fills asynchronously after the watch screen opens.
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return ((RecyclerView) watch.findViewById(R.id.RelatedVRecyclerViewav)).getChildCount() > 0;
            }
        });
        return watch;
    }

    @Test
    public void relatedTapStopsThePlayerAndReopensTheWatchScreenOnThatVideo() throws Exception {
        WatchVideoActivityAVYouPlayer_2 watch = watchSecondLoveVideo();
        RecyclerView related = watch.findViewById(R.id.RelatedVRecyclerViewav);
        List<String> loveTitles = Arrays.asList("Love Song One", "Love Song Two", "Love Song Three", "Love Song Four");
        for (String title : TestSupport.texts(related)) {
            // Every related title comes from the same Love category.
            assertTrue(loveTitles.contains(title));
        }
        // The first text inside a related row is its title.
        String tapped = TestSupport.texts(related.getChildAt(0)).get(0);

        WatchVideoActivityAVYouPlayer_2 next = tapAndWatch(watch, related.getChildAt(0), 2);
        // A related tap stops the current player and finishes the current screen before the new
        // one opens.
        assertTrue(player(watch).stopped);
        assertTrue(watch.isFinishing());
        assertEquals(tapped, next.title);
        // IDs follow the pattern love0000N, where N is the 1-based position in the category; for
        // example "Love Song Two" at index 1 gives love00002.
        assertEquals("love0000" + (loveTitles.indexOf(tapped) + 1), player(next).cuedVideoId);
    }

    @Test
    public void shareSavesTheThumbnailAndSendsItWithTheTitleOrAsksForStorage() throws Exception {
        final WatchVideoActivityAVYouPlayer_2 watch = watchSecondLoveVideo();
        watch.findViewById(R.id.ShareImageviewav).performClick();
        // Without storage permission, sharing only asks for it with request code 23 and starts
        // nothing.
        assertEquals(23, shadowOf(watch).getLastRequestedPermission().requestCode);
        assertNull(TestSupport.nextStarted(watch));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The MediaStore insert gets row ID 1, and the bytes written to that image are captured in
        // the returned stream.
        ByteArrayOutputStream image = TestSupport.mediaStoreReady(watch);
        // Clearing the recorded activities leaves the share as the only activity the wait below
        // can see.
        shadowOf(watch).clearNextStartedActivities();
        // The thumbnail is downloaded from the local server on another thread, so the share intent
        // appears only after awaiting.
        watch.shareImage("http://localhost:8765/thumb.png");
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return shadowOf(watch).peekNextStartedActivity() != null;
            }
        });
        Intent share = shadowOf(watch).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://media/external/images/media/1", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(image.size() > 0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nLove Song Two Watch Create Status"));
    }

    @Test
    public void downloadMyDownloadsAndRetryLeaveForTheirScreens() throws Exception {
        WatchVideoActivityAVYouPlayer_2 watch = watchSecondLoveVideo();
        watch.findViewById(R.id.downloadVideoImageviewav).performClick();
        Intent download = shadowOf(watch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the base URL with url set to the video ID and name set to the
        // percent-encoded title, where a space becomes %20.
        assertEquals("http://localhost:8765/?url=love00002&name=Love%20Song%20Two", download.getDataString());

        // With the counter at 0, My Downloads opens the saved-videos list directly and the watch
        // screen stays open.
        AdHelper.counter = 0;
        watch.findViewById(R.id.MyDownLoadedImageviewav).performClick();
        assertEquals(VideoListActivityAV.class.getName(), shadowOf(watch).getNextStartedActivity().getComponent().getClassName());
        assertFalse(watch.isFinishing());

        // With the counter at 2, retry stops the player and shows the loading dialog. The
        // reopening of the watch screen happens only when the looper runs.
        AdHelper.counter = 2;
        watch.findViewById(R.id.RetryImageviewav).performClick();
        assertTrue(player(watch).stopped);
        assertTrue(AdHelper.loadingDialog.isShowing());
        shadowOf(getMainLooper()).idle();
        Intent retry = shadowOf(watch).getNextStartedActivity();
        assertEquals(2, retry.getIntExtra("ScreenNo", 0));
        assertTrue(watch.isFinishing());
        WatchVideoActivityAVYouPlayer_2 again = Robolectric.buildActivity(WatchVideoActivityAVYouPlayer_2.class, retry).setup().get();
        // The reopened screen cues the same video it was showing before.
        assertEquals("love00002", player(again).cuedVideoId);
    }

    @Test
    public void retryAndRelatedTapsBeforeThePlayerIsReadyStillReopenTheWatchScreen() throws Exception {
        WatchVideoActivityAVYouPlayer_2 watch = watchSecondLoveVideo();
        // A null player stands for one that is not yet initialized; the retry and related taps
        // must still reopen the screen without stopping it.
        watch.youTubePlayer = null;
        AdHelper.counter = 0;
        watch.findViewById(R.id.RetryImageviewav).performClick();
        assertEquals(2, shadowOf(watch).getNextStartedActivity().getIntExtra("ScreenNo", 0));
        tapAndWatch(watch, ((RecyclerView) watch.findViewById(R.id.RelatedVRecyclerViewav)).getChildAt(0), 2);
    }

    @Test
    public void shareSendsNothingWhenTheThumbnailCannotBeSaved() throws Exception {
        WatchVideoActivityAVYouPlayer_2 watch = watchSecondLoveVideo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File notAFolder = File.createTempFile("storage", null);
        // A plain file used as the external storage folder means the thumbnail cannot be saved
        // under it.
        ShadowEnvironment.setExternalStorageDirectory(notAFolder.toPath());
        watch.shareImage("http://localhost:8765/thumb.png");
        // There is no event to wait for, so the test pumps a fixed 100 rounds of 10 ms of looper
        // time before checking that nothing was started.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertNull(TestSupport.nextStarted(watch));
    }
}
