/* Stand-in for the app's own server (not to be had): the idiom round's paths (chuangguan/questionIdiom,
   answer, addLife, fastAd, passRed, userInfo). */
package backend

import java.io.File
import kotlin.random.Random

/**
 * The idiom round. Each level is made from the idiom list (idioms.txt beside this file): a few
 * four-character idioms laid across each other on the 9x9 grid (cell id = row * 9 + column), some
 * characters blanked, and the key pad holding the blanked characters plus a few others. The same
 * level always gives the same question. Kept per user: the level, lives (one back every
 * [REGEN] seconds up to [MAX_LIVES]), fast passes, ad skips left today and their cooldown, the
 * level red packs taken, part time and the run's end.
 */
object RoundPaths {
    const val MAX_LIVES = 5
    const val REGEN = 300
    /** Levels to reach the withdrawal: 100, or the system property backend.goalLevels. */
    val GOAL get() = Integer.getInteger("backend.goalLevels", 100)
    const val CASH = 1000           // yuan at the goal
    const val PACK_EVERY = 5        // a level red pack every 5 levels
    const val TX_EVERY = 10         // a withdraw reminder every 10 levels
    const val RUN_SECONDS = 3 * 24 * 3600
    /** Levels that end the run before its time: none, or the system property backend.runLevels. */
    val RUN_LEVELS get() = Integer.getInteger("backend.runLevels", Int.MAX_VALUE)

    private val idioms: List<String> by lazy {
        File("stubs/backend/backend/idioms.txt").readLines(Charsets.UTF_8)
            .map { it.trim() }.filter { it.length == 4 && !it.startsWith("#") }
    }

    class Round {
        var level = 1
        var lives = MAX_LIVES
        var nextLifeAt = 0L
        var fastNum = 3
        var skipsLeft = 3
        var skipCdUntil = 0L
        var partTimeUntil = 0L
        var runEnd = now() + RUN_SECONDS
        val packsTaken = HashSet<Int>()
        var passedOn = ""          // the day of passedToday
        var passedToday = 0
        var taskTakenOn = ""
    }

    const val TASK_LEVELS = 5       // the daily withdraw task: levels passed today

    private fun today() = java.time.LocalDate.now().toString()

    private fun passedToday(r: Round) = if (r.passedOn == today()) r.passedToday else 0

    val rounds = HashMap<String, Round>()

    private fun now() = System.currentTimeMillis() / 1000

    /** Lives come back one every REGEN seconds while below the maximum. */
    internal fun regen(r: Round) {
        if (r.lives >= MAX_LIVES) return
        if (r.nextLifeAt == 0L) r.nextLifeAt = now() + REGEN
        while (r.lives < MAX_LIVES && now() >= r.nextLifeAt) {
            r.lives++
            r.nextLifeAt += REGEN
        }
        if (r.lives >= MAX_LIVES) r.nextLifeAt = 0
    }

    fun live(r: Round): Map<String, Any> {
        regen(r)
        return mapOf("lives" to r.lives, "next_live_time" to if (r.lives < MAX_LIVES) (r.nextLifeAt - now()).toInt() else -1)
    }

    private fun partTime(r: Round) = maxOf(0L, r.partTimeUntil - now()).toInt()

    private fun done(r: Round) = r.level - 1

    /** The red pack reached and not taken yet: the last multiple of PACK_EVERY passed, else 0. */
    private fun packDue(r: Round): Int {
        val block = done(r) - done(r) % PACK_EVERY
        return if (block > 0 && block !in r.packsTaken) block else 0
    }

    private fun rates(r: Round): Map<String, Any> {
        val d = done(r)
        val due = packDue(r) == d && d > 0
        val txEnd = if (d > 0 && d % TX_EVERY == 0) d else (d / TX_EVERY + 1) * TX_EVERY
        return mapOf(
            "level_rate_start" to if (due) PACK_EVERY else d % PACK_EVERY, "level_rate_end" to PACK_EVERY,
            "isQuestion_red_record" to (d - d % PACK_EVERY in r.packsTaken),
            "withdraw_rate_start" to d, "withdraw_rate_end" to txEnd, "level_video_switch" to 1
        )
    }

