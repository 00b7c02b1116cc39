/*
 * Describes the profession section of a form as a function applied to a GroupBuilder. It adds, in
 * order, an info paragraph, a label, a category dropdown and a profession dropdown fed from the
 * view model's profession store, speciality and profession-title inputs, and a submit button wired
 * to SubmitProfessionAction.
 */
package app.team.directory

import app.ui.form2.categoryDropdown
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.toDropdownOption
import fr.syvator.app.ui.team.profession.DefaultButtonAppearanceFactory
import fr.syvator.app.ui.team.profession.PlainParagraphAppearanceFactory
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import fr.syvator.app.ui.team.profession.SubmitProfessionAction
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import kotlinx.collections.immutable.persistentListOf

/**
 * isNextStep only chooses the button title, next step or save; the submit action is the same in
 * both cases.
 */
class ProfessionGroup(
    private val professionViewModel: ProfessionViewModel,
    private val isNextStep: Boolean
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        // This scope supplies professionStore; the profession options are mapped from the store's
        // current values each time the group is built.
        with(professionViewModel) {
            with(builder) {

                tag = "profession-group"

                +paragraph(appearance = { PlainParagraphAppearanceFactory() }).apply {
                    // The paragraph's value is a persistent list holding one string resource, the
                    // directory profession info text.
                    value = persistentListOf<StringResource>().addAll(
                        listOf(StringResource(R.string.team_settings_professional_information_directory_profession_info))
                    )
                }

                +label(text = StringResource(R.string.profession))

                +categoryDropdown(professionStore.professionsByCategory)

                +dropDown("profession", professionStore.professions.values.map { it.toDropdownOption() })

                // The speciality, then the profession title, each with its label and placeholder.
                +input(
                    "speciality",
                    label = StringResource(R.string.team_settings_professional_information_speciality_title),
                    placeholder = StringResource(R.string.team_settings_professional_information_speciality_placeholder),
                )

                +input(
                    "professionTitle",
                    label = StringResource(R.string.team_settings_professional_information_profession_title),
                    placeholder = StringResource(R.string.team_settings_professional_information_profession_title_placeholder),
                )

                +buttonField(
                    title = StringResource(if (isNextStep) R.string.team_settings_professional_information_next_step else R.string.team_settings_professional_information_save),
                    appearance = { DefaultButtonAppearanceFactory() },
                    onClick = SubmitProfessionAction(professionViewModel),
                )
            }
        }
    }
}
