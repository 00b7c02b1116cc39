package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import app.ui.search.FilterScreenComposables

/** The label of the filter screen's apply button. */
@Composable
fun FilterApplyButtonContent() {
    Row(content = FilterScreenComposables.applyButtonLambda)
}
