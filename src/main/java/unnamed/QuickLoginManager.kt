/*
 * Runs a one-pass phone login through the QuickLogin SDK and reports the outcome to one
 * ResultListener. init must run first: it binds the SDK to the business id, sends clicks from the
 * SDK's unified UI to onUnifyViewClick, and prefetches the mobile number, whose success sets
 * onePassEnabled. startOnePass then asks for a token, or reports failure if the prefetch has not
 * succeeded. Each callback reads the listener when it fires, so the listener set at that moment
 * gets the result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.garrilix.common.AppConstants
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

class QuickLoginManager private constructor() {

    companion object {

        /**
         * The getter creates the instance on first read, so the non-null assertion in getInstance
         * cannot fail. Only getInstance reads this field, and its lock keeps two callers from each
         * creating an instance.
         */
        private var current: QuickLoginManager? = null
            get() {
                if (field == null) field = QuickLoginManager()
                return field
            }
            private set

        @Synchronized
        fun getInstance(): QuickLoginManager {
            return current!!
        }
    }

    private val className = this.javaClass.simpleName

    private var quickLogin: QuickLogin? = null

    /**
     * Becomes true only after a successful prefetch and is never set back.
     */
    private var onePassEnabled: Boolean = false

    private var listener: ResultListener? = null

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    /** Lets go of [listener] unless another page has taken its place since. */
    fun removeListener(listener: ResultListener) {
        if (this.listener === listener) this.listener = null
    }

    /**
     * Handles clicks from the unified UI: closes the one-pass page and reports failure with an
     * empty token and message.
     */
    private fun onUnifyViewClick(activity: Activity, context: Context, view: View){
        quickLogin?.quitActivity()
        finishActivity(activity)
        listener?.onLoginFailed("", "")
    }

    fun startOnePass(activity: Activity) {
        if (onePassEnabled) {
            quickLogin?.onePass(object : QuickLoginTokenListener {
                // A cancelled token request is not reported to the listener.
                override fun onCancelGetToken() {
                }

                override fun onGetTokenError(YDToken: String, msg: String) {
                    LogUtils.log(className, "onGetTokenError msg==" + msg)
                    quickLogin?.quitActivity()
                    listener?.onLoginFailed(YDToken, msg)
                    finishActivity(activity)
                }

                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    LogUtils.log(className, "onGetTokenSuccess")
                    quickLogin?.quitActivity()
                    listener?.onLoginSuccess(YDToken, accessCode)
                }
            })
        } else {
            // Without a prefetched number, reports failure with empty strings instead of asking
            // for a token.
            quickLogin?.quitActivity()
            finishActivity(activity)
            listener?.onLoginFailed("", "")
        }
    }

    fun init(activity: Activity, autoStart: Boolean) {
        this.quickLogin = QuickLogin.getInstance(activity, AppConstants.QUICK_LOGIN_BUSINESS_ID)
        quickLogin?.setUnifyUiConfig(
            QuickLoginUiConfig.getUiConfig(activity) { context, view ->
                onUnifyViewClick(activity, context, view)
            }
        )
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                LogUtils.log(className, "预取号成功")
                onePassEnabled = true
                if (autoStart) startOnePass(activity)
            }

            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                LogUtils.log(className, "预取号失败")
                // Without autoStart the error is only logged, and a later startOnePass fails
                // because onePassEnabled stays false.
                if (autoStart) {
                    finishActivity(activity)
                    listener?.onLoginFailed(YDToken, msg)
                }
            }
        })
    }

    /** Closes the one-pass page over [activity]; the stand-in shows none, so only its own page goes. */
    private fun finishActivity(activity: Activity) {
        quickLogin?.quitActivity()
    }

}
