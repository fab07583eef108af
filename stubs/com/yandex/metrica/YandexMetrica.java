// Stand-in for the AppMetrica analytics SDK: records and logs events, sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class YandexMetrica {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static YandexMetricaConfig config;
    public static boolean autoTracking;

    public static void activate(Context context, YandexMetricaConfig c) {
        config = c;
    }

    public static void enableActivityAutoTracking(Application app) {
        // This only sets the flag, while AppMetrica's call registers activity lifecycle callbacks
        // to track sessions.
        autoTracking = true;
    }

    public static void reportEvent(String name) {
        events.add(name);
        Log.i("YandexMetrica", name);
    }
}
