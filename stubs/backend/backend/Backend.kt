/* Stand-in for the app's own server (not to be had): a plain HTTP server on loopback that answers every ApiService path. */
package backend

import com.garrilix.common.R
import com.garrilix.common.app.App
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.Executors

/**
 * The backend stand-in. Every ApiService path is a form POST answered with plain JSON in
 * QdResponse's shape: `{"code":200,"msg":"...","result":{...}}` (code 200 = success, any other
 * code = refused, msg says why; result may be null). GET /h5/... serves the small web pages and
 * images that its answers link to.
 *
 * The user is the form field user_id, else the "HEADER" header (the token), else "guest". What the
 * app writes and later reads back is kept in memory per user: sign-ins (days), gold (a ledger:
 * sign-in and task rewards, withdrawals), bound accounts (WeChat, Alipay, phone), the
 * challenge sign-up and the new user's first Alipay withdrawal. Everything else in an answer is
 * made from the request and that state. 100 gold make 1 yuan.
 */
object Backend {
    /**
     * The newest app version offered by /Index/appUpdate, read at each request from the system
     * properties backend.latestVersionCode and backend.latestVersionName; the app's own is 1
     * ("1.0.0"). The name follows the code (2 is "1.0.1") unless its own property is given.
     */
    val latestVersionCode get() = Integer.getInteger("backend.latestVersionCode", 1)

    val latestVersionName: String get() = System.getProperty("backend.latestVersionName", "1.0.${latestVersionCode - 1}")

    private const val URL_PROPERTY = "backend.standin.url"
    private const val OK = 200
    private const val REFUSED = 400
    private const val LIVES = 5
    internal val TIERS = listOf(1 to 30, 2 to 100, 3 to 500)          // withdraw_id to gold
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val png = Base64.getDecoder()
        .decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGOYhwMwDC0JAE16doF3MWTkAAAAAElFTkSuQmCC")

    private var server: HttpServer? = null
    internal lateinit var base: String
    internal val users = LinkedHashMap<String, User>()
    private val usedWechatCodes = HashSet<String>()

    /**
     * Starts the server at the app's base_url (string resource) unless one already runs in this
     * JVM, and returns its base URL.
     */
    @JvmStatic
    fun start(): String = start(App.instance.getString(R.string.base_url))

