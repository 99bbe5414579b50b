package sharif.vocapower.data.model

import androidx.annotation.Keep
import java.util.Date

/**
 * Every parameter has a default; timestamp defaults to creation time.
 */
@Keep
data class Rating(
    @get:m.d.c.o.g
    val mnemonicId: String? = "",
    val userId: String? = "",
    val userName: String? = "",
    val rating:Double = 1.0,
    val timestamp: Date = Date()
)
