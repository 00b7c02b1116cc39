package app.ui.form2

import androidx.compose.runtime.Composable

/** Creates a new [DefaultField] inside a composition. */
val DefaultFieldFactory: @Composable () -> DefaultField = { DefaultField() }
