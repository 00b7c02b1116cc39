/*
 * Describes one form field: its slug, type, display texts, nullable flags, options and default,
 * plus the conditions and attribute conditions that the form template functions prefix and
 * evaluate against answers keyed by slug.
 */
package fr.syvator.app.domain.entities.form

import fr.syvator.app.annotation.StrResQualifier
import app.text.StringResource

data class Field(
    val slug: String,
    val type: FieldType?,
    @StrResQualifier val title: StringResource? = null,
    val doctor: Boolean? = null,
    @StrResQualifier val placeholder: StringResource? = null,
    val disabled: Boolean? = null,
    val required: Boolean? = null,
    val options: List<Option>? = null,
    val conditions: StatementType? = null,
    val statements: StatementType? = null,
    val editable: Boolean? = null,
    val modelable: Boolean? = null,
    val rows: Int? = null,
    val default: Any? = null,
    val attrConditions: List<AttrCondition>? = null,
)
