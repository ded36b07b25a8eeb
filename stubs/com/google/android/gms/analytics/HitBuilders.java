// Stand-in for Google Analytics' HitBuilders: a tracking service, not served here and not rebuilt.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return Collections.singletonMap("hitType", "screenview");
        }
    }
}
