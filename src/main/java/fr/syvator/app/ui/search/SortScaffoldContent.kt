package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SortScaffoldContent(activity: SortActivity, paddingValues: PaddingValues) =
  LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = paddingValues) {
    // No key is given, so rows are identified by position within the sort values.
    items(activity.sortListItems()) { option -> SortOptionContent(activity, option) }
  }