    private fun cgInfo(r: Round, signedToday: Boolean): Map<String, Any> {
        val d = done(r)
        // distanceGk is the goal's level (the rounds' skip toast subtracts the level from it), 0 once reached.
        return mapOf(
            "cgNum" to d, "distanceGk" to if (d >= GOAL) 0 else GOAL, "cashMoney" to CASH,
            "remainingTime" to maxOf(0L, r.runEnd - now()).toInt(), "startTime" to 0, "endTime" to r.runEnd.toInt(),
            "isSign" to if (signedToday) 1 else 0, "sjjsb_time" to 0,
            "partTime" to partTime(r), "partTimeMax" to 60, "fastNum" to r.fastNum,
            "adReward" to mapOf(
                "cgAdVideoMsg" to "看视频跳过本关", "cgLookSkipDayNum" to r.skipsLeft,
                "cgLookSkipCd" to maxOf(0L, r.skipCdUntil - now()).toInt(), "gqNum" to 1
            ),
            "gkList" to (r.level until r.level + 5).map { gk ->
                val tx = gk % TX_EVERY == 0
                mapOf("gkNum" to gk, "gkStatus" to if (gk == r.level) 2 else 0,
                    "withdraMsg" to if (tx) "提现${CASH * gk / GOAL}元" else "")
            }
        ) + LotteryPaths.cgInfo(r)
    }

    /** Level [level]'s question: its idioms on the grid, the blanks and the keys. */
    fun question(level: Int): Map<String, Any> {
        val rnd = Random(level * 7919L)
        val grid = arrayOfNulls<Char>(81)
        val placed = ArrayList<Pair<String, List<Int>>>()
        fun fits(word: String, cells: List<Int>) = cells.all { it in 0..80 } &&
                cells.indices.all { grid[cells[it]] == null || grid[cells[it]] == word[it] } &&
                cells.count { grid[it] != null } <= 1
        fun place(word: String, cells: List<Int>) {
            cells.forEachIndexed { i, c -> grid[c] = word[i] }
            placed.add(word to cells)
        }
        fun line(start: Int, across: Boolean) = (0 until 4).map { if (across) start + it else start + it * 9 }
        val pool = idioms.shuffled(rnd)
        place(pool[0], line(4 * 9 + rnd.nextInt(6), true))
        val wanted = minOf(2 + level / 3, 4)
        for (word in pool.drop(1)) {
            if (placed.size >= wanted) break
            // Across a placed idiom at a shared character, perpendicular to it.
            loop@ for ((other, cells) in placed.toList()) {
                val across = cells[1] - cells[0] == 1
                for (i in 0 until 4) for (k in 0 until 4) {
                    if (other[i] != word[k]) continue
                    val row = cells[i] / 9
                    val col = cells[i] % 9
                    val start = if (across) (row - k) * 9 + col else row * 9 + col - k
                    if (across && row - k !in 0..5 || !across && col - k !in 0..5) continue
                    val mine = line(start, !across)
                    if (fits(word, mine)) { place(word, mine); break@loop }
                }
            }
        }
        // Too few crossings: the rest lie across free rows.
        for (word in pool.drop(1).filter { w -> placed.none { it.first == w } }) {
            if (placed.size >= 2) break
            val row = (0..8).firstOrNull { r -> (0..8).none { grid[r * 9 + it] != null } && (r == 0 || (0..8).none { grid[(r - 1) * 9 + it] != null }) } ?: break
            place(word, line(row * 9 + rnd.nextInt(6), true))
        }
        val blanks = LinkedHashSet<Int>()
        for ((_, cells) in placed) blanks.addAll(cells.shuffled(rnd).take(if (level < 3) 1 else 2))
        val distractors = idioms.joinToString("").filter { c -> grid.none { it == c } }.toList().shuffled(rnd).take(3)
        val keys = (blanks.map { grid[it]!! } + distractors).shuffled(rnd).joinToString("")
        return mapOf(
            "id" to level, "question_num" to level, "answer_str" to keys,
            "idiom" to placed.map { (word, cells) ->
                mapOf("chars" to word.map { it.toString() }, "grids" to cells.mapIndexed { i, cell ->
                    mapOf("id" to cell, "isSpace" to (cell in blanks), "idiom" to if (cell in blanks) "" else word[i].toString(), "rightKey" to word[i].toString())
                })
            }
        )
    }

