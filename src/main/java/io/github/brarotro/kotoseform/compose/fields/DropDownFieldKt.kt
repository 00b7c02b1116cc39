/*
 * Renders a form dropdown bound to a DropDownField as a bordered, clickable box. The box shows the
 * selected option's label or the placeholder, an expand arrow, an optional clear button, and a
 * menu of the field's possible values. The local expanded flag drives both the menu and the
 * arrow's rotation. Clicking the box or the arrow toggles it, and picking an item calls
 * field.select and closes the menu. Border and icon colours follow the field's enabled, error and
 * warning states.
 */
@file:JvmName("DropDownFieldKt")

package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.animateBorderStrokeAsState
import io.github.brarotro.kotoseform.fields.DropDownField

@Composable
fun <T> DropdownField(
	field: DropDownField<T>,
	modifier: Modifier = Modifier,
	colors: FieldColors = FieldDefaults.fieldColors(),
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
	val possibleValuesState = field.possibleValuesState
	var expanded by remember { mutableStateOf(false) }
	// Arrow angle is 0 degrees while open, so ExpandLess points up, and 180 degrees while closed,
	// so it points down; the change is animated rather than instant.
	val animatedOrientation by animateFloatAsState(
		if (expanded) 0f else 180f, label = "animateIconOrientation"
	)
	// Fallback chain: selected option label, then placeholder, then an empty string when neither
	// exists.
	val fieldValue = field.selectedOption.value?.label?.resolveComposable()
		?: field.placeholder?.resolveComposableOrEmpty() ?: ""
	val isFieldEnabled = field.isEnabledState.value
	val hasError = field.hasErrorsState.value
	val warning = field.hasWarningsState.value
	// A disabled field with a selection counts as not filled, so its text gets textColor(false).
	val isFieldFilled = field.selectedOption.value != null && isFieldEnabled
	// Placeholder styling applies whenever nothing is selected, regardless of whether a
	// placeholder text exists.
	val textStyle = if (field.selectedOption.value == null) LocalTextStyle.current.merge(
		TextStyle(color = colors.placeholderColor(isFieldEnabled).value)
	)
	else LocalTextStyle.current.merge(
		TextStyle(
			color = colors.textColor(isFieldFilled).value
		)
	)
	val shape = MaterialTheme.shapes.extraSmall
	// Without errors the warning colours are used; with errors the given colours take over.
	val updatedColors = rememberUpdatedState(if (hasError) colors else FieldDefaults.warningFieldColors())
	// The error flag passed here merges errors and warnings, so either one gives the highlighted
	// border.
	val border by animateBorderStrokeAsState(
		isFieldEnabled, hasError || warning, interactionSource, updatedColors.value
	)
	// Clicks are ignored while the field is disabled; clipping to the same shape keeps the click
	// ripple inside the border.
	Box(
		modifier = modifier
			.border(border, shape)
			.clip(shape)
			.clickable(enabled = isFieldEnabled) { expanded = !expanded }
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Spacer(modifier = Modifier.width(8.dp))
			Text(
				fieldValue,
				modifier = Modifier.weight(1f),
				style = textStyle
			)
			// The arrow button handles its own clicks, so it toggles expanded itself as well as
			// the box.
			IconButton(onClick = { expanded = !expanded }, enabled = isFieldEnabled) {
				Icon(
					imageVector = Icons.Filled.ExpandLess,
					contentDescription = null,
					modifier = Modifier.rotate(animatedOrientation),
					tint = updatedColors.value.trailingIconColor(
						isFieldEnabled, hasError || warning, interactionSource
					).value
				)
			}
			// Clear button appears, animated, only for clearable fields that currently hold a
			// selection.
			AnimatedVisibility(field.isClearable && field.selectedOption.value != null) {
				IconButton(onClick = { field.clear() }, enabled = isFieldEnabled) {
					Icon(
						imageVector = Icons.Filled.Clear,
						contentDescription = null,
						tint = updatedColors.value.trailingIconColor(
							isFieldEnabled, hasError || warning, interactionSource
						).value
					)
				}
			}
		}
		// Tapping outside the menu closes it through onDismissRequest.
		DropdownMenu(
			expanded = expanded,
			onDismissRequest = { expanded = false },
		) {
			// One item per possible value in list order; an empty list yields an empty menu.
			possibleValuesState.value.forEach { value ->
				DropdownMenuItem(
					text = { Text(value.label.resolveComposableOrEmpty()) },
					onClick = {
						field.select(value); expanded = false
					}
				)
			}
		}
	}
}
