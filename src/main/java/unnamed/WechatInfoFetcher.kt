package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.R
import com.garrilix.common.app.App
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.walk.home.presenter.WechatLoginPresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.concurrent.thread

/** What [WechatInfoFetcher] reports, on the main thread. */
interface WechatInfoListener {
    fun onSuccess(wechatBean: WechatBean)
    fun onError(errMsg: String)
}

/**
 * The WeChat user behind an auth code, from WeChat's open API: the code is traded for an access
 * token and openid (sns/oauth2/access_token), which give the user's info (sns/userinfo). The API's
 * address is the string resource wechat_api_url.
 */
class WechatInfoFetcher(private val listener: WechatInfoListener) {
    private val main = Handler(Looper.getMainLooper())

    fun fetch(code: String) {
        thread(name = "wechat-info") {
            val outcome = runCatching {
                val token = get("sns/oauth2/access_token?appid=${WechatLoginPresenter.WX_APP_ID}&code=$code&grant_type=authorization_code")
                val info = get("sns/userinfo?access_token=${token.get("access_token").asString}&openid=${token.get("openid").asString}")
                Gson().fromJson(info, WechatBean::class.java)
            }
            main.post {
                outcome.onSuccess { listener.onSuccess(it) }.onFailure { listener.onError(it.message ?: "微信授权失败") }
            }
        }
    }

    /** One request to WeChat's API; an answer with an errcode is an error. */
    private fun get(path: String): JsonObject {
        val body = OkHttpClient().newCall(Request.Builder().url(App.instance.getString(R.string.wechat_api_url) + path).build()).execute().use { it.body()?.string() }
        val json = Gson().fromJson(body, JsonObject::class.java)
        check(json != null && !json.has("errcode")) { json?.get("errmsg")?.asString ?: "微信授权失败" }
        return json
    }
}
