package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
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

        /** Starts the activity for [path]; returns false when no activity declares it. */
        fun navigation(): Boolean {
            val context = App.instance
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("route://app$path")).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            extras?.let { intent.putExtras(it) }
            if (intent.resolveActivity(context.packageManager) == null) {
                Log.w("AppRouter", "no route for $path")
                return false
            }
            context.startActivity(intent)
            return true
        }
    }

    companion object {
        private val router = AppRouter()

        @JvmStatic
        fun instance() = router
    }
}
