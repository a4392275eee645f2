package com.garrilix.mvvm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import unnamed.WaterRecord

@Dao
interface WaterRecordDao {
    @Insert
    fun insert(record: WaterRecord)

    /** Both bounds are inclusive; the newest drink comes first. */
    @Query("SELECT * FROM water_record WHERE time >= :startTime AND time <= :endTime ORDER BY time DESC")
    fun queryByTime(startTime: Long, endTime: Long): List<WaterRecord>
}
