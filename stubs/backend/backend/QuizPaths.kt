/* Stand-in for the app's own server (not to be had): the quiz home's challenge paths (chuangguan/userindex,
   getcgresult, baoming, getuserlive) and the SMS code for binding a phone (Yidun/sendCode, Users/bindPhone). */
package backend

import java.time.LocalDate
import kotlin.random.Random

/**
 * The thousand-yuan challenge as the quiz home sees it, from the user's sign-up and the round they
 * play (RoundPaths: level, lives, the run's end). bmCgStatus: 1 not signed up, 2 the run goes on,
 * 3 won (RoundPaths.GOAL levels passed), 4 the run ended short of the goal. A won challenge's
 * prize (RoundPaths.CASH yuan) is credited when its result is read, and may be withdrawn for
 * [WITHDRAW_DAYS] days after the run's end. The SMS code (random, or the system property
 * backend.smsCode) is kept per phone; the stand-in "sends" it by writing it to its log.
 */
internal object QuizPaths {
    private const val WITHDRAW_DAYS = 7
    private val credited = HashSet<String>()
    private val codes = HashMap<String, String>()

    private fun now() = System.currentTimeMillis() / 1000

    fun round(user: Backend.User) = RoundPaths.rounds.getOrPut(user.id) { RoundPaths.Round() }

    private fun won(user: Backend.User) = user.signedUp && round(user).level - 1 >= RoundPaths.GOAL

    /** The challenge's status (bmCgStatus) for [user]. */
    fun status(user: Backend.User) = when {
        !user.signedUp -> 1
        won(user) -> 3
        round(user).runEnd > now() -> 2
        else -> 4
    }

    /** The quiz home's paths for [user], else null; an answer is (refusal, result). */
    fun route(path: String, form: Map<String, String>, user: Backend.User, base: String): Pair<String?, Any?>? {
        val r = round(user)
        val won = won(user)
        val status = status(user)
        val ended = status >= 3
        return when (path) {
            "chuangguan/userindex" -> null to mapOf(
                "ctivity_rules_link" to "${base}h5/rules.html",
                "bmCgStatus" to status,
                "cgingInfo" to mapOf(
                    // -1 asks the home to read the result of a run that ended.
                    "remainingTime" to if (ended && !(won && user.id in credited)) -1 else maxOf(0L, r.runEnd - now()).toInt(),
                    "sjjsb_time" to 0, "cgNum" to r.level - 1
                ),
                "live" to RoundPaths.live(r),
                "withdrawalLimit" to Backend.yuan(user.gold),
                "cgadopt" to if (won && user.gold > 0) maxOf(0L, r.runEnd + WITHDRAW_DAYS * 86400 - now()).toInt() else 0,
                "drawRule" to mapOf("money" to 0, "num" to 0, "routine_money" to Backend.yuan(maxOf(0, Backend.TIERS.first().second - user.gold))),
                "bind_phone" to (user.phone != null),
                "bind_wx" to (user.wechat != null),
                "bind_ali" to (user.alipay != null)
            )

            "chuangguan/getcgresult" -> {
                if (won && credited.add(user.id)) user.ledger.add(Backend.Entry("千元挑战", RoundPaths.CASH * 100, LocalDate.now()))
                null to mapOf("bm_cg_status" to when (status) { 3 -> 5; 4 -> 2; else -> status })
            }

            // A sign-up starts a run; it is taken only while none goes on or was won.
            "chuangguan/baoming" -> if (status == 1 || status == 4) {
                user.signedUp = true
                r.runEnd = now() + RoundPaths.RUN_SECONDS
                null to mapOf("bm_is_success" to "1", "msg" to "报名成功")
            } else null to null

            // A rewarded video's energy: a full set of lives more.
            "getuserlive" -> {
                RoundPaths.regen(r)
                r.lives += RoundPaths.MAX_LIVES
                null to RoundPaths.live(r)
            }

            "Yidun/sendCode" -> {
                val phone = form["phone"].orEmpty()
                if (!Backend.validPhone(phone)) return "请输入正确的手机号" to null
                val code = System.getProperty("backend.smsCode") ?: Random.nextInt(1000, 10000).toString()
                codes[phone] = code
                println("backend stand-in: SMS to $phone: 验证码 $code")
                null to emptyMap<String, Any>()
            }

            "Users/bindPhone" -> {
                val phone = form["phone"].orEmpty()
                when {
                    !Backend.validPhone(phone) -> "请输入正确的手机号" to null
                    codes[phone] == null || codes[phone] != form["yzm"] -> "验证码错误" to null
                    else -> { user.phone = phone; codes.remove(phone); null to emptyMap<String, Any>() }
                }
            }

            else -> null
        }
    }
}
