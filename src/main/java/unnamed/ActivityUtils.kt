package unnamed

import android.app.Activity

/**
 * 判断[Activity]是否存活
 */
val Activity.isActivityAlive: Boolean
    get() = !isFinishing && !isDestroyed
