/*
 * Room row for the water table; Room generates waterId on insert while it is 0.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "water")
class WaterEntity {
    @PrimaryKey(autoGenerate = true)
    var waterId: Int = 0
    var amount: Int = 0
    var timestamp: Long = 0L
    var type: String = ""
    var label: String = ""
    var note: String = ""
    var category: String = ""
}
