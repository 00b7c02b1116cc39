/*
 * Form field that holds a LightUserFieldData and draws it with UserField, passing along the
 * captured onClick. The no-argument constructor builds a field with neither a click handler nor a
 * label.
 */
package app.hilt

import androidx.compose.runtime.Composable
import app.ui.form2.LightUserFieldData
import io.github.brarotro.kotoseform.Field
import timber.log.Timber

class LightUserDataField(
    onClick: (() -> Unit)?,
    label: String?
) : Field<LightUserFieldData>(label) {

    /**
     * Any other input, null included, logs an error and sets the value to null instead of
     * throwing.
     */
    override fun setBaseValue(value: Any?) {
        val isLightUserData = value is LightUserFieldData
        if (!isLightUserData) {
            Timber.e("Value must be a LightUserFieldData")
        }
        this.value = if (isLightUserData) value as LightUserFieldData else null
    }

    override var view: @Composable () -> Unit = {
        UserField(this, onClick)
    }

    constructor() : this(null, null)

}
