/* Stand-in for the NetEase (Yidun) behaviour captcha (com.netease.nis.captcha, not served): validate() passes at once and answers with a validate token made from the captcha id; the app's server still checks it. */
package com.netease.nis.captcha

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * validate posts onReady, onValidate, then onClose on the main thread to init's listener; after
 * destroy it does nothing.
 */
interface CaptchaListener {
    fun onReady()
    fun onValidate(result: String, validate: String, msg: String)
    fun onError(code: Int, msg: String)
    fun onClose(closeType: Captcha.CloseType)
}

class CaptchaConfiguration private constructor(val captchaId: String, val listener: CaptchaListener?) {
    enum class ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    class Builder {
        private var captchaId = ""
        private var listener: CaptchaListener? = null

        fun captchaId(id: String?) = apply { captchaId = id.orEmpty() }
        /**
         * Ignored here, like mode, timeout and debug; the real SDK applies them.
         */
        fun size(size: String) = this
        fun mode(mode: ModeType) = this
        fun listener(listener: CaptchaListener?) = apply { this.listener = listener }
        fun timeout(ms: Long) = this
        fun debug(debug: Boolean) = this
        fun build(context: Context?) = CaptchaConfiguration(captchaId, listener)
    }
}

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var config: CaptchaConfiguration? = null

    fun init(config: CaptchaConfiguration) = apply { this.config = config }

    fun destroy() {
        config = null
    }

    fun validate() {
        val config = config ?: return
        Handler(Looper.getMainLooper()).post {
            config.listener?.onReady()
            config.listener?.onValidate("true", "validate-${config.captchaId}-${System.currentTimeMillis()}", "")
            config.listener?.onClose(CloseType.VERIFY_SUCCESS_CLOSE)
        }
    }

    companion object {
        private val instance = Captcha()

        @JvmStatic
        fun getInstance() = instance
    }
}
