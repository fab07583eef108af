/*
 * Holds one lazily created shared instance with two app lists, plus static slots for a cache owner
 * and a reload listener.
 */
package base;

import com.signallab.lib.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import adapters.OnReloadListener;

/** Process-wide cache of the installed apps, kept between openings of the app list. */
public class AppInfoCache {
    public static AppInfoCache instance;
    public static Object cacheOwner;
    public static OnReloadListener cacheListener;

    public List<AppInfo> appInfoList = new ArrayList<>();
    public List<AppInfo> cachedApps = new ArrayList<>();

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized AppInfoCache getInstance() {
        if (instance == null) {
            instance = new AppInfoCache();
        }
        return instance;
    }
}
