package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

public class ImageUrlBuilder {
    /*The YouTube thumbnail of a video*/
    public static String build(String videoId, ImageQuality quality) {
        return "https://img.youtube.com/vi/" + videoId + "/" + quality.fileName + ".jpg";
    }
}
