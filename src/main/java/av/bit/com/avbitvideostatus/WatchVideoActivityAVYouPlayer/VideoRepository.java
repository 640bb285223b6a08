package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*The videos of the open category, by index*/
public class VideoRepository {
    public static String getVideoId(int index) {
        return OurAppData.videos.get(index).getVideoId();
    }

    public static String getVideoTitle(int index) {
        return OurAppData.videos.get(index).getTitle();
    }
}
