/*
 * Holds a page of VideoModel items from the BaseResult data, a more-pages flag that starts true,
 * and the raw JSON array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ItemListResult extends BaseResult<List<VideoModel>> {

    private boolean hasMore = true;
    private JSONArray rawArray;

    public List<VideoModel> getItems() {
        List<VideoModel> items = super.getData();
        // Null data yields a new empty list that is not stored, so additions to it are lost.
        return items != null ? items : new ArrayList<VideoModel>();
    }

    public void setRawArray(JSONArray rawArray) {
        this.rawArray = rawArray;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public JSONArray getRawArray() {
        return rawArray;
    }
}
