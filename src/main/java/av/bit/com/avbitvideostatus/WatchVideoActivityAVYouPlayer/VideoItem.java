/*
 * Immutable record of one video entry, built by OurAppData from videos.json and read by index
 * through VideoRepository.
 */
package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*A YouTube video: its id and title*/
public class VideoItem {
    public final String videoId;
    public final String title;

    public VideoItem(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }
}
