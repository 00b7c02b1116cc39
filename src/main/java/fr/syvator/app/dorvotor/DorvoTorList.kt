/*
 * Renders the med-apps as a lazy column of rows. The list comes in as a parameter and both actions
 * go back out through the callbacks, so a toggled favourite only shows once the caller passes a
 * new list with the flag changed.
 */
package fr.syvator.app.dorvotor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.repository.MedApp

/**
 * The med-apps list DorvoTorFragment draws: one row per app (icon and title from the app's codes),
 * a tap opens it, the heart toggles it as a favourite.
 */
@Composable
fun DorvoTorList(
    state: List<MedApp>,
    contentPadding: PaddingValues,
    clickMedApp: (MedApp) -> Unit,
    toggleMedApp: (MedApp) -> Unit,
) {
    // The caller's contentPadding applies inside the scrolling area, so the first and last rows
    // can scroll past it rather than being clipped.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = contentPadding) {
        // No key is given, so rows are tracked by their position in the list rather than by app.
        items(state) { medApp ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { clickMedApp(medApp) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An app without a primaryCode shows no icon, and its title starts right after the
                // row padding.
                medApp.primaryCode?.let { Icon(painterResource(it), contentDescription = null) }
                // The title is the secondaryCode string resource when there is one; with a null
                // secondaryCode the raw appId code shows as is. weight(1f) gives the title the
                // width the icon and heart leave.
                Text(
                    medApp.secondaryCode?.let { stringResource(it) } ?: medApp.appId.code,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                )
                // The heart is its own button, so a tap on it toggles the favourite without also
                // opening the app through the row's click.
                IconButton(onClick = { toggleMedApp(medApp) }) {
                    Icon(
                        if (medApp.favorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
