/*
 * Returns the form definition as a FormBuilder lambda that adds seven groups in a fixed order.
 * These are confirmation, action choice, two configured groups, an action handler, the replan
 * group and a final configured group. The entity feeds the confirmation group, and replanMode
 * feeds the confirmation, selection and replan groups. The view model is shared by the handler,
 * replan and last groups.
 */
package app.pelbevan.planning

import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import app.forms.FormConfigurator
import app.forms.FormFieldConfigurer
import app.forms.GroupFieldsConfigurer
import app.ui.form2.FormActionHandler
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup

@Suppress("ktlint:standard:naming")
internal fun PelbeVanActionPlanningForm(
    entity: PelbeVanEntity,
    replanMode: Boolean,
    viewModel: PelbeVanActionPlanningViewModel
): FormBuilder.() -> Unit =

    {
        +group {
            // replanMode is passed as startVisible, so the end-of-cycle paragraph appears only in
            // replan mode.
            ConfirmationGroupBuilder(entity, replanMode).invoke(this)
        }

        +singleSelectionGroup {
            ActionSelectionGroup(replanMode).invoke(this)
        }

        +group {
            GroupFieldsConfigurer(1).invoke(this)
        }

        +singleSelectionGroup {
            FormFieldConfigurer(2).invoke(this)
        }

        +group {
            FormActionHandler(7, viewModel).invoke(this)
        }

        +group {
            // Appears after the selection group it reads through the "actionPlanning" tag.
            ReplanGroup(replanMode, viewModel).invoke(this)
        }

        +group {
            FormConfigurator(6, viewModel).invoke(this)
        }
    }
