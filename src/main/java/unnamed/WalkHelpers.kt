package unnamed

import android.app.Activity
import com.garrilix.common.bean.walk.NewHomeMainUserInfo

object ActivityUtils {
    @JvmStatic
    fun isActivityAlive(activity: Activity?) = activity?.isActivityAlive == true
}

/** The signed-in user's home info, as the last home load gave it. */
object UserInfoStore {
    fun getUserInfo(): NewHomeMainUserInfo? = NewHomeStepModel.getUserInfo()
}

object AdIds {
    const val tuiAdId = 1001
}

object NumberUtils {
    @JvmStatic
    fun parseLong(text: String?): Long = text?.toLongOrNull() ?: 0L
}

/** Counts the taps on dialogs' close buttons that the wrong-click switch watches. */
object WrongClickConfig {
    private var count = 0

    @JvmStatic
    fun getClickCount() = count++

    @JvmStatic
    fun currentState() = count
}

object LogUtils {
    @JvmStatic
    fun log(tag: String, msg: String) = Logger.d(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = Logger.d(tag, msg)
}

object SchedulerProvider {
    @JvmStatic
    fun mainThread(): io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}

object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float) = com.garrilix.common.utils.DeviceUtil.dp2px(com.garrilix.common.app.App.instance, dp)
}
