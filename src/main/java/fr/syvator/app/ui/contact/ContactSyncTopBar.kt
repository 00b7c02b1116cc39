package fr.syvator.app.ui.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The contact sync screen's bar: its title, and a back button that leaves the screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ContactSyncTopBar(activity: ContactSyncActivity) {
    TopAppBar(
        title = { Text(stringResource(R.string.contact_sync_description)) },
        navigationIcon = {
            IconButton(onClick = { activity.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
