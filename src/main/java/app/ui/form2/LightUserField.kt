package app.ui.form2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.github.brarotro.kotoseform.Field
import timber.log.Timber

class LightUserField(
    key: String? = null,
    enabled: Boolean = true,
    onSelect: (() -> Unit)? = null,
    ) : Field<LightUserFieldData>(key) {
        /**
         * Backed by Compose state, so toggling it recomposes the field's view.
         */
        var enabled: Boolean by mutableStateOf(enabled)

        var onAction: () -> Unit = {}

        /** The card's click (the constructor's [onSelect] until set, as the ok-chimio role rows' PelbeVanFormUpdater sets it). */
        var onSelect: (() -> Unit)? = onSelect

        /** Follows [enabled]: the edit button shows only while it is true. */
        val enabledState2: State<Boolean> = derivedStateOf { this.enabled }

        override var view: @Composable () -> Unit = {
            FieldContent(this, this.onSelect)
        }

        override fun setBaseValue(value: Any?) {
            val isLightUser = value is LightUserFieldData
            if (!isLightUser) {
                Timber.w("Value must be a LightUserFieldData")
            }
            // A value of the wrong type clears the field to null instead of throwing; only the
            // warning above records it.
            this.value = if (isLightUser) value as LightUserFieldData else null
        }
    }
