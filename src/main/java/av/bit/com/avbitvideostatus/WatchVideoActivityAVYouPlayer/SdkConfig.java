package av.bit.com.avbitvideostatus.WatchVideoActivityAVYouPlayer;

import android.content.Context;

/**
 * Configuration of the analytics SDK, held as the app set it up. The SDK itself is not part of
 * this app.
 */
public class SdkConfig {
    public static Builder config;
    public static String apiKey;

    public static class Builder {
        public boolean loggingEnabled, analyticsEnabled, directMode;
        public int logLevel;
        public LogLevel environment;

        public void setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
        }

        public void setAnalyticsEnabled(boolean analyticsEnabled) {
            this.analyticsEnabled = analyticsEnabled;
        }

        public void setDirectMode(boolean directMode) {
            this.directMode = directMode;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public void setEnvironment(LogLevel environment) {
            this.environment = environment;
        }

        /*Makes this the configuration in force, under the app key*/
        public void initialize(Context context, String key) {
            config = this;
            apiKey = key;
        }
    }
}
