// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Turns config JSON into the config holders. */
public class ConfigParser {
    public static ConfigData parseConfig(JSONObject json) {
        return json == null ? null : new ConfigData(json);
    }

    /** The "channels" array of [json]: objects with "name" and "id". */
    public static List<UiSettings.Channel> parseChannels(JSONObject json) {
        List<UiSettings.Channel> out = new ArrayList<>();
        JSONArray array = json.optJSONArray("channels");
        if (array == null) return out;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) out.add(new UiSettings.Channel(item.optString("name"), item.optString("id")));
        }
        return out;
    }
}
