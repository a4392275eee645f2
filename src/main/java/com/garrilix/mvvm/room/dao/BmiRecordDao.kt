/*
 * Room access to the bmi_record table: each insert adds one record, and queryAll reads them all
 * back.
 */
package com.garrilix.mvvm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import unnamed.BmiRecord

@Dao
interface BmiRecordDao {
    @Insert
    fun insert(record: BmiRecord)

    /** Every record, the newest first. */
    @Query("SELECT * FROM bmi_record ORDER BY time DESC")
    fun queryAll(): List<BmiRecord>
}
