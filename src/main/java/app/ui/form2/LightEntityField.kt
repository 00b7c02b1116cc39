/*
 * Form field holding a LightEntity, with an observable expanded flag and a click callback, drawn
 * by CardContentLambda.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import fr.syvator.app.domain.entities.LightEntity
import io.github.brarotro.kotoseform.Field

class LightEntityField(expanded: Boolean = true) : Field<LightEntity>(null) {
    val expandedState  = mutableStateOf(expanded)
    override fun setBaseValue(value: Any?) {
        // Any value that is not a LightEntity becomes null.
        this.value = value as? LightEntity?
    }
    var onClick: () -> Unit = {}
    override var view: @Composable (() -> Unit) = {
        CardContentLambda(
            owner = this,
        )
    }

}
