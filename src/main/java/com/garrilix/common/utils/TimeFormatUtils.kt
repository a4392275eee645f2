/*
 * Turns a count of seconds into display text: days, hours, minutes and seconds with unit labels,
 * or zero-padded minutes:seconds and hours:minutes:seconds. Null or negative input gives that
 * form's all-zero string.
 */
package com.garrilix.common.utils

import android.os.SystemClock

/**
 * 主要将秒换位 天 小时 分 秒等格式
 */

private var startSeconds: Long = System.currentTimeMillis() / 1000
private var startElapsedRealtime: Long = SystemClock.elapsedRealtime()

fun formatDuration(seconds: Long?): String {
    if(seconds == null || seconds < 0) {
        return "0天0时0分0秒"
    }


    val builder = StringBuilder()
    // Each unit comes from the remainder left by the next larger unit, so 90061 gives 1天1时1分1秒.
    var days =  seconds / (86400)
    val hours = seconds % (86400) / 3600
    val minutes = seconds % 3600 / 60
    val remainingSeconds = seconds % 60
    builder
        .append(days).append("天")
        .append(hours).append("时")
        .append(minutes).append("分")
        .append(remainingSeconds).append("秒")
    return builder.toString()
}

fun formatMinutesSeconds(seconds: Long?): String {
    if(seconds == null || seconds < 0) {
        return "00:00"
    }
    val builder = StringBuilder()
    // Minutes are not capped at 59, so 3725 seconds gives 62:05.
    val minuteValue = seconds / 60
    if (minuteValue <= 9) builder.append("0")
    builder.append(minuteValue).append(":")
    val secondValue = seconds % 60
    if (secondValue <= 9) builder.append("0")
    builder.append(secondValue)
    return builder.toString()
}

fun formatHoursMinutesSeconds(seconds: Long?): String {
    if(seconds == null || seconds < 0) {
        return "00:00:00"
    }
    val builder = StringBuilder()
    // Hours are not capped either: 360000 seconds gives 100:00:00, with no padding past two
    // digits.
    val hourValue = seconds / 3600
    if (hourValue <= 9) builder.append("0")
    builder.append(hourValue).append(":")
    val minuteValue = seconds % 3600 / 60
    if (minuteValue <= 9) builder.append("0")
    builder.append(minuteValue).append(":")
    val secondValue = seconds % 60
    if (secondValue <= 9) builder.append("0")
    builder.append(secondValue)
    return builder.toString()
}
