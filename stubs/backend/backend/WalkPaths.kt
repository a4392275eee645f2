/* Stand-in for the app's own server, the walk home's part (Walk/...): answers from the request and the user's kept state. */
package backend

import backend.Backend.Answer
import backend.Backend.Entry
import backend.Backend.User
import backend.Backend.ok
import backend.Backend.refuse
import java.time.LocalDate

/**
 * The walk home's paths. Gold goes to the user's ledger (Backend); the walk part keeps, per user,
 * the step-gold, header-task, lucky red packet, app-task and video-task cooldowns, the zero-threshold red
 * packet balance (yuan), its speed-up dids, the day's withdrawals and the withdraw records.
 */
internal object WalkPaths {
    const val STEP_COOLDOWN = 300L
    const val TASK_COOLDOWN = 600L
    const val LUCKY_COUNTDOWN = 120L
    const val APP_TASK_COUNTDOWN = 90L
    private const val LUCKY_TASK = "limitSqhb"
    const val VIDEO_COOLDOWN = 60L
    private const val VIDEO_TASK = "7"
    const val WITHDRAW_TIMES = 1
    private const val MANUAL_REVIEW_YUAN = 0.5
    private val HEADER_TASKS = listOf(Triple(1, "金币红包", "gold"), Triple(2, "零门槛红包", "lmkhb"), Triple(3, "幸运金币", "gold"))

    class Walk {
        var stepGoldAt = 0L
        val taskAt = HashMap<Int, Long>()
        var money = 0.0
        val dids = HashSet<String>()
        val records = mutableListOf<String>()
        val withdrawDays = mutableListOf<LocalDate>()
        var subsidyDay: LocalDate? = null
        var luckyAt = now()
        var appTaskAt = now()
        var videoAt = 0L
    }

    private val walks = HashMap<String, Walk>()
    private fun now() = System.currentTimeMillis() / 1000
    private fun left(at: Long, cooldown: Long) = maxOf(0L, at + cooldown - now()).toInt()
    private fun money(value: Double) = Math.round(value * 100) / 100.0

    private fun grant(user: User, source: String, gold: Int, extra: Map<String, Any?> = emptyMap()): Answer {
        user.ledger.add(Entry(source, gold, LocalDate.now()))
        return ok(mapOf("gold" to gold, "user_gold" to user.gold) + extra)
    }

    private fun lmk(walk: Walk, amount: Double, did: String): Answer {
        walk.money = money(walk.money + amount)
        if (did.isNotEmpty()) walk.dids.add(did)
        return ok(mapOf("isLmkHongBao" to true, "money" to amount, "hongbao" to amount, "user_hongbao" to walk.money,
            "user_money" to walk.money, "did" to did, "fanbei_text" to "看视频再领0.2元"))
    }

    fun route(path: String, form: Map<String, String>, user: User): Answer? {
        val walk = walks.getOrPut(user.id) { Walk() }
        return when (path) {
            "Walk/userInfo" -> ok(mapOf("list" to homeList(user, walk)))

            "Walk/headerTaskList" -> ok(mapOf("list" to HEADER_TASKS.map { (id, name, type) ->
                mapOf("task_id" to id, "name" to name, "type" to type, "times" to left(walk.taskAt[id] ?: 0L, TASK_COOLDOWN))
            }))

            "Walk/stepGold" -> when {
                left(walk.stepGoldAt, STEP_COOLDOWN) > 0 -> refuse("步数金币冷却中")
                else -> {
                    walk.stepGoldAt = now()
                    grant(user, "步数金币", 50, mapOf("isHomeStep" to true))
                }
            }

            "Walk/taskGold", "Walk/lmkReward" -> {
                val id = form["task_id"]?.toIntOrNull() ?: HEADER_TASKS.first { it.third == "lmkhb" }.first
                when {
                    HEADER_TASKS.none { it.first == id } -> refuse("任务不存在")
                    left(walk.taskAt[id] ?: 0L, TASK_COOLDOWN) > 0 -> refuse("红包冷却中")
                    else -> {
                        walk.taskAt[id] = now()
                        if (path == "Walk/lmkReward") lmk(walk, 0.3, "did-${user.id}-${now()}") else grant(user, "任务$id", 30, mapOf("isRandomGold" to true))
                    }
                }
            }

            "Walk/lmkSpeedUp" -> if (walk.dids.remove(form["did"].orEmpty())) lmk(walk, 0.2, "") else refuse("加速已领取")

            // The lucky red packet (手气红包) comes again LUCKY_COUNTDOWN seconds after its claim.
            "Walk/taskReward" -> when {
                form["task_id"] != LUCKY_TASK -> grant(user, "任务奖励${form["task_id"].orEmpty()}", 30)
                left(walk.luckyAt, LUCKY_COUNTDOWN) > 0 -> refuse("手气红包冷却中")
                else -> {
                    walk.luckyAt = now()
                    grant(user, "手气红包", 30)
                }
            }

            "Walk/floatingHb" -> grant(user, "红包答题", 20)

            "Walk/rewardVideoTask" -> when {
                form["task"] != VIDEO_TASK -> refuse("任务不存在")
                left(walk.videoAt, VIDEO_COOLDOWN) > 0 -> refuse("视频任务冷却中")
                else -> {
                    walk.videoAt = now()
                    grant(user, "视频任务$VIDEO_TASK", 20)
                }
            }

            "Walk/remindSubsidy" -> if (walk.subsidyDay == LocalDate.now()) refuse("今日补贴已领取") else {
                walk.subsidyDay = LocalDate.now()
                grant(user, "签到提醒补贴", 50)
            }

            // The sign-in popup's two ways sign in (2, the video, doubles); any other type is the flow reward.
            "Walk/netFlowSign" -> when (form["type"]) {
                "1", "2" -> Backend.signIn(user, mapOf("type" to if (form["type"] == "2") "1" else "0"))
                else -> grant(user, "流量奖励", 10)
            }

            // Who takes part: the users holding red-packet money or with a withdraw behind them.
            "Walk/activity" -> {
                val joined = Backend.users.values.filter { walks[it.id]?.run { money > 0 || records.isNotEmpty() } == true }
                ok(mapOf("totalNum" to joined.size, "rollData" to joined.map {
                    mapOf("touxiang" to "", "text" to "${it.name}参与百元活动，红包余额${walks.getValue(it.id).money}元")
                }))
            }

            "Walk/continueTask" -> ok(null)

            "Walk/activityReward" -> ok(emptyMap<String, Any>())

            "Walk/withdrawInfo" -> ok(withdrawInfo(user, walk))

            "Walk/withdrawRecords" -> ok(walk.records)

            "Walk/moneyWithdraw" -> {
                val amount = form["money"]?.toDoubleOrNull() ?: 0.0
                val bound = if (form["pay_type"] == "2") user.alipay != null else user.wechat != null
                when {
                    timesLeft(walk) <= 0 -> refuse("今日提现次数已用完")
                    amount < 0.1 || amount > walk.money + 1e-9 -> refuse("余额不足")
                    !bound -> ok(mapOf("risk" to 2, "riskTips" to "提现账号未绑定，账号状态异常"))
                    else -> {
                        walk.money = money(walk.money - amount)
                        walk.withdrawDays.add(LocalDate.now())
                        walk.records.add("${LocalDate.now()} 提现${amount}元 ${if (form["pay_type"] == "2") "支付宝" else "微信"}")
                        ok(mapOf("risk" to 0, "contact_tips" to if (amount >= MANUAL_REVIEW_YUAN) 0 else 1, "wechat_account" to "walk_kefu"))
                    }
                }
            }

            else -> null
        }
    }

