package patient.survey

import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The created survey's status form (SurveyFormBuilder) as sections of rows inside a kotoseform
 * group: `section { elements { list { ... } } }` adds each row to the group, in order.
 */
fun GroupBuilder.section(init: SurveySection.() -> Unit) {
    SurveySection(this).init()
}

class SurveySection(private val group: GroupBuilder) {

    fun elements(init: SurveyElements.() -> Unit) {
        SurveyElements(group).init()
    }
}

class SurveyElements(private val group: GroupBuilder) {

    /** Adds a status row ([ListElement]) built from what [init] sets. */
    fun list(init: ListElementBuilder.() -> Unit) {
        group.unaryPlus(ListElementBuilder().apply(init).build())
    }
}

class ListElementBuilder {
    var loading: Boolean = false
    var type: ListElement.Type? = null
    var listId: String? = null
    var label: PlText? = null

    fun build(): ListElement = ListElement(listId, type, loading, label)
}
