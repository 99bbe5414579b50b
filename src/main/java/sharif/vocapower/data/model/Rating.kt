/*
 * User rating record for Firestore; defaults give a no-argument constructor, and @Exclude keeps
 * mnemonicId out of written fields.
 */
package sharif.vocapower.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import java.util.Date

@Keep
data class Rating(
    @get:Exclude
    val mnemonicId: String? = "",
    val userId: String? = "",
    val userName: String? = "",
    val rating:Double = 1.0,
    val timestamp: Date = Date()
)
