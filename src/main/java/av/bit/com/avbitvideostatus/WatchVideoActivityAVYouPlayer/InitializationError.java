package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*Why the player could not be initialised*/
public class InitializationError {
    public final String reason;

    public InitializationError(String reason) {
        this.reason = reason;
    }
}
