/*
 * Defines a form field that holds no value and shows two buttons, each with its own text and click
 * callback. Each button has its own enabled and visible flag, exposed as Compose State and
 * recomputed by evaluateEnabled and evaluateVisibility from the conditions in enabledConfiguration
 * and visibleConfiguration. Assigning enabledConfiguration also replaces the field's own
 * enabledCondition, so the field as a whole is enabled only while at least one button can be
 * enabled.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.text.StringResource
import app.ui.actions3.SettingsField
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

class DualButtonField(
    key: String? = null,
    val leadingText: StringResource,
    val trailingText: StringResource,
    val appearance: @Composable () -> DualButtonFieldAppearance = DefaultFieldFactory,
    val onLeadingClick: () -> Unit,
    val onTrailingClick: () -> Unit
) : Field<Unit>(key) {

    data class EnabledConfiguration(
        val leadingButtonCondition: Condition = Condition.True,
        val trailingButtonCondition: Condition = Condition.True
    )

    data class VisibleConfiguration(
        val leadingButtonCondition: Condition = Condition.True,
        val trailingButtonCondition: Condition = Condition.True
    )

    override var view: @Composable () -> Unit = {
        SettingsField(this)
    }

    /**
     * The field's value type is Unit, so any incoming base value is ignored.
     */
    override fun setBaseValue(value: Any?) {
    }

    override fun evaluateEnabled() {
        // The superclass runs first so that isEnabled reflects the field's own condition before
        // the per-button flags are derived from it.
        super.evaluateEnabled()
        when {
            // A disabled field forces both buttons off, whatever their own conditions say.
            !isEnabled -> {
                leadingEnabledState.value = false
                trailingEnabledState.value = false
            }

            else -> form?.let {
                // Runs only when a form is attached; without one, both flags keep their previous
                // values. Example: leading condition true and trailing condition false gives an
                // enabled leading button and a disabled trailing one.
                leadingEnabledState.value = enabledConfiguration.leadingButtonCondition.condition(it)
                trailingEnabledState.value = enabledConfiguration.trailingButtonCondition.condition(it)
            }
        }
    }

    override fun evaluateVisibility() {
        super.evaluateVisibility()
        when {
            // A hidden field hides both buttons, mirroring the enabled logic above.
            !isVisible -> {
                leadingVisibleState.value = false
                trailingVisibleState.value = false
            }

            else -> form?.let {
                leadingVisibleState.value = visibleConfiguration.leadingButtonCondition.condition(it)
                trailingVisibleState.value = visibleConfiguration.trailingButtonCondition.condition(it)
            }
        }
    }

    var enabledConfiguration = EnabledConfiguration()
        set(value) {
            field = value
            // The field depends on its own condition's tags and on those of both button conditions
            val tags = persistentSetOf<String>().addAll(condition.tags)
                .addAll(value.leadingButtonCondition.tags.toPersistentSet().addAll(value.trailingButtonCondition.tags))
            // Example: own condition true, leading false, trailing true gives an enabled field. If
            // both button conditions are false, the field is disabled, and evaluateEnabled then
            // turns both buttons off.
            enabledCondition = Condition(tags) { form ->
                condition.condition(form) &&
                    (value.leadingButtonCondition.condition(form) || value.trailingButtonCondition.condition(form))
            }
        }

    /**
     * Unlike enabledConfiguration, assigning this has no setter, so the field's own visibility
     * condition is left untouched. It is only read by evaluateVisibility.
     */
    var visibleConfiguration = VisibleConfiguration()

    private var condition = Condition()

    /**
     * Each button flag starts true and stays true until the first evaluation.
     */
    private val leadingEnabledState = mutableStateOf(true)
    val leadingEnabled: State<Boolean> = leadingEnabledState

    private val trailingEnabledState = mutableStateOf(true)
    val trailingEnabled: State<Boolean> = trailingEnabledState

    private val leadingVisibleState = mutableStateOf(true)
    val leadingVisible: State<Boolean> = leadingVisibleState

    private val trailingVisibleState = mutableStateOf(true)
    val trailingVisible: State<Boolean> = trailingVisibleState
}
