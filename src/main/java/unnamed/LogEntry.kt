/*
 * Room entity for the log table; logId is generated on insert, and its default 0 means no id has
 * been assigned yet.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "log")
class LogEntry {

    @PrimaryKey(autoGenerate = true)
    var logId: Int = 0

    var isSuccess: Boolean = false
    var isRead: Boolean = false

    var type: String = ""
    /**
     * 次数
     */
    var count: Int = 0

    var timestamp: Long = 0
}
