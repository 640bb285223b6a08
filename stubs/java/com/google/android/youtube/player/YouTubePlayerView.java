// Stand-in for the YouTube player view (a host service, not rebuilt here): it plays nothing, and
// its player keeps the video that was cued.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer.PlayerController;

public class YouTubePlayerView extends FrameLayout implements PlayerController.InitializationProvider {
    public final Player player = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*The player is ready at once*/
    public void initialize(String apiKey, PlayerController.InitializationListener listener) {
        listener.onPlayerReady(this, player, false);
    }

    public static class Player implements PlayerController {
        public String cuedVideoId;
        public boolean stopped;

        @Override
        public void setPlaybackListener(PlaybackListener playbackListener) {
        }

        @Override
        public void setPlayerStateListener(PlayerStateListener playerStateListener) {
        }

        @Override
        public void setPlaybackStyle(PlaybackStyle playbackStyle) {
        }

        @Override
        public void setShowFullscreen(boolean show) {
        }

        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
            stopped = false;
        }

        @Override
        public void stop() {
            stopped = true;
        }
    }
}
