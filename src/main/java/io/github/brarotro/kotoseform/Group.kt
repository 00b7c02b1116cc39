/*
 * Keeps an ordered list of fields for one group and places each field's validation error entries
 * directly after that field. Adding, removing and revalidating all work on fieldList, and
 * collectErrorFields depends on a field's error entries being a run right behind it with a
 * matching elementKey. Group validate rebuilds the list: it strips all error entries, revalidates
 * the fields, and then puts back each field followed by its non-silent errors, with group errors
 * at the end. The form is told about every removed entry and reloads when asked.
 */
package io.github.brarotro.kotoseform

import io.github.brarotro.kotoseform.fields.validation.BaseValidationErrorField
import io.github.brarotro.kotoseform.fields.validation.ValidationErrorField
import io.github.brarotro.kotoseform.fields.validation.ValidationErrorGroupField
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

public open class Group @JvmOverloads public constructor(
    tag: String? = null,
) : Element<ValidationRule.Group>(tag) {
    private val fieldList: ArrayList<Field<*>> = ArrayList()

    // Returns the nearest non-error field in front of the given error field.
    private fun findPrecedingField(field: Field<*>): Field<*>? {
        // A non-error field, or an error entry at index 0, yields null, so callers only get a
        // field when idx points into a run of error entries.
        if (field.isErrorField) {
            val idx = fieldList.indexOf(field)
            if (idx > 0) {
                for (i in (idx - 1) downTo 0) {
                    if (!fieldList[i].isErrorField) {
                        return fieldList[i]
                    }
                }
            }
        }
        return null
    }

    /**
     * Example: with [A, errA1, errA2, B] and idx 2, A is found; if A has errors or warnings, errA1
     * and errA2 are removed, X is inserted at 1 to give [A, X, B], and A is revalidated. Otherwise
     * X goes in at idx. An idx of -1 finds nothing and appends.
     */
    public fun addField(idx: Int, field: Field<*>, skipGroupValidation: Boolean = true, reload: Boolean = false) {
        var precedingField = fieldList.getOrNull(idx)
        if (precedingField != null) {
            precedingField = findPrecedingField(precedingField)
        }
        val shouldValidatePreceding = precedingField != null && precedingField.hasErrorsOrWarnings
        if (shouldValidatePreceding) {
            removeFields(collectErrorFields(precedingField!!), true)
        }
        // The index is looked up again because the removal just shifted positions.
        val insertIdx = if (shouldValidatePreceding) fieldList.indexOf(precedingField) + 1 else idx
        insertFields(insertIdx, listOf(field), skipGroupValidation, reload)
        if (shouldValidatePreceding && precedingField != null) {
            precedingField.validate(ValidationTriggerSource.FORM, false)
        }
    }

    public fun addField(field: Field<*>, skipGroupValidation: Boolean = true, reload: Boolean = false) {
        insertFields(-1, listOf(field), skipGroupValidation, reload)
    }

    public fun addFields(fields: Collection<Field<*>>, skipGroupValidation: Boolean = true, reload: Boolean = false) {
        insertFields(-1, fields, skipGroupValidation, reload)
    }

    /**
     * Uses the same placement as the single-field addField, for a whole collection in order.
     */
    public fun addFields(idx: Int, fields: Collection<Field<*>>, skipGroupValidation: Boolean = true, reload: Boolean = false) {
        var precedingField = fieldList.getOrNull(idx)
        if (precedingField != null) {
            precedingField = findPrecedingField(precedingField)
        }
        val shouldValidatePreceding = precedingField != null && precedingField.hasErrorsOrWarnings
        if (shouldValidatePreceding) {
            removeFields(collectErrorFields(precedingField!!), true)
        }
        val insertIdx = if (shouldValidatePreceding) fieldList.indexOf(precedingField) + 1 else idx
        insertFields(insertIdx, fields, skipGroupValidation, reload)
        if (shouldValidatePreceding && precedingField != null) {
            precedingField.validate(ValidationTriggerSource.FORM, false)
        }
    }

    // Collects the error fields of the given field that directly follow it.
    private fun collectErrorFields(forField: Field<*>): ArrayList<Field<*>> {
        var idx = fieldList.indexOf(forField)
        val errorFields = ArrayList<Field<*>>()
        // A field that is not in the group has no error entries.
        if (idx == -1) {
            return errorFields
        }
        // Scanning stops at the first entry that is not a ValidationErrorField with forField's
        // key, so only the unbroken run is collected.
        while (idx + 1 <= fieldList.lastIndex) {
            val errorField = fieldList[idx + 1]
            if (errorField is ValidationErrorField && errorField.elementKey == forField.key) {
                errorFields.add(errorField)
            } else {
                return errorFields
            }
            idx++
        }
        return errorFields
    }

    /**
     * An idx of -1 appends. Fields with ValidationOption.ALWAYS are validated at once, and each
     * error becomes an entry placed right after its field.
     */
    private fun insertFields(idx: Int, fields: Collection<Field<*>>, skipGroupValidation: Boolean, reload: Boolean) {
        val fieldsWithErrorFields = fields.flatMap { field ->
            buildList {
                add(field)
                if (field.validationOption == ValidationOption.ALWAYS) {
                    val fieldErrors = field.validate(ValidationTriggerSource.FORM, false)
                    if (fieldErrors.isNotEmpty()) {
                        addAll(fieldErrors.map { ValidationErrorField(elementKey = field.key, error = it.error) })
                    }
                }
            }
        }
        if (idx != -1) {
            fieldList.addAll(idx, fieldsWithErrorFields)
        } else {
            fieldList.addAll(fieldsWithErrorFields)
        }
        // The list is changed first, then group validation and reload run, and only then does each
        // new entry get wasAddedToGroup.
        onFieldsAdded(idx, fieldsWithErrorFields, skipGroupValidation, reload)
        fieldsWithErrorFields.forEach { field ->
            field.wasAddedToGroup(this)
        }
    }

    /**
     * Every entry, error entries included, is reported to the form before the list is emptied;
     * without a form it only clears.
     */
    public open fun clear(reload: Boolean = false) {
        fieldList.forEach {
            form?.elementWasRemoved(it, reload)
        }
        fieldList.clear()
    }

    protected fun onFieldsAdded(idx: Int, fields: Collection<Field<*>>, skipGroupValidation: Boolean = true, reload: Boolean = false) {
        // skipGroupValidation defaults to true, and a group with no rules is never validated here.
        if (!skipGroupValidation && rules.isNotEmpty()) {
            validate(ValidationTriggerSource.FORM, false)
        }
        if (reload) {
            form?.reload()
        }
    }

    public override fun evaluateEnabled() {
        super.evaluateEnabled()
        fieldList.forEach { field ->
            field.evaluateEnabled()
        }
    }

    public override fun evaluateVisibility() {
        super.evaluateVisibility()
        fieldList.forEach { field ->
            field.evaluateVisibility()
        }
    }

    /**
     * Returns a copy, so later changes to the group are not seen through it.
     */
    public val fields: ImmutableList<Field<*>> get() = fieldList.toImmutableList()

    /**
     * Gives -1 when there is no form or the group is not among its groups.
     */
    public val indexInForm: Int get() = form?.groups?.indexOf(this) ?: -1

    public fun onFieldVisibilityChanged(field: Field<*>) {
        val errorFieldsOfField = collectErrorFields(field)
        errorFieldsOfField.forEach {
            // Each error entry gets a Condition built from the field's isVisible at the time of
            // the call.
            it.isVisibleCondition = Condition(field.isVisible)
        }
    }

    public fun removeField(field: Field<*>, reload: Boolean = false) {
        // Error entries are collected before removal because finding them needs the field's
        // position; the set removes duplicates.
        val fieldsToRemove = (collectErrorFields(field) + field).toSet()
        fieldList.removeAll(fieldsToRemove)
        fieldsToRemove.forEach { field ->
            form?.elementWasRemoved(field, reload)
        }
    }

    public fun removeFields(fields: Collection<Field<*>>, reload: Boolean = false) {
        // Fields that are not in the group are ignored; each remaining field brings its trailing
        // error entries.
        val fieldsToRemove = fields.filter { fieldList.contains(it) }.flatMap {
            collectErrorFields(it) + it
        }.toSet()
        fieldList.removeAll(fieldsToRemove)
        fieldsToRemove.forEach { field ->
            form?.elementWasRemoved(field, reload)
        }
    }

    /**
     * Example: with [A, errA, B], errA is removed to give [A, B]; if A is visible, new entries go
     * in at 1 to give [A, newErr, B]. addFields finds B at that index, which is not an error
     * entry, so it inserts at exactly idx + 1.
     */
    public fun updateFieldErrors(field: Field<*>, reload: Boolean = true) {
        val errorsToRemove = collectErrorFields(field)
        removeFields(errorsToRemove, true)
        if (field.isVisible) {
            val errors = field.errors.filter { !it.isSilent }.map { ValidationErrorField(elementKey = field.key, error = it.error, asWarning = it.asWarning) }
            val idx = fieldList.indexOf(field)
            if (idx != -1) {
                addFields(idx + 1, errors, reload = reload)
            }
        }
    }

    /**
     * Holds the group rule failures from the last validate call.
     */
    internal var groupErrors: ImmutableList<ValidationError> = persistentListOf()
        private set

    override fun wasAddedToForm(form: Form) {
        super.wasAddedToForm(form)
        // Goes through the fields snapshot, so error entries are registered with the form as well.
        fields.forEach { field ->
            field.wasAddedToForm(form)
        }
    }

    override fun validate(triggerSource: ValidationTriggerSource, includeHidden: Boolean): ImmutableList<ValidationError> {
        return validate(triggerSource, false, includeHidden)
    }

    public fun validate(triggerSource: ValidationTriggerSource, skipFieldValidation: Boolean = false, includeHidden: Boolean): ImmutableList<ValidationError> {
        // Only the count is compared, so a different set of the same size does not count as a
        // change.
        val groupErrorAmount = groupErrors.size
        // When validation is not due, or the group is hidden and hidden fields are excluded, the
        // group errors are cleared.
        groupErrors = if (shouldValidate(triggerSource, validationOption) && (isVisible || includeHidden)) {
            rules.mapNotNull { rule ->
                rule.isValid()
            }.toImmutableList()
        } else {
            persistentListOf()
        }
        val errorAmountChanged = groupErrorAmount != groupErrors.size
        // Each error entry is told to remove itself before the list is cleared and rebuilt.
        fieldList.filterIsInstance<BaseValidationErrorField<*>>().forEach { it.remove() }
        val fields = fieldList.filterNot { it is BaseValidationErrorField }
        fieldList.clear()
        // With field validation skipped, the field errors passed on are empty, but the rebuild
        // below still uses each field's existing errors.
        val errors = if (!skipFieldValidation) {
            fields.flatMap { field ->
                field.validate(triggerSource, includeHidden)
            }
        } else {
            emptyList()
        }
        setValidationErrors(errors + groupErrors, triggerSource)
        // Example: for fields [A, B], where A has a silent e1 and a normal e2 and the group has
        // g1, the result is [A, entry(e2), B, groupEntry(g1)].
        val fieldsWithErrorFields = fields.flatMap { field ->
            listOf(field).let { list ->
                if (field.isVisible || includeHidden) {
                    list + field.errors.filter { !it.isSilent }.map {
                        ValidationErrorField(elementKey = field.key, error = it.error, asWarning = it.asWarning)
                    }
                } else {
                    list
                }
            }
        } + groupErrors.filter { !it.isSilent }.map {
            ValidationErrorGroupField(elementKey = key, error = it.error, asWarning = it.asWarning)
        }
        fieldList.addAll(fieldsWithErrorFields)
        // Only error entries get wasAddedToGroup, because the fields were already registered;
        // every entry is told about the group errors when their count changed.
        fieldsWithErrorFields.forEach { field ->
            (field as? BaseValidationErrorField<*>)?.wasAddedToGroup(this)
            if (errorAmountChanged) {
                field.onParentValidationChanged(groupErrors)
            }
        }

        // Validations triggered by FORM, such as those from onFieldsAdded, do not reload the form
        // here.
        if (triggerSource != ValidationTriggerSource.FORM) {
            form?.reload()
        }
        // Returns the element's errors property, not the local list.
        return this.errors
    }
}
