package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One drink: what was drunk, the amount in ml, and when. */
@Entity(tableName = "water_record")
data class WaterRecord(
    val name: String,
    val amount: String,
    val time: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
