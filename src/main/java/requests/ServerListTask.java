/*
 * Fetches the server list JSON, builds a full set and a VIP subset, and publishes them to
 * ServerCache and VpnManager. The cache is cleared and refilled only after the whole reply has
 * parsed, so a failed request or bad JSON leaves the previous servers in place. Pings are then
 * queued on the shared pool, and PingTask writes each result back through ServerCache.serverMap.
 */
package requests;

import android.content.Context;

import com.belrador.superfastvpn.securevpn.app.AppContext;
import com.signallab.lib.utils.BaseTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import data.ServerSet;
import model.ServerInfo;
import task.PingTask;
import task.TaskExecutor;
import util.NetworkUtil;
import util.ServerCache;
import vpn.VpnManager;

// Loads the server list from the backend into VpnManager.serverList and ServerCache
public class ServerListTask extends BaseTask {

    @Override
    public Object doingBackground() {
        // BaseTask's background method cannot throw checked exceptions, so an IO failure is
        // rethrown unchecked.
        try {
            return load(AppContext.instance);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Fetches and stores the list, then pings each server in the background
    public static ServerSet load(Context context) throws IOException {
        ServerSet all = new ServerSet(), vip = new ServerSet();
        Map<String, ServerInfo> map = new HashMap<>();
        try {
            // A missing "servers" array throws JSONException, which becomes an IOException below.
            // Each field uses an opt call, so a missing field gives "" or false.
            JSONArray list = new JSONObject(NetworkUtil.request("server/api/list.php")).getJSONArray("servers");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                ServerInfo s = new ServerInfo();
                s.serverId = o.optString("serverId");
                s.countryCode = o.optString("countryCode");
                s.address = o.optString("address");
                s.listId = o.optString("listId");
                s.vip = o.optBoolean("vip");
                all.servers.add(s);
                if (s.vip) vip.servers.add(s);
                // Keyed by address: servers sharing an address keep only the last one in the map,
                // though all of them stay in the list.
                map.put(s.address, s);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // null when no server is VIP, which makes AppState.selectServer fall back to the free
        // servers.
        all.vipGroup = vip.servers.isEmpty() ? null : vip;
        ServerCache cache = ServerCache.getInstance();
        cache.serverMap.clear();
        cache.serverMap.putAll(map);
        cache.serverList.clear();
        cache.serverList.addAll(all.servers);
        // Creates the manager with this context if it does not exist yet.
        VpnManager.getInstance(context).serverList = all;
        // Each address gets its own PingTask, and its ping stays -1 until that task finishes.
        for (ServerInfo s : all.servers) TaskExecutor.getInstance().executor.submit(new PingTask(s.address));
        return all;
    }
}
