// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here): no ad ever fills.
package com.facebook.ads;

public class AdSettings {
    public static IntegrationErrorMode integrationErrorMode;

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }
}
