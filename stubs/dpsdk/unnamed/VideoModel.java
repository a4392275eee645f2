// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import java.util.List;

/** One video of the content feed. */
public class VideoModel {
    /** An image of the video, by url. */
    public static class Image {
        private final String url;

        public Image(String url) { this.url = url; }

        public String getUrl() { return url; }
    }

    private final String title;
    private final Image cover;
    private final List<Image> images;
    private final long playCount;

    public VideoModel(String title, Image cover, List<Image> images, long playCount) {
        this.title = title;
        this.cover = cover;
        this.images = images;
        this.playCount = playCount;
    }

    public String getTitle() { return title; }

    public Image getCover() { return cover; }

    public List<Image> getImages() { return images; }

    public long getPlayCount() { return playCount; }
}
