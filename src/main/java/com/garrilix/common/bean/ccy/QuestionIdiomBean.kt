package com.garrilix.common.bean.ccy

/**
 * One level of the idiom round: the question, the user's lives, the run's info and where the level
 * stands between two red packs (level_rate_*) and two withdrawals (withdraw_rate_*).
 */
class QuestionIdiomBean(
    val questions: QuestionsBean? = null,
    val live: LiveBean? = null,
    val cgInfo: IdiomCGInfoBean? = null,
    val level_rate_start: Int = 0,
    val level_rate_end: Int = 0,
    val withdraw_rate_start: Int = 0,
    val withdraw_rate_end: Int = 0,
    val isQuestion_red_record: Boolean = false,
    val level_video_switch: Int = 0
)

/** The level's idioms on the 9x9 grid and the characters of its key pad (answer_str). */
class QuestionsBean(
    val id: Int = 0,
    val question_num: Int = 0,
    val answer_str: String? = null,
    val idiom: List<IdiomCharsBean>? = null
)

/** The user's lives and the seconds until the next one. */
class LiveBean(var lives: Int = 0, var next_live_time: Int = 0)

/** The answer to a submitted level. */
class AnswerResultBean(
    val isFinishCg: Boolean = false,
    val withdraw_rate_start: Int = 0,
    val withdraw_rate_end: Int = 0,
    val level_rate_start: Int = 0,
    val level_rate_end: Int = 0,
    val isQuestion_red_record: Boolean = false,
    val level_video_switch: Int = 0
)

/** A level's red pack: the gold it granted. */
class RedPackageBean(val gold: Int = 0)
