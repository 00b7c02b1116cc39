package fr.syvator.app.ui.chat.module.minedex

import fr.syvator.app.domain.entities.MineDexPatient
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.ValidationRule
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import java.util.WeakHashMap

/**
 * The rules each form builder was given by [addValidationRule] that no field has taken yet.
 */
private val pendingRules = WeakHashMap<FormBuilder, MutableList<ValidationRule.Field<Any?>>>()

/**
 * Adds [rule] to the next field this builder declares with [field] (the add-patient form gives
 * DoctorRequiredRule just before its doctor field).
 */
fun FormBuilder.addValidationRule(rule: ValidationRule.Field<Any?>) {
    pendingRules.getOrPut(this) { mutableListOf() }.add(rule)
}

/**
 * Declares a [MineDexFormField] tagged [tag], set up by [init], in a group of its own; the rules
 * given before it by [addValidationRule] apply to it.
 */
fun FormBuilder.field(tag: String, init: MineDexFormField.() -> Unit) {
    val field = MineDexFormField(tag).apply(init)
    pendingRules.remove(this)?.forEach { field.addRule(it) }
    +group { +field }
}

/**
 * `form[tag] = value`: sets the value of the form's field tagged [tag]; nothing happens when the
 * form has no such field.
 */
operator fun Form.set(tag: String, value: Any?) {
    getFieldByTag(tag)?.setBaseValue(value)
}

/**
 * The patient's alert threshold as the add-patient form's single threshold field holds it: the
 * first of the patient's thresholds, null when there is none.
 */
val MineDexPatient.threshold: Double?
    get() = thresholds.firstOrNull()?.value
