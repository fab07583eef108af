/*
 * Holds one process-wide set of JSON containers, created lazily while holding a lock on the class;
 * the constructor starts two empty arrays and an empty object.
 */
package app.store;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonStore {
    public JSONArray pendingArray, historyArray;
    public JSONObject json;
    public static JsonStore instance;

    public JsonStore(){
        this.pendingArray = new JSONArray();
        this.historyArray = new JSONArray();
        this.json = new JSONObject();
    }

    public static JsonStore getInstance() {
        synchronized (JsonStore.class) {
            if (instance == null) {
                instance = new JsonStore();
            }
        }
        return instance;
    }
}
