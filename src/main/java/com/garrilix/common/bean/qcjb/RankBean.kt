/*
 * Holds two leaderboards, one by level and one by gold, with the user's own entry for each; every
 * list and entry may be null.
 */
package com.garrilix.common.bean.qcjb

class RankBean {
    data class Result(
        var level_user_rank: RankItemBean? = null,
        var user_gold_rank: RankItemBean? = null,
        var level_list: List<RankItemBean>? = null,
        var gold_list: List<RankItemBean>? = null
    ) {
        data class RankItemBean(
            var pic: String? = null,
            var uname: String? = null,
            var guan: String? = null,
            var gold: String? = null
        )
    }
}
