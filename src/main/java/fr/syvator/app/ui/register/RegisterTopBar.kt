package fr.syvator.app.ui.register

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * The register flow's bar: its back button goes back one step, or leaves the flow (finishes the
 * activity) from its first destination. currentEntry makes the bar follow every navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RegisterTopBar(
    navController: NavHostController,
    currentEntry: State<NavBackStackEntry?>,
    activity: Activity,
    startDestination: Any,
) {
    val atStart = currentEntry.value == null || navController.previousBackStackEntry == null
    TopAppBar(
        title = { Text("") },
        navigationIcon = {
            IconButton(onClick = { if (atStart || !navController.popBackStack()) activity.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
