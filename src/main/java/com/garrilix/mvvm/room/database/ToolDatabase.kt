/*
 * Declares the Room database over the water and BMI record entities at schema version 1, with one
 * DAO getter per entity; ToolDatabase_Impl supplies the tables and both getters.
 */
package com.garrilix.mvvm.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garrilix.mvvm.room.dao.BmiRecordDao
import com.garrilix.mvvm.room.dao.WaterRecordDao
import unnamed.BmiRecord
import unnamed.WaterRecord

/** The tool mode's records: drinks and BMI calculations. */
@Database(entities = [WaterRecord::class, BmiRecord::class], version = 1, exportSchema = false)
abstract class ToolDatabase : RoomDatabase() {
    abstract fun waterRecordDao(): WaterRecordDao

    abstract fun bmiRecordDao(): BmiRecordDao
}
