package app.ui.form

import androidx.navigation.PopUpToBuilder
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ncbi.Authors
import fr.syvator.app.ui.account.information.HintLabelAppearance
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.title

/** Group builder and value callbacks; [caseIndex] selects which one runs. */
internal class PhoneGroupLambda(
    private val caseIndex: Int,
) : (Any?) -> Any {
    /**
     * Index 0 builds a label, 1 formats an author name, 2 does nothing, and any other index clears
     * the flag on the given PopUpToBuilder.
     */
    override fun invoke(value: Any?): Any =
        when (caseIndex) {
            0 -> {
                        val builder = value as GroupBuilder
                            // The title is tagged "phone-title-group". The label uses the hint
                            // appearance and shows its text only while PhoneTrustedCheck(0) allows
                            // it.
                            with(builder) {
                    +label(
                        label =
                            LabelFieldHelpers.addLabelField(
                                builder,
                                title(
                                    text =
                                        builder.setTagAndLabel(
                                            "phone-title-group",
                                            R.string.account_information_phones_label,
                                        ),
                                ),
                                R.string.account_information_empty_phone,
                            ),
                        appearance = HintLabelAppearance,
                        init = { visibleCondition = Condition(predicate = PhoneTrustedCheck(0)) },
                    )
                            }
                Unit
            }

            1 -> {
                        (
                    value as Authors
                        ).fullName
            }

            2 -> {
                // Does nothing on purpose: the input is ignored and Unit is returned.
                Unit
            }

            else -> {
                (value as PopUpToBuilder).inclusive = false
                Unit
            }
        }
}
