/*
 * Rewrites lists of form fields and evaluates their conditions against a map of answers keyed by
 * slug. addSlugPrefix renames fields together with the slugs their conditions reference, and
 * switchToRadio turns switches into yes/no radios. evaluateStatement walks a StatementType tree
 * recursively, and evaluateAttrCondition uses it to pick which attribute values apply.
 */
package fr.syvator.app.domain.entities.form

import fr.syvator.app.R
import app.text.StringResource

/**
 * Only Statement entries carry a slug, so And and Or separators pass through unchanged while lists
 * are rewritten recursively.
 */
private fun StatementType.addSlugPrefix(prefix: String): StatementType =
    when (this) {
        is StatementType.And -> this

        is StatementType.Or -> this

        is StatementType.Statement -> copy(slug = prefix + slug)

        is StatementType.StatementList ->
            copy(statements = statements.map { it.addSlugPrefix(prefix) })
    }

/**
 * Condition slugs get the same prefix as field slugs, so conditions keep matching the renamed
 * fields; e.g. prefix "a." turns "x" into "a.x".
 */
fun List<Field>.addSlugPrefix(prefix: String): List<Field> =
    map {
        it.copy(
            slug = prefix + it.slug,
            conditions = it.conditions?.addSlugPrefix(prefix),
            statements = it.statements?.addSlugPrefix(prefix),
            attrConditions = it.attrConditions?.map { condition -> condition.copy(conditions = condition.conditions.addSlugPrefix(prefix)) },
        )
    }

fun List<Field>.switchToRadio(): List<Field> =
    map {
        if (it.type == FieldType.Switch) {
            // Any options the switch had are replaced by the yes and no pair.
            it.copy(
                type = FieldType.Radio,
                options = listOf(
                    Option(
                        slug = "true",
                        title = StringResource(R.string.form_template_field_option_yes),
                        value = "X",
                    ),
                    Option(
                        slug = "false",
                        title = StringResource(R.string.form_template_field_option_no),
                        value = "X",
                    ),
                ),
            )
        } else {
            it
        }
    }

fun evaluateAttrCondition(
    conditions: List<AttrCondition>,
    values: Map<String, Any?>,
): Map<String, Boolean?> =
    conditions.associate {
        // A condition that is not true leaves the attribute mapped to null; with duplicate
        // attribut names the last entry wins.
        if (evaluateStatement(it.conditions, values).value == true) {
            it.attribut to it.value
        } else {
            it.attribut to null
        }
    }

fun evaluateStatement(statementType: StatementType, values: Map<String, Any?>): StatementEval =
    when (statementType) {
        is StatementType.And -> StatementEval(value = true)

        is StatementType.Or -> StatementEval(or = true)

        is StatementType.Statement ->
            if (values[statementType.slug] == statementType.value) {
                // A missing key reads as null, so it matches only a null value; inverse defaults
                // to false, e.g. inverse true turns a match into false and a mismatch into true.
                StatementEval(value = !(statementType.inverse ?: false))
            } else {
                StatementEval(value = statementType.inverse == true)
            }

        is StatementType.StatementList -> {
            // An Or entry closes a group of and-ed statements; the list is true as soon as one group is true.
            var result = true
            for (statement in statementType.statements) {
                val eval = evaluateStatement(statement, values)

                if (eval.value == false) {
                    result = false
                }

                if (eval.or == true) {
                    if (result) {
                        return StatementEval(value = true)
                    } else {
                        result = true
                    }
                }
            }
            StatementEval(value = result)
        }
    }
