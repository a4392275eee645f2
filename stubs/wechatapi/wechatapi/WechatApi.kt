/* Stand-in for WeChat's open API (api.weixin.qq.com), a sign-in service not to be had: a plain stand-in on loopback, not the service. */
package wechatapi

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder

/**
 * The two requests of WeChat's open API that a sign-in makes, GETs served by the backend
 * stand-in's server under [PATH] (the app's string resource wechat_api_url points there):
 * sns/oauth2/access_token trades an auth code that the WeChat app stand-in issued to the app id,
 * once, for an access token and an openid made from the code; sns/userinfo gives the user behind
 * a token that it issued, made from the openid. Anything else is answered with WeChat's error
 * shape, errcode and errmsg.
 */
object WechatApi : HttpHandler {
    const val PATH = "/weixin/"

    /**
     * The codes issued and not yet traded are system properties (this prefix and the code, the app
     * id as value): the WeChat app stand-in runs in Robolectric's sandbox, this server in the JVM's
     * own class loader, and the properties are the one place that both reach.
     */
    private const val ISSUED = "wechatapi.issued."

    private val tokens = HashMap<String, String>()          // access token to openid
    private val gson = Gson()

    /** Records [code] as issued by WeChat to the app [appId] (the WeChat app stand-in's answer). */
    @JvmStatic
    fun issue(code: String, appId: String) {
        System.setProperty(ISSUED + code, appId)
    }

    override fun handle(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val path = exchange.requestURI.path.removePrefix(PATH)
        val answer = synchronized(this) { answer(path, query, exchange.requestHeaders.getFirst("Host")) }
        val body = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun error(code: Int, msg: String) = mapOf("errcode" to code, "errmsg" to msg)

    private fun answer(path: String, query: Map<String, String>, host: String?): Map<String, Any> = when (path) {
        "sns/oauth2/access_token" -> {
            val code = query["code"].orEmpty()
            // A code is good once, and only for the app it was issued to.
            if (code.isEmpty() || System.clearProperty(ISSUED + code) != query["appid"]) error(40029, "invalid code")
            else {
                val openid = "o$code"
                val token = "at${tokens.size}$openid"
                tokens[token] = openid
                mapOf("access_token" to token, "openid" to openid)
            }
        }

        "sns/userinfo" -> {
            val openid = query["openid"].orEmpty()
            if (openid.isEmpty() || tokens[query["access_token"]] != openid) error(40001, "invalid credential, access_token is invalid")
            else {
                val (province, city) = listOf("广东" to "深圳", "浙江" to "杭州", "四川" to "成都")[Math.floorMod(openid.hashCode(), 3)]
                mapOf(
                    "openid" to openid, "nickname" to "微信用户" + openid.takeLast(4), "sex" to 1 + Math.floorMod(openid.hashCode(), 2),
                    "province" to province, "city" to city, "unionid" to "u" + openid.drop(1),
                    // The picture is one of the placeholder images of the server that serves this API.
                    "headimgurl" to "http://$host/h5/$openid.png"
                )
            }
        }

        else -> error(40066, "invalid url")
    }
}
