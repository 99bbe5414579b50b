/*
 * Room entity for the lesson table, keyed by id and also Serializable, so a whole Lesson can be
 * carried wherever Java serialization is used; CREATE_TABLE gives the matching SQL schema.
 */
package sharif.vocapower.data.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "lesson")
@Keep
data class Lesson(
    @PrimaryKey
    val id: String,
    val lessonName: String,
    val categoryName: String,
    val words: String,
    val frequency: String,
    val isEnabled: Boolean,
    val progress: Double
) : Serializable {
    companion object {
        /**
         * Boolean isEnabled is stored as INTEGER and Double progress as REAL, the column types
         * Room uses for these Kotlin types, so edits here must follow the field list.
         */
        const val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS lesson " +
                    "(id TEXT NOT NULL, " +
                    "lessonName TEXT NOT NULL, " +
                    "categoryName TEXT NOT NULL, " +
                    "words TEXT NOT NULL, " +
                    "frequency TEXT NOT NULL, " +
                    "isEnabled INTEGER NOT NULL, " +
                    "progress REAL NOT NULL, " +
                    "PRIMARY KEY(id))"
    }
}
