/*
 * Defines the Room entity for the quiz table, with one row per question holding its category,
 * lesson, options, answer and solved flag.
 */
package sharif.vocapower.data.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "quiz")
data class Quiz(
    val categoryName: String,
    val question: String,
    val options: String,
    val answer: String,
    val lessonName: String,
    val solved: Boolean
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    companion object {
        /**
         * Hand-written schema that matches the entity's fields; solved is stored as INTEGER
         * because SQLite has no boolean type.
         */
        const val CREATE_TABLE = ("CREATE TABLE IF NOT EXISTS quiz ("
                + "id INTEGER NOT NULL,"
                + " categoryName TEXT NOT NULL,"
                + " question TEXT NOT NULL,"
                + " options TEXT NOT NULL,"
                + " answer TEXT NOT NULL,"
                + " lessonName TEXT NOT NULL,"
                + " solved INTEGER NOT NULL,"
                + " PRIMARY KEY(id))")
    }
}
