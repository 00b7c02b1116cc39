package app.ui.form2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fieldPadding

/**
 * Follows the password typed in the field above it and shows how many of [stateHolder]'s checks
 * that password meets.
 */
class TextInputField(tag: String? = null) : Field<String>(tag) {
    val stateHolder = ChipsUiState()

    fun setValue(value: String) {
        this.value = value
    }

    override var view: @Composable () -> Unit = {
        val chips = stateHolder.chipsFor(valueState.value.orEmpty())
        LinearProgressIndicator(
            progress = { chips.count { it.isSatisfied() }.toFloat() / chips.size },
            modifier = Modifier.fillMaxWidth().fieldPadding(),
        )
    }

    override fun setBaseValue(value: Any?) {
        this.value = value as? String
    }
}
