package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The sort screen: a bar that closes it (a cancel, no sort sent back), over the offered sort values
 * as [SortScaffoldContent] lists them; picking one sends it back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortContent(activity: SortActivity) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(activity.screenTitle) },
                navigationIcon = {
                    IconButton(onClick = { SortActivity.finishWithSort(activity, null) }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        SortScaffoldContent(activity, padding)
    }
}
