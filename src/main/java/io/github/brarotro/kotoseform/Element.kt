package io.github.brarotro.kotoseform

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import io.github.brarotro.kotoseform.dsl.FormDslMarker
import io.github.brarotro.kotoseform.dsl.GroupDslMarker
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Base class of all Elements of a Form.
 */
@FormDslMarker
@GroupDslMarker
public sealed class Element<RuleType : ValidationRule>(
    public val tag: String?,
) {
    /**
     * The [CustomCondition] for custom condition elements. this value can be changed at runtime.
     */
    public var customCondition: CustomCondition? = null
        set(value) {
            // Unregister first so the form stops observing under the old condition, then register
            // and evaluate at once so the new one applies without waiting for a value change.
            // Before the Element joins a Form, only the value is stored.
            form?.removeFromCustomConditionObserver(this)
            field = value
            form?.addToCustomConditionObserver(this)
            evaluateCustomCondition()
        }

    /**
     * The key of the Element. A generated key is used when no tag is set.
     */
    public val key: String

    init {
        // The lazy delegate means a UUID is generated only when tag is null; a tagged Element
        // never creates one.
        val generatedKey by lazy { UUID.randomUUID().toString() }
        key = tag ?: generatedKey
    }

    /**
     * Held weakly so the Element does not keep its Form alive. It is empty until wasAddedToForm
     * runs, and every form lookup then yields null.
     */
    private var formRef: WeakReference<Form?> = WeakReference(null)

    /**
     * The [Form] instance which created this Element.
     */
    public val form: Form? get() = formRef.get()

    private val enabledValue = mutableStateOf(true)

    /**
     * [State] of enabled.
     */
    public val isEnabledState: State<Boolean> get() = enabledValue

    /**
     * The [Condition] for disabling an Element. This value can be changed at runtime.
     */
    public var isEnabledCondition: Condition = Condition()
        set(value) {
            // Same unregister, swap, register and evaluate order as customCondition, so the new
            // condition takes effect at once.
            form?.removeFromEnabledObserver(this)
            field = value
            form?.addToEnabledObserver(this)
            evaluateEnabled()
        }

    private val visibleValue = mutableStateOf(true)

    /**
     * [State] of visibility.
     */
    public val isVisibleState: State<Boolean> get() = visibleValue

    /**
     * The [Condition] for hiding an Element. This value can be changed at runtime.
     */
    public var isVisibleCondition: Condition = Condition()
        set(value) {
            // Same order as the other condition setters; without the final evaluation the old
            // visibility would stay until a watched value changes.
            form?.removeFromVisibilityObserver(this)
            field = value
            form?.addToVisibilityObserver(this)
            evaluateVisibility()
        }

    /**
     * The [ValidationOption] for an Element.
     */
    /** The same condition as [isVisibleCondition], under the name the app's forms use. */
    public var visibleCondition: Condition
        get() = isVisibleCondition
        // The JVM already names isVisibleCondition's setter setVisibleCondition.
        @JvmName("assignVisibleCondition") set(value) { isVisibleCondition = value }

    /** The same condition as [isEnabledCondition], under the name the app's forms use. */
    public var enabledCondition: Condition
        get() = isEnabledCondition
        @JvmName("assignEnabledCondition") set(value) { isEnabledCondition = value }

    public var validationOption: ValidationOption = ValidationOption.ON_DEMAND

    private val ruleList = mutableListOf<RuleType>()

    /**
     * A copy of the rules of the Element.
     */
    public val rules: List<RuleType> get() = ruleList.toList()

    /**
     * Errors are stored as an immutable list, so readers of errors or errorsState cannot change
     * them without going through setValidationErrors.
     */
    private val errorsValue: MutableState<ImmutableList<ValidationError>> = mutableStateOf(persistentListOf())

    /**
     * The current validation errors of the Element.
     */
    public val errors: ImmutableList<ValidationError> get() = errorsValue.value

    public val errorsState: State<ImmutableList<ValidationError>> get() = errorsValue

    /**
     * [State] which emits if the Element has errors or not.
     */
    public val hasErrorsState: State<Boolean> = derivedStateOf { errors.any { !it.asWarning } }

    /**
     * [State] which emits if the Element has warnings or not.
     */
    public val hasWarningsState: State<Boolean> = derivedStateOf { errors.any { it.asWarning } }

    /**
     * [State] which emits if the Element has errors which are not silent.
     */
    public val hasErrorsNotSilentState: State<Boolean> = derivedStateOf { errors.any { !it.asWarning && !it.isSilent } }

    /**
     * Whether the Element has errors and is visible.
     */
    public val hasErrorAndVisible: Boolean get() = hasErrors && isVisible

    /**
     * Whether the Element has errors or warnings and is visible.
     */
    public val hasErrorOrWarningAndVisible: Boolean get() = hasErrorsOrWarnings && isVisible

    /**
     * Whether the Element has errors or not.
     */
    public val hasErrors: Boolean get() = hasErrorsState.value

    /**
     * Whether the Element has errors which are not silent.
     */
    public val hasErrorsNotSilent: Boolean get() = hasErrorsNotSilentState.value

    /**
     * Whether the Element has any error or warning.
     */
    public val hasErrorsOrWarnings: Boolean get() = errorsState.value.isNotEmpty()

    /**
     * [Element] enabled state.
     */
    public val isEnabled: Boolean get() = enabledValue.value

    /**
     * Whether the Element is visible or not.
     */
    public val isVisible: Boolean get() = visibleValue.value

    /**
     * Runs whenever the validation errors of the Element change.
     */
    public var onValidationChange: () -> Unit = {}

    /**
     * Add a Rule which implements [ValidationRule] to an element.
     */
    public fun addRule(rule: RuleType) {
        ruleList.add(rule)
    }

    /**
     * Remove a Rule which implements [ValidationRule] from an element.
     */
    public fun removeRule(rule: RuleType) {
        ruleList.remove(rule)
    }

    /**
     * The abstract implementation of validate method.
     */
    public abstract fun validate(
        triggerSource: ValidationTriggerSource,
        includeHidden: Boolean,
    ): ImmutableList<ValidationError>

    public fun clearValidationErrors(triggerSource: ValidationTriggerSource) {
        setValidationErrors(emptyList(), triggerSource)
    }

    /**
     * With no Form, this returns and the enabled state keeps its last value, which starts as true.
     */
    public open fun evaluateEnabled() {
        val form = formRef.get() ?: return
        setEnabled(isEnabledCondition.condition(form))
    }

    public open fun evaluateVisibility() {
        val form = formRef.get() ?: return
        setVisibility(isVisibleCondition.condition(form))
    }

    /**
     * A null customCondition or onEval makes this a no-op.
     */
    public open fun evaluateCustomCondition() {
        val form = formRef.get() ?: return

        customCondition?.onEval?.invoke(this, form)
    }

    internal fun setEnabled(isEnabled: Boolean) {
        enabledValue.value = isEnabled
    }

    internal fun setVisibility(isVisible: Boolean) {
        visibleValue.value = isVisible
    }

    public fun setValidationErrors(
        errors: List<ValidationError>,
        triggerSource: ValidationTriggerSource,
    ) {
        // Equal lists skip everything: no state write, no form notification and no
        // onValidationChange. This keeps repeated validation with the same result quiet.
        if (this.errorsValue.value == errors) return

        this.errorsValue.value = errors.toImmutableList()
        // Only value-change validation is reported to the Form. Other trigger sources only run
        // onValidationChange.
        if (triggerSource == ValidationTriggerSource.VALUE_CHANGE) {
            form?.onElementValidationChangedByValue(this)
        }
        onValidationChange()
    }

    /**
     * This method runs when a Element is added to a Form object.
     */
    internal open fun wasAddedToForm(form: Form) {
        // The reference must be set before registering and evaluating, because the evaluate
        // methods return early while formRef is empty.
        formRef.clear()
        formRef = WeakReference(form)
        formRef.get()?.addToCache(this)
        formRef.get()?.addToEnabledObserver(this)
        formRef.get()?.addToVisibilityObserver(this)
        formRef.get()?.addToCustomConditionObserver(this)
        evaluateEnabled()
        evaluateVisibility()
        evaluateCustomCondition()
    }
}
