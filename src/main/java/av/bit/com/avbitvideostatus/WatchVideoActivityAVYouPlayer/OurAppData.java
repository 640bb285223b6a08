/*
 * Downloads the app's JSON files through the shared Volley queue and rebuilds static lists from
 * them. load and loadCategoryVideos clear their lists inside the response callback, refill them
 * and then notify whichever screen adapter is set. The adapters therefore keep pointing at the
 * same list objects. request builds its url from AppPrefs.prefs, so an AppPrefs must have been
 * constructed before any load.
 */
package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.content.Context;

import av.bit.com.avbitvideostatus.MainActivityAV;
import av.bit.com.avbitvideostatus.MyApplicationAV;
import av.bit.com.avbitvideostatus.OurADS.OurAppActivityAV;
import av.bit.com.avbitvideostatus.SubCategoryActivityAV;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's data from the server at BASEURL: the categories and the maker's apps of data.json,
 * and the videos of videos.json. The lists are static and shared by the screens' adapters.
 */
public class OurAppData {
    public static final List<CategoryItem> items = new ArrayList<>();
    public static final List<AppItem> apps = new ArrayList<>();
    public static final List<VideoItem> videos = new ArrayList<>();

    /*Fills items and apps, then refreshes the screens that show them*/
    public static void load(Context context) {
        request("data.json", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clearing before adding means a repeated load replaces entries rather than
                // duplicating them.
                items.clear();
                apps.clear();
                JSONArray categories = response.optJSONArray("categories");
                // A missing or non-array "categories" key yields null and the loop adds nothing;
                // missing fields become empty strings through optString.
                for (int i = 0; categories != null && i < categories.length(); i++) {
                    JSONObject category = categories.optJSONObject(i);
                    items.add(new CategoryItem(category.optString("id"), category.optString("title"), category.optString("thumbnail")));
                }
                JSONArray appList = response.optJSONArray("apps");
                for (int i = 0; appList != null && i < appList.length(); i++) {
                    JSONObject app = appList.optJSONObject(i);
                    apps.add(new AppItem(app.optString("name"), app.optString("icon"), app.optString("package")));
                }
                // Adapters are static fields that may still be null; a null one is skipped, so
                // data can arrive before any screen shows it.
                if (MainActivityAV.adapter != null) {
                    MainActivityAV.adapter.notifyDataSetChanged();
                }
                if (OurAppActivityAV.appAdapter != null) {
                    OurAppActivityAV.appAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static void loadMixVideos(Context context) {
        // A null category id turns off the filter in loadCategoryVideos, so every video is kept.
        loadCategoryVideos(context, null);
    }

    /*Fills videos with those of the category, or with all of them for a null id*/
    public static void loadCategoryVideos(Context context, final String categoryId) {
        request("videos.json", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                videos.clear();
                JSONArray videoList = response.optJSONArray("videos");
                for (int i = 0; videoList != null && i < videoList.length(); i++) {
                    JSONObject video = videoList.optJSONObject(i);
                    // Ids are compared exactly with equals, so case matters.
                    if (categoryId == null || categoryId.equals(video.optString("category"))) {
                        videos.add(new VideoItem(video.optString("videoId"), video.optString("title")));
                    }
                }
                // Only the subcategory screen's adapter is refreshed; VideoRepository reads this
                // same list by index.
                if (SubCategoryActivityAV.adapter != null) {
                    SubCategoryActivityAV.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*GET BASEURL + file; a failed request leaves the lists as they are*/
    public static void request(String file, Response.Listener<JSONObject> listener) {
        // The base url is joined to the file name with no separator, so the stored value must end
        // with a slash.
        String url = AppPrefs.prefs.getString(AppPrefs.baseUrlKey, "") + file;
        // A null body makes this a GET; with a null error listener, failures are simply dropped.
        MyApplicationAV.getInstance().addToRequestQueue(new JsonObjectRequest(url, null, listener, null));
    }

    /*A video category of the main grid*/
    public static class CategoryItem {
        /**
         * The fields are final, so a reload replaces these objects rather than editing them.
         */
        public final String categoryId, title, thumbnailUrl;

        public CategoryItem(String categoryId, String title, String thumbnailUrl) {
            this.categoryId = categoryId;
            this.title = title;
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }

    /*One of the maker's apps*/
    public static class AppItem {
        /**
         * packageName comes from the entry's "package" field.
         */
        public final String name, icon, packageName;

        public AppItem(String name, String icon, String packageName) {
            this.name = name;
            this.icon = icon;
            this.packageName = packageName;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
