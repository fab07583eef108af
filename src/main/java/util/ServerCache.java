/*
 * Singleton written by ServerListTask and read by PingTask on other threads, hence the concurrent
 * collections. The list keeps the reply order, and the map is keyed by address.
 */
package util;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import model.ServerInfo;

// The last loaded servers, as a list and by address
public class ServerCache {

    static ServerCache instance;

    public List<ServerInfo> serverList = new CopyOnWriteArrayList<>();
    public Map<String, ServerInfo> serverMap = new ConcurrentHashMap<>();

    public static synchronized ServerCache getInstance() {
        if (instance == null) instance = new ServerCache();
        return instance;
    }
}
