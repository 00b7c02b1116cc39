/*
 * Draws the filter screen's clear button in the theme's error color with no elevation, and tapping
 * it calls clearFilters on the activity.
 */
package fr.syvator.app.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.search.FilterScreenComposables

class FilterClearButtonContent(private val activity: FilterActivity) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Remembering the method reference keeps the same onClick across recompositions until the
        // activity changes.
        val onClick = remember(activity) { activity::clearFilters }
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error),
            elevation = null,
            content = FilterScreenComposables.clearButtonLambda
        )
    }
}
