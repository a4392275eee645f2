package com.garrilix.common.bean.qcjb

/** What the round offers on leaving: whether to ask ([Outres.is_show] 1) and with which offer (p). */
class AnswerBackBean(val outres: Outres = Outres()) {
    /** p: 2 lottery, 3 ad skip, 4 sign-in, 5 withdraw reminder (with its date), else go on. */
    class Outres(val is_show: Int = 0, val p: Int = 0, val tip_obj: TipObj = TipObj())

    class TipObj(val title_msg: String? = null, val title_msg_sub: String? = null, val date: String? = null)
}

/** The daily withdraw task's progress: levels done of those needed, and whether it was withdrawn. */
class DailyTaskResultBean {
    class Result(val cgrwtx: Cgrwtx? = null)

    class Cgrwtx(val finish_num: Int = 0, val need_num: Int = 0, val is_tx: Boolean = false)
}
