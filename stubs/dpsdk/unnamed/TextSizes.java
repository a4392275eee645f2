// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** UI text and icon sizes. Read from the config JSON by the getters' names. */
public class TextSizes {
    private final JSONObject json;

    public TextSizes(JSONObject json) {
        this.json = json;
    }

    public int getTitleSize() {
        return json.optInt("titleSize");
    }

    public int getSubTitleSize() {
        return json.optInt("subTitleSize");
    }

    public int getBodySize() {
        return json.optInt("bodySize");
    }

    public int getIconSize() {
        return json.optInt("iconSize");
    }

    public int getAvatarSize() {
        return json.optInt("avatarSize");
    }

    public int getCaptionSize() {
        return json.optInt("captionSize");
    }

    public int getTabSize() {
        return json.optInt("tabSize");
    }

    public int getHintSize() {
        return json.optInt("hintSize");
    }

    public int getButtonSize() {
        return json.optInt("buttonSize");
    }
}
