package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import org.json.JSONObject;

/*A value read from the remote database: a JSON object, string, number or boolean, or null*/
public class DataNode {
    public final Object value;

    public DataNode(Object value) {
        this.value = value;
    }

    public DataNode child(String key) {
        return new DataNode(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public <T> T getValue(Class<T> type) {
        return value == null || value == JSONObject.NULL ? null : type.cast(value);
    }
}
