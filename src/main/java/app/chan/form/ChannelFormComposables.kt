package app.chan.form

import androidx.compose.runtime.Composable
import v0.b_2
import androidx.compose.material3.IconKt

object ChannelFormComposables {
    /**
     * A composable held as a value. It takes no arguments and passes null as the second argument.
     */
    val HospitalName: @Composable () -> Unit = {
        IconKt.Icon(b_2.a(), null)
    }
}
