/*
 * Room row for the drug table; Room generates drugId on insert while it is 0.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "drug")
class DrugEntity {
    @PrimaryKey(autoGenerate = true)
    var drugId: Int = 0
    var name: String = ""
    var quantity: Int = 0
    var description: String = ""
}
