package io.github.brarotro.kotoseform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import io.github.brarotro.kotoseform.dsl.FieldDslMarker
import io.github.brarotro.kotoseform.fields.validation.BaseValidationErrorField
import java.lang.ref.WeakReference
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Base class of all Fields of a Form.
 */
@FieldDslMarker
public abstract class Field<ValueType>(
    tag: String?,
) : Element<ValidationRule.Field<ValueType>>(tag), FieldEvent {
    /**
     * The value of a Field.
     */
    public var value: ValueType? = null
        set(value) {
            // Assigning an equal value does nothing: no state update, callback, validation or
            // re-evaluation of dependents.
            if (field != value) {
                field = value
                valueStore.value = value
                onValueChange(value)
                // Existing errors or warnings force re-validation, so a field that was corrected
                // loses its errors even when its option would not validate on value change.
                if (shouldValidate(ValidationTriggerSource.VALUE_CHANGE, validationOption) || hasErrorsOrWarnings) {
                    validate(ValidationTriggerSource.VALUE_CHANGE, includeHidden = false)
                }
                // Dependent Elements are looked up by tag, so an untagged field never re-evaluates
                // other Elements.
                tag?.let { tag ->
                    form?.onFieldValueChange(tag, value)
                    form?.enabledMap?.get(tag)?.forEach { it.evaluateEnabled() }
                    form?.visibilityMap?.get(tag)?.forEach { it.evaluateVisibility() }
                    form?.customConditionMap?.get(tag)?.forEach {
                        it.evaluateCustomCondition()
                    }
                }
            }
        }

    public abstract fun setBaseValue(value: Any?)
    private var parentRef: WeakReference<Group?> = WeakReference(null)

    /**
     * Starts as null, because value is still null here. The setter keeps it in sync after that.
     */
    private val valueStore = mutableStateOf(value)

    /**
     * [State] of the Value of a Field.
     */
    public val valueState: State<ValueType?> get() = valueStore

    /**
     * The lambda function of a Field which runs when a value changes.
     */
    public var onValueChange: (ValueType?) -> Unit = {}

    /**
     * The composable View of a Field.
     */
    public abstract var view: @Composable () -> Unit

    private val parentErrorStore = mutableStateOf<List<ValidationError>>(emptyList())

    /**
     * The [State] error which is shared between the parent and the field.
     */
    public val parentErrorState: State<List<ValidationError>> get() = parentErrorStore

    /**
     * The errors which are shared between the parent and the field.
     */
    public val parentErrors: List<ValidationError> get() = parentErrorStore.value

    /**
     * The parent Group of a Field.
     */
    public val parent: Group? get() = parentRef.get()

    /**
     * The index of a Field in a Group.
     */
    public val indexInGroup: Int get() = parent?.fields?.indexOf(this) ?: -1

    /**
     * If the Field is a BaseValidationErrorField or not.
     */
    public val isErrorField: Boolean get() = this is BaseValidationErrorField

    override fun evaluateEnabled() {
        // A disabled parent overrides the field's own isEnabledCondition.
        if (parent?.isEnabled == false) {
            setEnabled(false)
            return
        }

        super.evaluateEnabled()
    }

    override fun evaluateVisibility() {
        // A hidden parent hides the field whatever its own condition says. In this case the parent
        // is not notified.
        if (parent?.isVisible == false) {
            setVisibility(false)
            return
        }

        super.evaluateVisibility()

        parent?.onFieldVisibilityChanged(this)
    }

    override fun onValueChanged() {
        // nothing to do here
    }

    override fun onParentValidationChanged(errors: List<ValidationError>) {
        parentErrorStore.value = errors
    }

    /**
     * This method will remove a Field from the parent Group.
     */
    public fun remove(reload: Boolean = false) {
        parent?.removeField(
            field = this,
            reload = reload,
        )
    }

    public fun setParent(value: Group?) {
        parentRef.clear()
        parentRef = WeakReference(value)
        // Takes the new parent's current errors at once; a null parent clears them.
        parentErrorStore.value = value?.errors ?: emptyList()
    }

    /**
     * The implemented abstract validation method of Elements.
     * This sets all the validation errors in an Element.
     */
    override fun validate(
        triggerSource: ValidationTriggerSource,
        includeHidden: Boolean,
    ): ImmutableList<ValidationError> {
        // A skipped validation returns an empty list but leaves the stored errors unchanged.
        return if (shouldValidate(triggerSource, validationOption) && (isVisible || includeHidden)) {
            val errorCount = errors.size
            val newErrors =
                rules
                    .mapNotNull { rule ->
                        rule.isValid(value)
                    }
            setValidationErrors(newErrors, triggerSource)
            // The parent is told when old errors may have just cleared, or when new errors appear
            // outside a form-wide run.
            if (errorCount != 0 || (newErrors.isNotEmpty() && triggerSource != ValidationTriggerSource.FORM)) {
                parent?.updateFieldErrors(this)
            }
            newErrors.toImmutableList()
        } else {
            return persistentListOf()
        }
    }

    /**
     * The parent is set first so the evaluations in wasAddedToForm see its enabled and visible
     * state. The form is hooked up only if the group already has one.
     */
    internal fun wasAddedToGroup(group: Group) {
        setParent(group)
        group.form?.let(::wasAddedToForm)
    }
}
