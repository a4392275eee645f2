/*
 * Formats a count of seconds as days, hours, minutes and seconds with Chinese unit labels.
 */
package com.garrilix.answer.mvvm.ext

/**
 * Hours, minutes and seconds are padded to two digits and days are not: 90061 gives 1天01时01分01秒.
 */
fun formatDuration(totalSeconds: Long): String =
    (totalSeconds / (24 * 3600)).let { d -> if (d > 0) "${d}天" else "0天" } +
    ((totalSeconds % (24 * 3600) / 3600).let { h -> if (h >= 10) "${h}时" else "0${h}时" }) +
    ((totalSeconds % 3600 / 60).let { m -> if (m >= 10) "${m}分" else "0${m}分" }) +
    (totalSeconds % 60).let { s -> if (s >= 10) "${s}秒" else "0${s}秒" }
