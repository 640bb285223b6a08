package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.content.Context;

/**
 * Configuration of push notifications, held as the app set it up. The push service itself is not
 * part of this app.
 */
public class PushSdk {
    public static Builder config;

    public static Builder get(Context context) {
        return new Builder();
    }

    public enum DisplayType {
        Notification
    }

    public static class Builder {
        public DisplayType displayType;
        public boolean showBadge;

        public void setDisplayType(DisplayType displayType) {
            this.displayType = displayType;
        }

        public void setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
        }

        /*Makes this the configuration in force*/
        public void build() {
            config = this;
        }
    }
}
