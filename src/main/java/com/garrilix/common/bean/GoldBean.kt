package com.garrilix.common.bean

/**
 * A gold (or zero-threshold red packet) grant: what was granted and the user's new totals. [type]
 * is set by the presenter to tell the sources apart.
 */
class GoldBean {
    var gold = 0
    var user_gold = 0L
    var money = 0.0
    var user_money = 0.0
    var did: String? = null
    var hongbao = 0.0
    var user_hongbao = 0.0
    var fanbei_text: String? = null
    var isLmkHongBao = false
    var isHomeStep = false
    var isRandomGold = false
    var type = 0
}
