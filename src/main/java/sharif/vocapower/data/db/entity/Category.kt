/*
 * Room entity for the category table, with one row per id and every column stored as non-null
 * text; the companion's CREATE_TABLE spells out the same schema in SQL.
 */
package sharif.vocapower.data.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
@Keep
data class Category(
    @PrimaryKey
    val id: String,
    val name: String,
    val type: String,
    val solved: String,
    val scores: String
) {
    companion object {
        /**
         * Column names, types, NOT NULL flags and the primary key must match the fields above, or
         * Room's table validation will reject the table.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS category " +
                "(id TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "type TEXT NOT NULL, " +
                "solved TEXT NOT NULL, " +
                "scores TEXT NOT NULL, " +
                "PRIMARY KEY(id))"
    }
}
