package fr.syvator.app.ui.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The string [id] read from the composition's resources (the same read as `app.chan.form.ComposeUtils.getString`). */
@Composable
@ReadOnlyComposable
fun getString(@StringRes id: Int): String = app.chan.form.ComposeUtils.getString(id)
