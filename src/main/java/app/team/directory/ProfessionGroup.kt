package app.team.directory

import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import app.ui.form2.CategoryDropdowns
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.toDropdownOption
import fr.syvator.app.ui.team.profession.DefaultButtonAppearanceFactory
import fr.syvator.app.ui.team.profession.PlainParagraphAppearanceFactory
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import kotlinx.collections.immutable.persistentListOf

/**
 * Builds the profession form group; isNextStep only switches the button label between "next step"
 * and "save".
 */
class ProfessionGroup(
    private val professionViewModel: ProfessionViewModel,
    private val isNextStep: Boolean
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        with(professionViewModel) {
            with(builder) {

                tag = "profession-group"

                +paragraph(appearanceFactory = PlainParagraphAppearanceFactory).apply {
                    // Persistent lists are immutable, so addAll returns a new one-entry list that
                    // is then assigned to value.
                    value = persistentListOf<StringResource>().addAll(
                        listOf(StringResource(R.string.team_settings_professional_information_directory_profession_info))
                    )
                }

                +label(text = StringResource(R.string.profession))

                +CategoryDropdowns.categoryDropdown(builder, professionStore.categories)

                +dropDown("profession", professionStore.professions.values.map { it.toDropdownOption() })

                // The speciality input is attached through the profession title label.
                +input(
                    "professionTitle",
                    appearanceFactory = InputFieldHelpers.inputAppearance(
                        builder,
                        label(
                            text = LabelFieldHelpers.labelContent(
                                builder,
                                input(
                                    "speciality",
                                    appearanceFactory = InputFieldHelpers.inputAppearance(
                                        builder,
                                        label(text = StringResource(R.string.team_settings_professional_information_speciality_title)),
                                        R.string.team_settings_professional_information_speciality_placeholder,
                                    ),
                                ),
                                R.string.team_settings_professional_information_profession_title,
                            ),
                        ),
                        R.string.team_settings_professional_information_profession_title_placeholder,
                    ),
                )

                +buttonField(
                    label = StringResource(if (isNextStep) R.string.team_settings_professional_information_next_step else R.string.team_settings_professional_information_save),
                    appearanceFactory = DefaultButtonAppearanceFactory,
                    action = professionViewModel::onProfessionSaved,
                )
            }
        }
    }
}
