package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*Why the remote database could not be read*/
public class DataError {
    public final String message;

    public DataError(String message) {
        this.message = message;
    }
}
