package av.bit.com.avbitvideostatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import av.bit.com.avbitvideostatus.VideoSaveHistory.VideoListActivityAV;
import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.AdHelper;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tests: brings up the stand-in server of stubs/server, resets the app's static state
 * that outlives a test, and waits for the app's Volley and Glide answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @Before
    public void resetStatics() {
        AdHelper.counter = 0;
        AdHelper.loadingDialog = null;
        VideoListActivityAV.videoFiles.clear();
    }

    public interface Condition {
        boolean met();
    }

    /** Starts `python3 -m http.server` on port 8765 unless something already answers there. */
    public static synchronized void startServer() throws Exception {
        if (serverUp()) {
            return;
        }
        final Process server = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1",
                "--directory", new File("stubs/server").getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.destroy();
            }
        });
        for (int i = 0; i < 100 && !serverUp(); i++) {
            Thread.sleep(50);
        }
    }

    static boolean serverUp() {
        try (Socket socket = new Socket("127.0.0.1", 8765)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time, until the condition holds, as answers of
     * other threads arrive there.
     */
    public static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.met(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.met());
    }

    /** The texts of every TextView below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** True once Glide has finished loading into the view. */
    public static boolean loaded(View imageView) {
        Object request = imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof Request && ((Request) request).isComplete();
    }

    /** What Glide was asked to load into the view. */
    public static Object requested(View imageView) throws ReflectiveOperationException {
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /**
     * Robolectric has no MediaStore provider: the next insert gets id 1, and what is written to
     * that image lands in the returned stream.
     */
    public static ByteArrayOutputStream mediaStoreReady(Context context) {
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        resolver.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image);
        return image;
    }

    /** The class name of the activity that the given one started last, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
