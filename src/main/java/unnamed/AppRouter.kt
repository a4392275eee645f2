package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.garrilix.common.app.App

/**
 * Opens screens by route path. Each routed activity declares its path in a manifest intent-filter
 * (VIEW, route://app<path>; aapt takes no '/' in an action name), so a path resolves to the
 * activity that declares it.
 */
class AppRouter private constructor() {

    fun build(path: String) = Postcard(path)

    class Postcard(val path: String) {
        private var extras: Bundle? = null

        fun with(bundle: Bundle?) = apply { extras = bundle }

        /** Starts the activity for [path]. */
        fun navigation() {
            val context = App.instance
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("route://app$path")).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }

    companion object {
        private val router = AppRouter()

        @JvmStatic
        fun instance() = router
    }
}
