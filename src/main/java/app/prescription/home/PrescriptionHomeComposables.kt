/*
 * Holds two fixed composable icon lambdas for reuse. ProgressIndicatorContent draws the filled Add
 * icon at its default size and tint. EyeIconContent draws the eye-on drawable at 24 dp, tinted
 * with the theme's primary color. Neither sets a content description, so screen readers skip both.
 */
package app.prescription.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

object PrescriptionHomeComposables {
    val ProgressIndicatorContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null
        )
    }

    val EyeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.pl_icon_eye_on),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
