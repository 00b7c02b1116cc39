/*
 * Supplies the content of an add button as a composable row lambda: a filled plus icon with no
 * content description, then the localized add label.
 */
package team.ums

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

internal val AddButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Add, null)
    Text(stringResource(R.string.add))
}
