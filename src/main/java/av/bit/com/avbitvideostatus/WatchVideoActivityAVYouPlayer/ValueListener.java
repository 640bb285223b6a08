package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

/*Hears the value of a DataReference, or why it could not be read*/
public interface ValueListener {
    void onDataChange(DataNode dataNode);

    void onError(DataError dataError);
}
