/*
 * Copies the current entity's name into the form's "newTeamName" input field, and does nothing
 * when the entity is null or that field is missing or is not an InputField.
 */
package app.ui.actions

import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.Entity
import io.github.brarotro.kotoseform.fields.InputField

class CareTeamNameCoroutine(private val viewModel: CareTeamViewModel, private val entityState: State<Entity?>) { /* synthetic */
    suspend fun run() {
        if (entityState.value != null) {
            val field = viewModel.form.getFieldByTag("newTeamName") as? InputField
            if (field != null) {
                field.value = entityState.value?.name
            }
        }
    }
}
