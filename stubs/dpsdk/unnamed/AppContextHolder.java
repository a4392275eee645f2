// Stand-in for the content SDK (com.bytedance.sdk.dp; the tree imports this class of it from
// `unnamed`, its package being lost): a plain stand-in written from its callers (the copies of the
// SDK's own classes in the tree), not the real SDK.
package unnamed;

import android.content.Context;

/** The SDK's hold on the application's context. */
public class AppContextHolder {
    private static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    /** The context set, or else the running application. */
    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return context;
    }
}
