/*
 * Describes the player contract. A player view reports the outcome of its setup through
 * InitializationListener, and the ready callback hands over a PlayerController. Callers then
 * install state and playback listeners on it, pick a style and cue videos by id.
 */
package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*The video player that the player view hands to its InitializationListener*/
public interface PlayerController {

    void setPlaybackListener(PlaybackListener playbackListener);

    void setPlayerStateListener(PlayerStateListener playerStateListener);

    void setPlaybackStyle(PlaybackStyle playbackStyle);

    void setShowFullscreen(boolean show);

    /**
     * Takes a bare video id, the form that VideoRepository.getVideoId returns.
     */
    void cueVideo(String videoId);

    void stop();

    /*Whoever initialised the player*/
    interface InitializationProvider {
    }

    interface InitializationListener {
        void onPlayerReady(InitializationProvider provider, PlayerController player, boolean wasRestored);

        /**
         * On failure no PlayerController is delivered; the error carries only a reason string.
         */
        void onPlayerInitFailure(InitializationProvider provider, InitializationError error);
    }

    interface PlayerStateListener {
        void onBuffering(boolean isBuffering);

        void onPaused();

        void onStopped();

        void onPlaying();

        void onSeekTo(int newPositionMillis);
    }

    interface PlaybackListener {
        void onVideoEnded();

        void onLoading();

        void onAdStarted();

        void onPlaybackEvent(PlaybackEvent playbackEvent);

        void onVideoStarted();

        void onLoaded(String videoId);
    }

    /*Something that happened during playback*/
    interface PlaybackEvent {
    }

    enum PlaybackStyle {
        MINIMAL
    }
}
