package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*The thumbnail sizes of a YouTube video, by their file names*/
public enum ImageQuality {
    HIGH("hqdefault");

    public final String fileName;

    ImageQuality(String fileName) {
        this.fileName = fileName;
    }
}