    private fun timesLeft(walk: Walk) = WITHDRAW_TIMES - walk.withdrawDays.count { it == LocalDate.now() }

    private fun withdrawInfo(user: User, walk: Walk) = mapOf(
        "hongbao" to walk.money, "money" to walk.money, "tips" to "今日剩余提现次数${timesLeft(walk)}次", "flow_num" to timesLeft(walk),
        "captcha_id" to "walk-captcha", "verify_mode" to "MODE_CAPTCHA", "isBind_wx" to (user.wechat != null),
        "isBind_ali" to (user.alipay != null), "isIs_verify_phone" to (user.phone == null), "isIs_verify_captcha" to true
    )

    private fun homeList(user: User, walk: Walk): List<Map<String, Any?>> {
        val lucky = left(walk.luckyAt, LUCKY_COUNTDOWN)
        val signed = LocalDate.now() in user.signIns
        fun row(type: Int, title: String, desc: String, gold: String) = mapOf("type" to type, "title" to title, "desc" to desc, "gold" to gold)
        return listOf(
            mapOf("type" to 1, "data" to mapOf(
                "gold" to user.gold, "xjhb_money" to walk.money, "yundong_red_time" to left(walk.stepGoldAt, STEP_COOLDOWN),
                "sqhb_residuetime" to lucky, "residuetime" to 0, "nickname" to user.name, "pfhb_icon" to "${Backend.base}h5/float.png",
                "sign_hot" to "${Backend.signDays(user)}", "sign_day_text" to "已连续签到${Backend.signDays(user)}天",
                "sign_reward_text" to if (signed) "今日已签到" else "今日签到可得金币",
                "task_reward_text" to if (signed) "明天再来签到领金币" else "看视频签到奖励翻倍", "sign_max_reward" to if (signed) "" else "最高翻倍",
                "isSign_pop_switch" to true, "isSjtx_switch" to true, "isFirst_tx_switch" to walk.records.isEmpty(), "isBaiyuan_guide" to false
            )),
            row(8, "日常任务", "", ""),
            mapOf("type" to 4, "data" to mapOf("list" to listOf(
                row(4, "试玩应用赚金币", "下载试玩3分钟", "+100").plus("countdown" to left(walk.appTaskAt, APP_TASK_COUNTDOWN)),
                row(4, "体验新应用", "打开体验1分钟", "+60").plus("countdown" to 0)
            ))),
            mapOf("type" to 15, "title" to "看视频赚金币", "desc" to "每次可得金币", "gold" to "+20", "task_id" to VIDEO_TASK,
                "data" to mapOf("remain_time" to left(walk.videoAt, VIDEO_COOLDOWN))),
            row(6, "", "", ""),
            row(9, "幸运大转盘", "每天5次抽奖机会", "去抽奖"),
            row(21, "邀请好友", "好友走路你也赚", "+500")
        )
    }
}
