package app.designsystem

import androidx.compose.runtime.Composable

/** This text in the theme's label box (app.form.pager's labelText), as the prescriber search's error. */
@Composable
fun String.labelText() = app.form.pager.labelText(this)
