/*
 * Addresses a node of the remote JSON database by its base url and a slash-joined path. It reads
 * the node with one Volley GET of url + path + ".json", then parses the body into a DataNode or
 * reports a DataError through the ValueListener.
 */
package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import av.bit.com.avbitvideostatus.MyApplicationAV;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONTokener;

/*A node of the remote database, by its path below the database's url*/
public class DataReference {
    public final String url;
    public final String path;

    public DataReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public DataReference child(String key) {
        // An empty path means the root, so the first key gets no leading slash:
        // root.child("a").child("b") has path "a/b".
        return new DataReference(url, path.isEmpty() ? key : path + "/" + key);
    }

    /*Fetches the node's value once and hands it to the listener on the main thread*/
    public void addValueListener(final ValueListener listener) {
        MyApplicationAV.getInstance().addToRequestQueue(new StringRequest(url + path + ".json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // nextValue accepts any JSON value, so a top-level string, number or null
                    // parses as well as an object.
                    listener.onDataChange(new DataNode(new JSONTokener(response).nextValue()));
                } catch (JSONException e) {
                    listener.onError(new DataError(e.getMessage()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(new DataError(String.valueOf(error)));
            }
        }));
    }
}
