package layout

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Closing group of the conference creation form (kind 6, after the documents and before the submit
 * button). No source says what it holds, whatever the kind: the group is left empty (README, "Known gaps").
 */
class FormSectionLambda(@Suppress("unused") private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) = Unit
}
