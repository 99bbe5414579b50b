/*
 * Maps one mnemonic both to a Room row in mnemonics and to a Firestore document whose ID fills id
 * via @DocumentId; defaults on every property give the no-argument constructor Firestore needs.
 */
package sharif.vocapower.data.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.firestore.DocumentId
import java.io.Serializable

@Entity(tableName = "mnemonics")
@Keep
data class Mnemonic(
    @PrimaryKey
    @get:DocumentId
    var id: String = "",
    var mnemonic: String? = "",
    var word:String?="",
    var uid: String? = "",
    var uname: String? = "",
    var photourl: String? = "",
    var isapproved:Boolean?=false,
    var avgRating:Double=0.0,
    var numberOfRatings:Int = 0
) : Serializable
