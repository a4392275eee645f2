/* Stand-in for the app's own server (not to be had): the quiz lottery's paths (chuangguan/answerLotteryPageInfo,
   lotteryResult, goCash). */
package backend

import java.time.LocalDate
import kotlin.random.Random

/**
 * The lottery wheel of eight slots, [DRAWS] draws a day per user, kept with the user's round
 * (RoundPaths). A draw lowers the draws left today and picks a slot at random; its prize is the
 * user's at once (1 ten fast passes, 3 and 5 cash, 4/6/8 lives), but for 2 (a time boost) and 7
 * (part time), which start when claimed (goCash). Lives may be claimed once more, doubled, with
 * is_double "1". After a draw the next waits [COOLDOWN] seconds. The system property
 * backend.lotteryPrize, read at each draw, fixes the slot drawn.
 */
internal object LotteryPaths {
    const val DRAWS = 5
    private const val BOOST_SECONDS = 600
    private const val COOLDOWN = 5
    private val LIVES = mapOf(4 to 1, 6 to 10, 8 to 5)
    private val CASH = mapOf(3 to 10, 5 to 50)       // gold

    private class Draws(var day: String = "", var used: Int = 0, var prize: Int = 0, var id: String = "", var claimed: Boolean = true, var boostUntil: Long = 0, var drawnAt: Long = 0)

    private val draws = HashMap<RoundPaths.Round, Draws>()

    private fun now() = System.currentTimeMillis() / 1000

    private fun cooldown(d: Draws) = maxOf(0L, d.drawnAt + COOLDOWN - now()).toInt()

    private fun today(r: RoundPaths.Round) = draws.getOrPut(r) { Draws() }.apply {
        if (day != LocalDate.now().toString()) { day = LocalDate.now().toString(); used = 0 }
    }

    /** The lottery's part of the round's cgInfo: draws left, their cooldown and the time boost left. */
    fun cgInfo(r: RoundPaths.Round): Map<String, Any> = today(r).let {
        mapOf("cj_surplus_count" to DRAWS - it.used, "cj_cd_time" to cooldown(it), "sjjsb_time" to maxOf(0L, it.boostUntil - now()).toInt())
    }

    fun route(path: String, form: Map<String, String>, user: Backend.User): Backend.Answer {
        val r = QuizPaths.round(user)
        val d = today(r)
        return when (path) {
            "chuangguan/answerLotteryPageInfo" -> Backend.ok(mapOf("cj_surplus_count" to DRAWS - d.used, "cd_time" to cooldown(d)))
            "chuangguan/lotteryResult" -> {
                if (d.used >= DRAWS) return Backend.refuse("今日抽奖次数已用完")
                if (cooldown(d) > 0) return Backend.refuse("${cooldown(d)}秒后可抽")
                val pos = Integer.getInteger("backend.lotteryPrize") ?: Random.nextInt(1, 9)
                d.used++
                d.prize = pos
                d.id = "${user.id}-${d.day}-${d.used}"
                d.claimed = false
                d.drawnAt = now()
                when (pos) {
                    1 -> r.fastNum += 10
                    in CASH -> user.ledger.add(Backend.Entry("抽奖", CASH.getValue(pos), LocalDate.now()))
                    in LIVES -> r.lives += LIVES.getValue(pos)
                }
                val double = if (pos in LIVES) "1" else "0"
                val money = Backend.yuan(user.gold)
                val cash = Backend.yuan(CASH[pos] ?: 0)
                val jp = mapOf("gold" to cash, "user_money" to money, "withdraw_tips" to "满0.30元可提现", "jp_msg" to "抽中$pos",
                    "is_double" to double, "continued_time" to when (pos) { 2 -> "$BOOST_SECONDS"; 7 -> "60"; else -> "" })
                Backend.ok(mapOf("is_success" to 1, "jp_pos" to pos, "jp_str" to d.id, "is_double" to double, "jp_data" to jp,
                    "gold" to cash, "user_money" to money, "withdraw_tips" to jp["withdraw_tips"], "cj_surplus_count" to DRAWS - d.used, "cd_time" to COOLDOWN))
            }
            else -> when {      // chuangguan/goCash
                d.claimed || form["jp_str"] != d.id -> Backend.refuse("奖励已领取")
                d.prize == 2 -> { d.claimed = true; d.boostUntil = now() + BOOST_SECONDS; Backend.ok(emptyMap<String, Any>(), "时间加速包已生效") }
                d.prize == 7 -> { d.claimed = true; r.partTimeUntil = now() + 60; Backend.ok(emptyMap<String, Any>(), "派对时间开始") }
                d.prize in LIVES && form["is_double"] == "1" -> {
                    d.claimed = true
                    r.lives += LIVES.getValue(d.prize)
                    Backend.ok(mapOf("lives" to r.lives), "翻倍领取成功")
                }
                else -> Backend.refuse("奖励已领取")
            }
        }
    }
}
