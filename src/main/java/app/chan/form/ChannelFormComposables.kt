package app.chan.form

import androidx.compose.runtime.Composable
import v0.b_2
import z0.k8_2

object ChannelFormComposables {
    /**
     * A composable held as a value. It takes no arguments and passes null as the second argument.
     */
    val HospitalName: @Composable () -> Unit = {
        k8_2.b(b_2.a(), null)
    }
}
