/*
 * Room DAO that updates any number of LogEntry rows, matched by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Update

@Dao
interface LogDao {

    @Update
    fun update(vararg entity: LogEntry)
}
