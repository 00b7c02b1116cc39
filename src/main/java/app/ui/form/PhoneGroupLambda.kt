package app.ui.form

import app.nav.destinations.k1_2
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ncbi.Authors
import fr.syvator.app.domain.entities.ncbi.NcbiDetails
import fr.syvator.app.ui.account.information.HintLabelAppearance
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.title

/** Group builder and value callbacks; [caseIndex] selects which one runs. */
internal class PhoneGroupLambda(
    private val caseIndex: Int,
) : (Any?) -> Any {
    /**
     * Index 0 builds a label, 1 formats an author name, 2 does nothing, and any other index clears
     * the flag on the given k1_2.
     */
    override fun invoke(value: Any?): Any =
        when (caseIndex) {
            0 -> {
                        val builder = value as GroupBuilder
                            // The title is tagged "phone-title-group". The label uses the hint
                            // appearance and shows its text only while PhoneLabelLambda(0) allows
                            // it.
                            with(builder) {
                    +label(
                        text =
                            LabelFieldHelpers.addLabelField(
                                builder,
                                title(
                                    text =
                                        FormHelpers.setTagAndLabel(
                                            builder,
                                            "\$this\$group",
                                            "phone-title-group",
                                            R.string.account_information_phones_label,
                                        ),
                                ),
                                R.string.account_information_empty_phone,
                            ),
                        appearance = HintLabelAppearance,
                        condition = PhoneLabelLambda(0),
                    )
                            }
                Unit
            }

            1 -> {
                        NcbiDetails.authorFullName(
                    value as Authors,
                        )
            }

            2 -> {
                // Does nothing on purpose: the input is ignored and Unit is returned.
                Unit
            }

            else -> {
                (value as k1_2).a = false
                Unit
            }
        }
}
