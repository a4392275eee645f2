/*
 * Room DAO that updates any number of DrugEntity rows, matched by primary key.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Update

@Dao
interface DrugDao {

    @Update
    fun update(vararg entity: DrugEntity)
}
