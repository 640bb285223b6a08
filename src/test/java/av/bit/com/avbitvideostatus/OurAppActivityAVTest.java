/*
 * Robolectric tests of the our-apps screen in both of its roles. Opened by the splash, its slider
 * leads on to main. Opened with the "Exit" extra from main's back press, yes and no buttons take
 * the slider's place. openOurApps and openMain build each activity from the intent its predecessor
 * recorded, so MainActivityAVTest reuses the same chain.
 */
package av.bit.com.avbitvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.OurADS.OurAppActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;

import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class OurAppActivityAVTest extends TestSupport {

    /** The our-apps screen as the splash opens it, with its grid filled from the server. */
    public static OurAppActivityAV openOurApps() throws InterruptedException {
        // startApp drives the splash and returns the intent it started, so this screen receives
        // the extras the splash passed.
        Intent next = SplashActivityAVTest.startApp();
        final OurAppActivityAV ourApps = Robolectric.buildActivity(OurAppActivityAV.class, next).setup().get();
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                // Two children means the server's apps list has been loaded and bound.
                return ((RecyclerView) ourApps.findViewById(R.id.OurAppADSRecycleviewav)).getChildCount() == 2;
            }
        });
        return ourApps;
    }

    /** Main as the app opens it: the slider of the our-apps screen. */
    public static MainActivityAV openMain() throws InterruptedException {
        OurAppActivityAV ourApps = openOurApps();
        ((SlideToActView) ourApps.findViewById(R.id.sliderButtonav)).completeSlider();
        // Idling two seconds of main-looper time lets the delayed step after the slide run, which
        // finishes this screen and starts main.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ourApps.isFinishing());
        Intent main = shadowOf(ourApps).getNextStartedActivity();
        assertEquals(MainActivityAV.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivityAV.class, main).setup().get();
    }

    @Test
    public void ourAppsShowsTheAppsWithIconsAndOpensTheirStorePages() throws Exception {
        OurAppActivityAV ourApps = openOurApps();
        final RecyclerView grid = ourApps.findViewById(R.id.OurAppADSRecycleviewav);
        // Opened from the splash, the exit panel stays hidden.
        assertEquals(View.GONE, ourApps.findViewById(R.id.ExitLinearLayoutav).getVisibility());
        TestSupport.await(new TestSupport.Condition() {
            public boolean met() {
                return TestSupport.loaded(grid.getChildAt(1).findViewById(R.id.AppIconImageview));
            }
        });

        // The second app's tile opens a VIEW intent on the store page built from its package name.
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(ourApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ringtones", store.getDataString());
    }

    @Test
    public void exitScreenFromMainsBackFinishesOnYesAndReturnsToMainOnNoAndBack() throws Exception {
        MainActivityAV main = openMain();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent exit = shadowOf(main).getNextStartedActivity();
        // Main's back press finishes main and starts this screen with Exit set to 2; in that role
        // the slider is hidden.
        assertEquals(2, exit.getIntExtra("Exit", 0));

        OurAppActivityAV yes = Robolectric.buildActivity(OurAppActivityAV.class, exit).setup().get();
        assertEquals(View.GONE, yes.findViewById(R.id.sliderButtonav).getVisibility());
        yes.findViewById(R.id.ExitYButtonav).performClick();
        assertTrue(yes.isFinishing());

        OurAppActivityAV no = Robolectric.buildActivity(OurAppActivityAV.class, exit).setup().get();
        no.findViewById(R.id.ExitNButtonav).performClick();
        // No goes through the interstitial: the loading dialog shows until the main looper runs,
        // then main restarts and this screen finishes.
        assertTrue(AdHelper.loadingDialog.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(AdHelper.loadingDialog.isShowing());
        assertTrue(no.isFinishing());
        assertEquals(MainActivityAV.class.getName(), TestSupport.nextStarted(no));

        OurAppActivityAV back = Robolectric.buildActivity(OurAppActivityAV.class, exit).setup().get();
        // The back key acts like No once the pending looper work has run.
        back.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(back.isFinishing());
        assertEquals(MainActivityAV.class.getName(), TestSupport.nextStarted(back));
    }
}
