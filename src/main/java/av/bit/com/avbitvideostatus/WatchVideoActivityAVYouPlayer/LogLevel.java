package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*Environments of the analytics SDK configuration*/
public enum LogLevel {
    DEFAULT
}
