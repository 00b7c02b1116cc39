/*
 * Boolean form field with a mutable label, drawn by the compose SwitchField across the full width
 * with the default horizontal padding. Values set from outside are accepted as a Boolean, as the
 * exact strings true and false, or as null.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings

import app.text.StringResource

import app.util.CodecLogUtils

public class SwitchField(
    tag: String? = null,
    defaultLabel: StringResource,
    public val appearance: @Composable () -> SwitchFieldAppearance = SwitchFieldAppearance.default,
) : Field<Boolean>(tag) {

    private val labelMutableState = mutableStateOf(defaultLabel)

    /**
     * Read-only view of the same state, so composables reading it recompose when label is set.
     */
    public val labelState: State<StringResource> = labelMutableState

    public var label: StringResource
        get() = labelMutableState.value
        set(value) {
            labelMutableState.value = value
        }

    /**
     * appearance() runs inside composition, so each recomposition picks up the current theme
     * values.
     */
    override var view: @Composable () -> Unit = {
        io.github.brarotro.kotoseform.compose.fields.SwitchField(
            field = this,
            appearance = rememberUpdatedState(appearance()).value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalKotosePaddings.current.defaultPadding),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun setBaseValue(value: Any?) {
        when (value) {
            // Any string other than exactly true or false, such as "True" or "1", matches no
            // branch and leaves the value unchanged without logging.
            null -> this.value = null
            is String -> when (value) {
                "true" -> this.value = true
                "false" -> this.value = false
            }
            is Boolean -> this.value = value
            else -> CodecLogUtils.logError("KF-SwitchField", "Invalid value: $value of type ${value.javaClass.simpleName}")
        }
    }
}
