/*
 * Holds one composable that draws the filled Add icon with no content description.
 */
package app.chan.form

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon

object ChannelFormComposables {
    val HospitalName: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, null)
    }
}
