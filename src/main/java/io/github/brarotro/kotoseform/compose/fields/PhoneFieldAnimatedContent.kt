/*
 * Builds the phone field's clear button for use inside an animated visibility scope. Tapping it
 * sets the field value to null. The clear icon is drawn by TrailingIconButtonContent with the same
 * colors, enabled, focus, hover and interaction values.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.fields.PhoneField

internal class PhoneFieldAnimatedContent(
    private val inputController: androidx.compose.foundation.text.input.TextFieldState,
    private val field: PhoneField,
    private val enabled: Boolean,
    private val colors: FieldColors,
    private val focused: Boolean,
    private val hovered: Boolean,
    private val interactionSource: InteractionSource,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Keyed on the text state and the field, so a different field gets a fresh lambda.
        // Clearing writes null rather than an empty string.
        val onClick = remember(inputController, field) {
            { field.value = null }
        }
        // The enabled flag both blocks clicks and is passed on so the icon picks its disabled
        // tint.
        IconButton(
            onClick = onClick,
            enabled = enabled,
        ) {
            TrailingIconButtonContent(colors, enabled, focused, hovered, interactionSource).invoke()
        }
    }
}
