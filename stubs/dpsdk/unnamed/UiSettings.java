// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** UI settings. Read from the config JSON by the getters' names. */
public class UiSettings {
    private final JSONObject json;

    public UiSettings(JSONObject json) {
        this.json = json;
    }

    public UiColors getColors() {
        return Json.section(json.optJSONObject("colors"), UiColors::new);
    }

    public TextSizes getTextSizes() {
        return Json.section(json.optJSONObject("textSizes"), TextSizes::new);
    }

    public NavSettings getNavSettings() {
        return Json.section(json.optJSONObject("navSettings"), NavSettings::new);
    }

    public int getShowAdFlag() {
        return json.optInt("showAdFlag");
    }

    public int getShowTabFlag() {
        return json.optInt("showTabFlag");
    }
    public List<Channel> getChannels() {
        return json.has("channels") ? ConfigParser.parseChannels(json) : null;
    }

    /** A content channel: its name and id. */
    public static class Channel {
        private final String name;
        private final String id;

        public Channel(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
