/*
 * Holds one process-wide ToolDatabase in the file tool.db, built from the application context on
 * the first getDatabase call and shared after that.
 */
package com.garrilix.mvvm.room.manager

import androidx.room.Room
import com.garrilix.common.app.App
import com.garrilix.mvvm.room.database.ToolDatabase

object DatabaseManager {
    private val instance: ToolDatabase by lazy {
        Room.databaseBuilder(App.instance, ToolDatabase::class.java, "tool.db").build()
    }

    fun getDatabase(): ToolDatabase = instance
}
