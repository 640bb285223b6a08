/*
 * Tests of the saved-videos screen. The screen asks for READ_EXTERNAL_STORAGE on creation and,
 * once that is granted, lists .mp4 files under its rootDir, which these tests point at a temporary
 * folder tree. Tapping a row's share button sends a chooser intent, and tapping the row itself
 * opens the player on that file. The static videoFiles list connects the list to the player, and
 * TestSupport clears it before each test.
 */
package av.bit.com.avbitvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import av.bit.com.avbitvideostatus.VideoSaveHistory.VideoListActivityAV;
import av.bit.com.avbitvideostatus.VideoSaveHistory.VideoPlayerActivtyAV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class VideoListActivityAVTest extends TestSupport {

    /**
     * TemporaryFolder gives each test a fresh root directory and deletes it afterwards, so files
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder mnt = new TemporaryFolder();

    /**
     * Creates an empty file together with its missing parent folders; only names and locations
     * matter for the listing.
     */
    public File file(String path) throws Exception {
        File file = new File(mnt.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** The saved videos screen, asking for READ permission, answered as the user answers. */
    public VideoListActivityAV answer(int grantResult) {
        // Building the screen already triggers its permission request, which the next line checks.
        VideoListActivityAV list = Robolectric.buildActivity(VideoListActivityAV.class).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        // rootDir must be set after creation but before the permission answer, because the scan
        // that follows the answer reads from it.
        list.rootDir = mnt.getRoot();
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // Granting at the application level as well keeps any permission check by the screen
            // consistent with the result passed below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The callback is called directly with the screen's own request code, just as the
        // framework would deliver the user's answer.
        list.onRequestPermissionsResult(VideoListActivityAV.permissionRequestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{grantResult});
        return list;
    }

    @Test
    public void savedVideosListsMp4sOfDownloadFoldersSharesThemAndPlaysATappedOne() throws Exception {
        file("sdcard/Download/one.mp4");
        file("usb/Download/two.mp4");
        file("usb/Download/Clips/nested.mp4");
        file("usb/Download/notes.txt");
        file("usb/Movies/three.mp4");
        file("other/Download/one.mp4");
        VideoListActivityAV list = answer(PackageManager.PERMISSION_GRANTED);
        RecyclerView videos = list.findViewById(R.id.FolderVideoRecyclerViewav);
        // A RecyclerView creates no child views until it is measured and laid out, and nothing
        // does that here automatically.
        videos.measure(0, 0);
        videos.layout(0, 0, 480, 1600);
        // Of the six files, only the two asserted here are listed: the nested clip, the Movies
        // file, the text file and the one.mp4 under "other" are all absent.
        assertEquals(2, videos.getChildCount());
        // The names are compared as sets because the order in which folders are listed is not
        // fixed.
        assertEquals(new HashSet<>(Arrays.asList("one.mp4", "two.mp4")), new HashSet<>(Arrays.asList(
                ((TextView) videos.getChildAt(0).findViewById(R.id.videonametextviewav)).getText().toString(),
                ((TextView) videos.getChildAt(1).findViewById(R.id.videonametextviewav)).getText().toString())));

        // videoFiles holds the files in row order, so index 1 is the file shown in the second row.
        File second = VideoListActivityAV.videoFiles.get(1);
        videos.getChildAt(1).findViewById(R.id.ShareButtonav).performClick();
        // Sharing starts a chooser, and the actual share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(second), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=av.bit.com.avbitvideostatus"));

        videos.getChildAt(1).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        // The row position travels under the key "positin", and the player uses it to pick that
        // entry of videoFiles.
        assertEquals(1, play.getIntExtra("positin", -1));
        VideoPlayerActivtyAV player = Robolectric.buildActivity(VideoPlayerActivtyAV.class, play).setup().get();
        assertEquals(second.getPath(), shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void refusedPermissionAsksToAllowIt() {
        VideoListActivityAV list = answer(PackageManager.PERMISSION_DENIED);
        // When permission is denied the screen shows a toast and scans nothing, so videoFiles
        // stays empty.
        assertEquals("Please Allow permission", ShadowToast.getTextOfLatestToast());
        assertEquals(0, VideoListActivityAV.videoFiles.size());
    }

    @Test
    public void permissionRefusedBeforeIsAskedForAgain() {
        // A rationale flag of true stands for an earlier refusal; on creation the screen then
        // shows the toast and asks again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        VideoListActivityAV list = Robolectric.buildActivity(VideoListActivityAV.class).setup().get();
        assertEquals("Please Allow permission", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
    }
}
