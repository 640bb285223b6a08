/*
 * Plays one saved video full screen: onCreate reads a list index from the intent, looks up that
 * file in VideoListActivityAV's shared list and starts it with standard media controls.
 */
package av.bit.com.avbitvideostatus.VideoSaveHistory;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import av.bit.com.avbitvideostatus.R;

/*Plays the saved video at the "positin" extra of VideoListActivityAV.videoFiles*/
public class VideoPlayerActivtyAV extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The key is spelled "positin", so the sender must use that exact spelling; without the
        // extra, index 0 is played.
        int position = getIntent().getIntExtra("positin", 0);
        videoView = findViewById(R.id.videoViewav);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(VideoListActivityAV.videoFiles.get(position).getPath());
        videoView.start();
    }
}
