/*
 * Runs one of four builder callbacks, chosen by the integer given at construction. Each casts its
 * argument to the builder or field it configures and returns Unit, and any value other than 0, 1
 * or 2 takes the last branch.
 */
package app.ui.callbacks

import androidx.navigation.NavOptionsBuilder
import module.FormLambda
import app.ui.screens.FormFieldConfigurer
import fr.syvator.app.ui.sharedfiles.FullWidthParagraphAppearance as ParagraphAppearanceProvider
import app.forms2.PopUpToConfigurer
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.fields.LabelField

/**
 * Shared implementation of several navigation and form builder callbacks; [value] selects which one runs.
 */
class FormSectionLambda(
    private val value: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (value) {
        // Pops the back stack up to the prescription home destination as part of this navigation.
        0 -> {
            (p1 as NavOptionsBuilder).popUpTo(
                R.id.prescription_home_fragment,
                PopUpToConfigurer(false),
            )
            Unit
        }

        // Only sets the group's tag; no fields are added.
        1 -> {
            (p1 as GroupBuilder).tag = "parent-entity"
            Unit
        }

        // The appearance lambda builds a new provider each time the form calls it.
        2 -> {
            with(p1 as GroupBuilder) {
                +paragraph(
                    tag = "running-label",
                    appearance = { ParagraphAppearanceProvider() },
                    init = FormFieldConfigurer(1),
                )
            }
            Unit
        }

        else -> {
            (p1 as LabelField).visibleCondition = Condition(
                arrayOf("contact-invitation-lastname"),
                { FormLambda(4)(it) as Boolean },
            )
            Unit
        }
    }
}
