/*
 * Room DAO for weight rows. It inserts and updates records and reads them by time range.
 * getWeightList fills missing bounds from the earliest and latest stored times.
 * getLastSevenDaysWeights runs one range query per calendar day and builds a seven-entry series
 * from the results.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.util.Calendar

@Dao
interface WeightDao {
    @Insert
    fun insertWeights(vararg weight: WeightRecord): List<Long>

    @Update
    fun update(vararg weight: WeightRecord)

    /**
     * Both bounds are inclusive, and rows come back oldest first.
     */
    @Query("select * from weight where time>=:startTime and time <=:endTime order by time asc")
    fun queryWeightsByTime(startTime: Long, endTime: Long): List<WeightRecord>

    /**
     * A bound of 0 means open: getWeightList() uses the earliest and latest stored times, so it
     * returns every row.
     */
    fun getWeightList(startTime: Long = 0, endTime: Long = 0): List<WeightRecord> {
        val actualStartTime = if (startTime == 0L) getEarliestWeightTime() else startTime
        val actualEndTime = if (endTime == 0L) getLatestWeightTime() else endTime
        return queryWeightsByTime(actualStartTime, actualEndTime)
    }

    @Query("select time from weight order by time asc limit 1")
    fun getEarliestWeightTime(): Long

    @Query("select time from weight order by time desc limit 1")
    fun getLatestWeightTime(): Long

    // 获取最近7天的数据，当天没有数据时记为0
    fun getLastSevenDaysWeights(): List<WeightRecord> {
        // The loop runs from i = 6 to 0, so entries go from six days ago to today.
        val list = mutableListOf<WeightRecord>()

        // 计算7天的数据
        for (i in 6 downTo 0) {
            var currentWeight = 0
            // Uses the device's default time zone, so day boundaries follow local midnight.
            val startCalendar = Calendar.getInstance().apply {
                add(Calendar.DATE, -i)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val endCalendar = Calendar.getInstance().apply {
                add(Calendar.DATE, -i)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }

            // 查询当天的数据
            val dayWeights = getWeightList(
                startCalendar.timeInMillis,
                endCalendar.timeInMillis
            )

            // 如果当天有数据，取最后一条
            if (dayWeights.isNotEmpty()) {
                // The query returns rows by time, so the last row is the day's latest.
                currentWeight = dayWeights.last().weight
            }

            // 创建新的记录对象
            val weightRecord = WeightRecord().apply {
                // Stamped with the day's midnight, not the time of the reading.
                time = startCalendar.timeInMillis
                this.weight = currentWeight
            }

            list.add(weightRecord)
        }

        // The result always has seven entries, with 0 for days that have no readings.
        return list
    }
}
