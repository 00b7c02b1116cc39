package pelbevan.ui

import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group

/**
 * The summary form's starting content (ChanModuleGroupViewModel builds its form with
 * `configure(SnoozeFormConfigurator())`, this class under that name): the empty group tagged
 * [ChanModuleGroupViewModel.groupKey] that [SummaryFormEffect] fills with the loaded summary.
 */
class SummaryGroupSetup : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        with(builder) {
            +group { tag = ChanModuleGroupViewModel.groupKey }
        }
    }
}

/** Applies [setup] to this form builder (the summary form's `configure(...)`). */
fun FormBuilder.configure(setup: (FormBuilder) -> Unit) {
    setup(this)
}
