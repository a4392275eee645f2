/*
 * In-app push banner for one video. bind, which create calls, stores the video, display params and
 * source and makes a play tracker. It then fills the background, cover image, title and watch
 * count from the params and leaves the view hidden. show makes the banner visible and schedules a
 * hide after params.mShowDuration milliseconds. A click opens the draw-play activity for the
 * video, reports the click and the play, and hides the banner. bind must run before show, because
 * show reads params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequestBuilder;
import com.bytedance.sdk.dp.proguard.utils.DimensionUtils;
import com.bytedance.sdk.dp.proguard.utils.NumberUtils;

class InnerPushView extends FrameLayout {

    private VideoModel video;
    private DPWidgetInnerPushParams params;
    private PushEventTracker reporter;
    private String source;

    public InnerPushView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflates with the application context from AppContextHolder rather than this view's own
        // context, attaching the layout as children of this view.
        View.inflate(AppContextHolder.getContext(), R.layout.ttdp_push_view, this);
    }

    private void bindViews() {
        RelativeLayout push = findViewById(R.id.ttdp_push_layout);
        try {
            // Any failure here is swallowed and leaves the layout's own background, for example a
            // background that is not a GradientDrawable or a null radius array. Each radius is
            // converted from dp separately. setCornerRadii expects x/y pairs for four corners,
            // which is eight values.
            GradientDrawable gd = (GradientDrawable) push.getBackground();
            float[] radius = new float[params.mBackgroundRadius.length];
            for (int i = 0; i < params.mBackgroundRadius.length; i++) {
                radius[i] = DimensionUtils.dp2px(params.mBackgroundRadius[i]);
            }
            gd.setCornerRadii(radius);
            gd.setColor(params.mBackgroundColor);
        } catch (Exception e) {
            //ignore
        }

        DPRoundImageView cover = findViewById(R.id.ttdp_push_cover);
        String url = null;
        // The cover URL is used first. The first image's URL is used only when the cover is absent
        // or its URL is null; with neither, null goes to the loader.
        if (video.getCover() != null) {
            url = video.getCover().getUrl();
        }
        if (url == null && (video.getImages() != null && !video.getImages().isEmpty())) {
            url = video.getImages().get(0).getUrl();
        }
        ImageRequestBuilder builder = ImageLoader.with(AppContextHolder.getContext()).load(url);
        builder.tag("draw_video");
        // Decodes in RGB_565 (no alpha, two bytes per pixel), bypasses the memory cache and loads
        // without animation.
        builder.config(Bitmap.Config.RGB_565);
        builder.skipMemoryCache();
        builder.dontAnimate();
        builder.into(cover);
        try {
            // Uses the even indexes 0, 2, 4 and 6, the first value of each corner pair in the
            // background's eight-entry layout, cast to int without dp conversion. A three-entry
            // array sets only the top-left and top-right corners before index 4 throws and the
            // catch skips the rest.
            cover.setCornerTopLeftRadius((int) params.mImageRadius[0]);
            cover.setCornerTopRightRadius((int) params.mImageRadius[2]);
            cover.setCornerBottomRightRadius((int) params.mImageRadius[4]);
            cover.setCornerBottomLeftRadius((int) params.mImageRadius[6]);
        } catch (Exception e) {
            //ignore
        }

        TextView title = findViewById(R.id.ttdp_push_title);
        title.setLayoutParams(title.getLayoutParams());
        title.setText(video.getTitle());
        title.setTextSize(params.mTitleTextSize);
        title.setTextColor(params.mTitleTextColor);
        if (params.mTitleTypeface != null) {
            title.setTypeface(params.mTitleTypeface);
        }

        TextView watch = findViewById(R.id.ttdp_push_watch_text);
        // The play count is formatted by NumberUtils with 2 as its second argument, then a fixed
        // Chinese label is appended.
        watch.setText(NumberUtils.format(video.getPlayCount(), 2) + "人看过");
        watch.setTextSize(params.mWatchTextSize);
        watch.setTextColor(params.mWatchTextColor);
        if (params.mWatchTypeface != null) {
            watch.setTypeface(params.mWatchTypeface);
        }
        watch.setVisibility(params.mShowWatch ? VISIBLE : GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category and tab come from the PlayConfigProvider singleton at click time, not
                // at bind time.
                String category = PlayConfigProvider.getInstance().getCategory();
                String tab = PlayConfigProvider.getInstance().getTabId();
                DPDrawPlayActivity.start(video, category, tab, params.mScene, params.mListener, params.mAdListener);
                EventReporter.report("video_inner_push",
                        params.mComponentPosition, params.mScene, video, null);
                reportPlay();
                clearAnimation();
                setVisibility(GONE);
            }
        });
        // Binding always ends hidden, so the banner only appears through show.
        setVisibility(GONE);
    }

    private void reportPlay() {
        // The tracker is created in bind before the click listener is set, so it reports the play
        // with the bound params' scene.
        if (reporter != null) {
            reporter.trackPlay(params.mScene);
        }
    }

    public static InnerPushView create(DPWidgetInnerPushParams params, VideoModel video, String source) {
        // Builds the view with the application context and binds it at once, so the returned view
        // is populated but hidden.
        InnerPushView view = new InnerPushView(AppContextHolder.getContext());
        view.bind(video, params, source);
        return view;
    }

    public void bind(VideoModel video, DPWidgetInnerPushParams params, String source) {
        this.video = video;
        this.params = params;
        this.source = source;
        // Each bind creates a new tracker and reruns bindViews, so rebinding replaces both the
        // tracker and the click listener.
        this.reporter = new PushEventTracker(null, source, "inapp_push", null);
        bindViews();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Each call posts its own hide timer, counted from that call; timers posted by earlier
        // calls stay in place.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(GONE);
            }
        }, params.mShowDuration);
    }
}
