// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** UI colours. Read from the config JSON by the getters' names. */
public class UiColors {
    private final JSONObject json;

    public UiColors(JSONObject json) {
        this.json = json;
    }

    public String getPrimaryColor() {
        return json.optString("primaryColor", null);
    }

    public String getAccentColor() {
        return json.optString("accentColor", null);
    }

    public String getHighlightColor() {
        return json.optString("highlightColor", null);
    }

    public String getBackgroundColor() {
        return json.optString("backgroundColor", null);
    }

    public String getSelectedColor() {
        return json.optString("selectedColor", null);
    }

    public String getTextColor() {
        return json.optString("textColor", null);
    }

    public String getShadowColor() {
        return json.optString("shadowColor", null);
    }

    public String getWhiteColor() {
        return json.optString("whiteColor", null);
    }

    public String getAlertColor() {
        return json.optString("alertColor", null);
    }

    public String getSubTextColor() {
        return json.optString("subTextColor", null);
    }

    public String getHintColor() {
        return json.optString("hintColor", null);
    }

    public String getDisabledColor() {
        return json.optString("disabledColor", null);
    }

    public String getRedColor() {
        return json.optString("redColor", null);
    }
}
