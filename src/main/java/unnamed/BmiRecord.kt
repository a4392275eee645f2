package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One BMI calculation: the weight in 斤, the BMI, and when. */
@Entity(tableName = "bmi_record")
data class BmiRecord(
    val weight: String,
    val bmi: Float,
    val time: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
