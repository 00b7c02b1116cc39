/*
 * Renders an icon button that closes the filter activity by calling finishWithResult with null
 * data.
 */
package fr.syvator.app.ui.search

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.ui.search.FilterScreenComposables

@Composable
fun CloseIconContent(activity: FilterActivity) {
    IconButton(
        onClick = { activity.finishWithResult(data = null) },
        content = FilterScreenComposables.closeIconLambda,
    )
}
