package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable
import app.text.StringResource

/** The text as the current configuration resolves it. */
@Composable
internal fun StringResource.asString(): String = resolve()
