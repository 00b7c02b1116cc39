/*
 * Adapts a plain three-argument call to row content: a 20 dp folder icon followed by the
 * handle-series label. It is registered as a composable lambda instance in
 * PrescriptionComposables.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import kotlin.Unit
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object HandleSeriesContent : Function3<Any?, Any?, Any?, Any?> {
    // The image and the label in plain Compose, whose skipping the Compose compiler writes.
    private val content: @Composable RowScope.() -> Unit = {
            val modifier = androidx.compose.ui.Modifier.Companion
            Icon(painterResource(R.drawable.folder_managed_48dp), null, modifier.size(20.dp))
            Text(stringResource(R.string.prescription_form_handle_series))
    }

    /**
     * Arguments come in a fixed order: RowScope, then Composer, then the change flags. Other types
     * make the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The receiver is only checked here. It is then passed on as content's RowScope.
        p1 as RowScope
        val composer = p2 as Composer
        // Compose's change flags, which are forwarded to content without change.
        val changed = (p3 as Number).toInt()
        (content as ComposableLambda).invoke(p1, composer, changed)
        return Unit
    }
}
