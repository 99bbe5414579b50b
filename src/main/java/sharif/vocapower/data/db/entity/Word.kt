/*
 * Room entity for the words table, keyed by the word's name; the class is Serializable.
 */
package sharif.vocapower.data.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "words")
data class Word(
    @field:PrimaryKey
    var name: String,
    var meaning: String?,
    @field:ColumnInfo(name = "mnemonic") var meaningBangla: String? = "",
    var meaningHindi: String? = "",
    var isFavorite: Int = 0,
    var synonym: String? = ""
) : Serializable {
    /**
     * Returns a new Word holding the same field values.
     */
    fun copy(): Word = Word(name, meaning, meaningBangla, meaningHindi, isFavorite, synonym)
}