    private fun page(r: Round, signedToday: Boolean) =
        mapOf("questions" to question(r.level), "live" to live(r), "cgInfo" to cgInfo(r, signedToday)) + rates(r)

    /** The round's paths for [key]'s user, else null. */
    fun route(path: String, form: Map<String, String>, key: String, signedToday: Boolean): Pair<String?, Any?>? {
        val r = rounds.getOrPut(key) { Round() }
        val partTime = partTime(r) > 0
        return when (path) {
            "chuangguan/questionIdiom" -> null to page(r, signedToday)
            "chuangguan/userInfo" -> null to mapOf("cgInfo" to cgInfo(r, signedToday), "live" to live(r))
            "chuangguan/addLife" -> { regen(r); r.lives++; null to live(r) }
            "chuangguan/fastAd" -> when {
                r.fastNum <= 0 -> "快速过关次数不足" to null
                else -> { r.fastNum--; null to emptyMap<String, Any>() }
            }
            "chuangguan/passRed" -> {
                val block = packDue(r)
                if (block == 0) "暂无可领取的红包" to null
                else { r.packsTaken.add(block); null to mapOf("gold" to 50 + block * 10) }
            }
            "chuangguan/answer" -> {
                val skip = form["video"] == "1"
                regen(r)
                when {
                    form["question_num"] != r.level.toString() -> "题目已过期" to null
                    skip && r.skipsLeft <= 0 -> "今日机会已用完" to null
                    !skip && r.lives <= 0 && !partTime -> "能量值不足" to null
                    else -> {
                        if (skip) { r.skipsLeft--; r.skipCdUntil = now() + 60 }
                        else if (!partTime) { if (r.lives == MAX_LIVES) r.nextLifeAt = now() + REGEN; r.lives-- }
                        r.level++
                        r.passedToday = passedToday(r) + 1
                        r.passedOn = today()
                        if (done(r) >= RUN_LEVELS) r.runEnd = now()
                        null to mapOf("isFinishCg" to (done(r) >= GOAL || r.runEnd <= now())) + rates(r)
                    }
                }
            }
            "chuangguan/dailyTask" -> null to mapOf("cgrwtx" to mapOf(
                "finish_num" to minOf(passedToday(r), TASK_LEVELS), "need_num" to TASK_LEVELS, "is_tx" to (r.taskTakenOn == today())
            ))
            "chuangguan/receiveWithdrawTask" -> {
                if (passedToday(r) < TASK_LEVELS) "提现任务未完成" to null
                else { r.taskTakenOn = form["date"].orEmpty().ifEmpty { today() }; null to emptyMap<String, Any>() }
            }
            // The offer on leaving: the finished withdraw task, else today's sign-in, an ad skip or the lottery.
            "chuangguan/answerBack" -> {
                val (p, title) = when {
                    passedToday(r) >= TASK_LEVELS && r.taskTakenOn != today() -> 5 to "提现任务已完成，<font color='#F0393A'>05:00</font>后可提现"
                    !signedToday -> 4 to "今日还未签到，签到可领能量"
                    r.skipsLeft > 0 -> 3 to "看视频可直接跳过本关"
                    else -> 2 to "去抽奖赢能量，继续闯关"
                }
                null to mapOf("outres" to mapOf("is_show" to 1, "p" to p,
                    "tip_obj" to mapOf("title_msg" to title, "title_msg_sub" to "再闯${maxOf(0, GOAL - done(r))}关可提现${CASH}元", "date" to today())))
            }
            else -> null
        }
    }
}