    /** Starts the server on [baseUrl]'s host and port unless one already runs in this JVM. */
    @JvmStatic
    fun start(baseUrl: String): String = synchronized(URL_PROPERTY.intern()) {
        // A second class loader (another Robolectric sandbox) finds the server already running.
        System.getProperty(URL_PROPERTY)?.let { return it }
        val uri = URI(baseUrl)
        val http = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "application/json", gson.toJson(mapOf("code" to 500, "msg" to e.toString(), "result" to null)))
            } finally {
                exchange.close()
            }
        }
        // WeChat's open API (its own stand-in) is served here too, under a base of its own.
        http.createContext(wechatapi.WechatApi.PATH, wechatapi.WechatApi)
        http.start()
        server = http
        base = "http://${uri.host}:${uri.port}/"
        System.setProperty(URL_PROPERTY, base)
        base
    }

    // ---------------------------------------------------------------- HTTP

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (exchange.requestMethod == "GET" && path.startsWith("h5/")) return servePage(exchange, path.removePrefix("h5/"))
        if (exchange.requestMethod == "GET" && path.startsWith("apk/")) return send(exchange, 200, "application/vnd.android.package-archive", path.toByteArray())
        val form = parseForm(exchange.requestURI.rawQuery) +
                parseForm(String(exchange.requestBody.readBytes(), Charsets.UTF_8))
        val key = form["user_id"].orEmpty().ifEmpty { exchange.requestHeaders.getFirst("HEADER").orEmpty() }.ifEmpty { "guest" }
        val answer = synchronized(this) { route(path, form, key) }
        if (answer == null) {
            send(exchange, 404, "application/json", gson.toJson(mapOf("code" to 404, "msg" to "接口不存在: $path", "result" to null)))
        } else {
            send(exchange, 200, "application/json", gson.toJson(mapOf("code" to answer.code, "msg" to answer.msg, "result" to answer.result)))
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: String) = send(exchange, status, type, body.toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", if (type.startsWith("image")) type else "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun parseForm(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val (name, value) = (pair.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private val pages = mapOf(
        "agreement.html" to ("用户协议" to "欢迎使用本应用。使用本应用即表示您同意本协议的全部内容。"),
        "privacy.html" to ("隐私政策" to "我们只收集提供服务所必需的信息，并妥善保护您的个人信息。"),
        "logout.html" to ("注销须知" to "注销账户后，您的金币、签到记录与绑定的账号将被清除，且无法恢复。"),
        "rules.html" to ("活动规则" to "每日签到、完成任务可得金币，100金币=1元，满0.30元即可提现。")
    )

    private fun servePage(exchange: HttpExchange, name: String) {
        if (name.endsWith(".png")) return send(exchange, 200, "image/png", png)
        val page = pages[name] ?: return send(exchange, 404, "text/html", "<html><body>404</body></html>")
        send(exchange, 200, "text/html",
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${page.first}</title></head>" +
                    "<body><h3>${page.first}</h3><p>${page.second}</p></body></html>")
    }

    // ---------------------------------------------------------------- state

    internal class User(val id: String) {
        val signIns = sortedSetOf<LocalDate>()
        val ledger = mutableListOf<Entry>()
        var wechat: Map<String, String>? = null
        var alipay: String? = null
        var phone: String? = null
        var signedUp = false
        var targetPaid = false
        val gold get() = ledger.sumOf { it.gold }
        val name get() = wechat?.get("nickName")?.ifEmpty { null } ?: "用户" + "%04d".format(Math.floorMod(id.hashCode(), 10_000))
    }

    /** One change of gold: [source] tells what gave it (and marks a task's reward as taken). */
    internal class Entry(val source: String, val gold: Int, val date: LocalDate, val label: String = source)

    internal class Answer(val code: Int, val msg: String, val result: Any?)

    internal fun ok(result: Any?, msg: String = "成功") = Answer(OK, msg, result)
    internal fun refuse(msg: String, result: Any? = null) = Answer(REFUSED, msg, result)
    internal fun yuan(gold: Int) = String.format("%.2f", gold / 100.0)
    internal fun validPhone(phone: String) = Regex("1\\d{10}").matches(phone)

    /** The sign-in cycle of 7 days: which day is today's and how many of the cycle are signed. */
    private class Cycle(val today: Int, val signed: Int, val signedToday: Boolean)

    private fun cycle(user: User): Cycle {
        val now = LocalDate.now()
        val signedToday = now in user.signIns
        var day = if (signedToday) now else now.minusDays(1)
        var streak = 0
        while (day in user.signIns) { streak++; day = day.minusDays(1) }
        var signed = if (streak == 0) 0 else (streak - 1) % 7 + 1
        if (!signedToday && signed == 7) signed = 0
        return Cycle(if (signedToday) signed else signed + 1, signed, signedToday)
    }

    private fun dayReward(day: Int) = 10 * day

    internal fun signDays(user: User) = cycle(user).signed

    private fun signInPage(user: User): Map<String, Any?> {
        val c = cycle(user)
        return mapOf(
            "signed_finish" to (c.signedToday && c.signed == 7),
            "daily_gold" to (1..7).map { day ->
                mapOf("day" to day, "gold" to dayReward(day), "is_today" to (day == c.today), "is_signed" to if (day <= c.signed) 1 else 0)
            }
        )
    }

    /** Today's sign-in: its reward is gold, or lives (the round's energy) when [round] is given. */
    internal fun signIn(user: User, form: Map<String, String>, round: RoundPaths.Round? = null): Answer {
        val c = cycle(user)
        if (c.signedToday) return refuse("今日已签到")
        val day = form["day"].orEmpty()
        if (day.isNotEmpty() && day.toIntOrNull() != c.today) return refuse("签到日期不符")
        val gold = dayReward(c.today) * if (form["type"] == "1") 2 else 1
        user.signIns.add(LocalDate.now())
        if (round != null) round.lives += gold else user.ledger.add(Entry("签到", gold, LocalDate.now()))
        return ok(mapOf("gold" to gold, "day" to c.today), "签到成功")
    }

    /**
     * The quiz's tasks, by the type that says where their button leads (1 sign-in, 2 a round,
     * 8 the wallet): the daily ones (is_new other than "1") and the new user's (is_new "1").
     */
    private class Task(val id: Int, val type: Int, val title: String, val gold: Int, val daily: Boolean, val done: (User) -> Boolean)

    private val tasks = listOf(
        Task(1, 1, "每日签到", 30, true) { LocalDate.now() in it.signIns },
        Task(2, 2, "今日闯过1关", 20, true) { RoundPaths.rounds[it.id]?.passedOn == LocalDate.now().toString() },
        Task(3, 8, "完成一次提现", 50, false) { it.ledger.any { e -> e.gold < 0 } }
    )

    private fun taskStatus(user: User, task: Task): Int {
        val source = "任务${task.id}"
        val taken = user.ledger.any { it.source == source && (!task.daily || it.date == LocalDate.now()) }
        return when { taken -> 2; task.done(user) -> 1; else -> 0 }
    }

    /** A user in the level ranking (the levels passed) or in the gold ranking (the gold won). */
    private fun rankItem(user: User, byLevel: Boolean) = mapOf(
        "pic" to user.wechat?.get("avatarUrl").orEmpty(), "uname" to user.name,
        "guan" to if (byLevel) "已闯${passed(user)}关" else null, "gold" to if (byLevel) null else yuan(user.gold)
    )

    private fun passed(user: User) = (RoundPaths.rounds[user.id]?.level ?: 1) - 1

    private fun tierFor(id: String?) = TIERS.firstOrNull { it.first.toString() == id }

    private fun route(path: String, form: Map<String, String>, key: String): Answer? {
        if (path == "Users/clearUser") {
            users.remove(key)
            return ok(emptyMap<String, Any>(), "注销成功")
        }
        val user = users.getOrPut(key) { User(key) }
        return when (path) {
            "Index/appUpdate" -> {
                val version = form["version"]?.toIntOrNull() ?: 0
                if (latestVersionCode > version) ok(mapOf("version" to latestVersionCode, "versionname" to latestVersionName), "发现新版本")
                else ok(null, "当前已是最新版本")
            }

            "Index/appConfig" -> ok(mapOf(
                "is_check_protocol" to true, "is_show_zfb_sign_in" to (user.alipay == null),
                "is_rta_target" to true, "rta_is_tx" to user.targetPaid, "rta_money" to yuan(TIERS.first().second),
                "protocol_url" to "${base}h5/agreement.html", "conceal_url" to "${base}h5/privacy.html",
                "app_cp_switch" to true, "xxlWrongClickSwitch" to 0,
                "userData" to mapOf("new_money_text" to yuan(user.gold), "bind_wx" to (user.wechat != null))
            ))

            "ToolJiBu/hyjbconfig" -> {
                val menu = listOf(
                    "用户协议" to "${base}h5/agreement.html",
                    "隐私政策" to "${base}h5/privacy.html",
                    "检查更新" to "",
                    "关于我们" to "",
                    "注销账户" to "${base}h5/logout.html"
                )
                ok(mapOf(
                    "user_img" to "${base}h5/head.png",
                    "is_vivo" to 0,
                    "aboutList" to menu.mapIndexed { i, (text, url) ->
                        mapOf("icon" to "${base}h5/icon.png", "text" to text, "url" to url, "is_end" to (i == menu.lastIndex))
                    }
                ))
            }

            "Users/bindwx" -> {
                // A sign-in sends WeChat's auth code instead, which WeChat trades for the openid once.
                val code = form["code"].orEmpty()
                if (code.isNotEmpty() && !usedWechatCodes.add(code)) return refuse("微信授权已失效")
                val openid = form["openid"].orEmpty().ifEmpty { if (code.isEmpty()) "" else "wx$code" }
                if (openid.isEmpty()) return refuse("微信授权失败")
                // A code without a user_id is a sign-in: the account bound to that WeChat, or a new one.
                // The WeChat user's info (an openid) that the app fetched binds the caller.
                val signInId = "wx" + Math.floorMod(openid.hashCode(), 100_000_000)
                val account = if (form["user_id"].isNullOrEmpty() && code.isNotEmpty()) users.getOrPut(signInId) { User(signInId) } else user
                account.wechat = listOf("openid", "unionid", "nickName", "avatarUrl", "gender", "province", "city").associateWith { form[it].orEmpty() } + ("openid" to openid)
                ok(mapOf(
                    "openid" to openid, "nickName" to form["nickName"].orEmpty(), "avatarUrl" to form["avatarUrl"].orEmpty(),
                    "user_id" to account.id, "token" to "token${account.id}"
                ), "绑定成功")
            }

            "AliPay/authStr" -> ok(mapOf("auth_str" to "apiname=com.alipay.account.auth&app_id=standin&biz_type=openservice&target_id=${user.id}&scope=kuaijie"))

            "AliPay/userAuth" -> {
                val account = form["alipay_open_id"].orEmpty().ifEmpty { form["auth_code"].orEmpty() }
                if (account.isEmpty()) return refuse("支付宝授权失败")
                user.alipay = account
                ok(emptyMap<String, Any>(), "绑定成功")
            }

            "Yidun/oneclick" -> {
                val token = form["token"].orEmpty()
                if (token.isEmpty()) return refuse("一键登录失败")
                val phone = "1" + (Math.floorMod(token.hashCode().toLong(), 10_000_000_000L)).toString().padStart(10, '0')
                user.phone = phone
                ok(mapOf("phone" to phone.replaceRange(3, 7, "****")), "认证成功")
            }

            "Yidun/verify" -> ok(mapOf("result" to form["validate"].orEmpty().isNotEmpty()))

            "Yidun/errRecord" -> ok(mapOf("captcha_verify_out" to false, "captcha_verify_out_text" to ""))

            "Users/hqsjjetxjh" -> ok(mapOf(
                "user_id" to user.id, "gold" to user.gold, "money" to yuan(user.gold),
                "bind_wx" to (user.wechat != null), "bind_ali" to (user.alipay != null), "bind_phone" to (user.phone != null)
            ))

            "chuangguan/broadcast" -> {
                val lines = users.values.flatMap { u -> u.ledger.filter { it.gold > 0 }.map { "${u.name}${it.label}获得${it.gold}金币" } }.takeLast(10)
                ok(mapOf("broadcastList" to lines.ifEmpty { listOf("签到、做任务领金币，满${yuan(TIERS.first().second)}元即可提现") }
                    .map { mapOf("content" to it) }))
            }

            "chuangguan/signinpage", "Sign/cycgqdym" -> ok(signInPage(user))

            "chuangguan/signed" -> signIn(user, form, QuizPaths.round(user))

            "Sign/cycgqd" -> signIn(user, form)

            "Task/taskList" -> {
                val newUser = form["is_new"] == "1"
                ok(mapOf("taskList" to tasks.filter { it.daily != newUser }.map { t ->
                    mapOf("id" to t.id, "type" to t.type, "title" to t.title, "red" to yuan(t.gold), "status" to taskStatus(user, t))
                }))
            }

            "Task/getTaskRed" -> {
                val task = tasks.firstOrNull { it.id.toString() == form["task_id"] } ?: return refuse("任务不存在")
                when (taskStatus(user, task)) {
                    0 -> refuse("任务未完成")
                    2 -> refuse("奖励已领取")
                    else -> {
                        user.ledger.add(Entry("任务${task.id}", task.gold, LocalDate.now(), "完成${task.title}"))
                        ok(mapOf("red" to yuan(task.gold)), "领取成功")
                    }
                }
            }

            "Ranking/getRank" -> {
                val ranked = users.values.filter { it.ledger.isNotEmpty() || passed(it) > 0 || it === user }
                ok(mapOf(
                    "level_user_rank" to rankItem(user, true), "user_gold_rank" to rankItem(user, false),
                    "level_list" to ranked.sortedByDescending { passed(it) }.map { rankItem(it, true) },
                    "gold_list" to ranked.sortedByDescending { it.gold }.map { rankItem(it, false) }
                ))
            }

            "Withdraw/cgtxym" -> ok(mapOf(
                "ctivity_rules_link" to "${base}h5/rules.html",
                "bmCgStatus" to QuizPaths.status(user),
                "lives" to RoundPaths.live(QuizPaths.round(user))["lives"],
                "money" to yuan(user.gold),
                "bind_wx" to (user.wechat != null),
                "level_withdraw" to mapOf(
                    "title" to "金币提现", "desc" to "100金币=1元",
                    "rule_list" to TIERS.map { (id, gold) ->
                        mapOf(
                            "withdraw_id" to id, "money" to yuan(gold),
                            // A tier opens with the levels passed (5 a tier); the first one asks the captcha.
                            "withdraw_status" to if (passed(user) >= (id - 1) * 5) 2 else 1,
                            "is_verify_phone" to if (user.phone == null) 1 else 0,
                            "is_verify_captcha" to (id == 1), "captcha_id" to if (id == 1) "standin-captcha" else "", "verify_mode" to "MODE_CAPTCHA"
                        )
                    }
                )
            ))

            "Withdraw/cycgtx" -> {
                val (_, gold) = tierFor(form["withdrawId"]) ?: return refuse("提现档位不存在")
                when {
                    user.gold < gold -> refuse("账户余额不足", mapOf("error_msg" to "账户余额不足"))
                    form["operate"] == "2" -> {
                        if (user.wechat == null) return refuse("请先绑定微信", mapOf("error_msg" to "请先绑定微信"))
                        user.ledger.add(Entry("提现", -gold, LocalDate.now()))
                        ok(mapOf("money" to yuan(gold), "withdraw_tips_title" to "提现成功", "withdraw_tips" to "预计1-3个工作日到账"))
                    }
                    else -> ok(mapOf("money" to yuan(gold), "withdraw_tips_title" to "确认提现", "withdraw_tips" to "提现${yuan(gold)}元"))
                }
            }

            "Withdraw/rtatx" -> when {
                user.alipay == null -> refuse("请先绑定支付宝")
                user.targetPaid -> refuse("新人提现已领取")
                else -> {
                    user.targetPaid = true
                    ok(mapOf("money" to yuan(TIERS.first().second)), "打款成功")
                }
            }

            "chuangguan/txapply" -> {
                val bound = when (form["pay_type"]) {
                    "1" -> user.wechat != null
                    "2" -> user.alipay != null
                    else -> return refuse("不支持的提现方式")
                }
                // Without a phone in the request, the user's bound one is meant.
                when {
                    !validPhone(form["phone"].orEmpty().ifEmpty { user.phone.orEmpty() }) -> refuse("请输入正确的手机号")
                    !bound -> refuse(if (form["pay_type"] == "1") "请先绑定微信" else "请先绑定支付宝")
                    user.gold <= 0 -> refuse("暂无可提现金额")
                    else -> {
                        val gold = user.gold
                        user.ledger.add(Entry("提现", -gold, LocalDate.now()))
                        ok(mapOf("money" to yuan(gold)), "申请成功")
                    }
                }
            }

            "chuangguan/answerLotteryPageInfo", "chuangguan/lotteryResult", "chuangguan/goCash" -> LotteryPaths.route(path, form, user)

            else -> WalkPaths.route(path, form, user) ?: (QuizPaths.route(path, form, user, base) ?: RoundPaths.route(path, form, key, LocalDate.now() in user.signIns))?.let { (msg, result) -> if (msg == null) ok(result) else refuse(msg) }
        }
    }
}
