/*
 * Provides the composition local for paddings, falling back to Paddings.Default when no provider
 * sets one.
 */
@file:JvmName("ThemeKt")

package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalKotosePaddings: ProvidableCompositionLocal<Paddings> = staticCompositionLocalOf { Paddings.Default }
