package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import av.bit.com.avbitvideostatus.MyApplicationAV;
import av.bit.com.avbitvideostatus.R;

/*The remote database, read REST-style: a reference's value is GET <url><path>.json*/
public class DatabaseClient {
    public final String url;

    public DatabaseClient(String url) {
        this.url = url;
    }

    /*The database named by the string setting database_url*/
    public static DatabaseClient getInstance() {
        return new DatabaseClient(MyApplicationAV.getInstance().getString(R.string.database_url));
    }

    public DataReference getRootReference() {
        return new DataReference(url, "");
    }
}
