package app.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icons of a labelled field's row ([LabelledFieldContent]), created once. */
object FieldIcons {

    /** The icon of the row's action button (a delete icon), drawn in the error colour. */
    val actionIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
    }
}
