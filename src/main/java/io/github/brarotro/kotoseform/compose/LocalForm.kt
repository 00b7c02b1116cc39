package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import io.github.brarotro.kotoseform.Form

/**
 * The form of the screen being composed, for fields and modifiers that are not attached to one;
 * FormScreen's callers provide it.
 */
val LocalForm: ProvidableCompositionLocal<Form> = staticCompositionLocalOf { error("No Form provided through LocalForm") }
