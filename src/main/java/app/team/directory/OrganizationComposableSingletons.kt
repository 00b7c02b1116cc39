package app.team.directory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Contents the organization cards share. */
object OrganizationComposableSingletons {
    /** The edit button's pencil; the button itself carries the meaning, so no description. */
    val editButtonContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.Edit, contentDescription = null)
    }
}
