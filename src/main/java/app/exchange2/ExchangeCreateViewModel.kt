/*
 * Drives the form for creating an exchange for the team read from the saved state. The form starts
 * with the fixed groups from exchangeOverview, and one coroutine fills the service dropdown from
 * the team's observed services. A second coroutine compares each formState with the previous one:
 * it clears the body groups when a service form starts loading, and it enables submit only when
 * nothing loads and a service form is shown. showCreationForm swaps in a service's body groups,
 * and populateDoctors fills the doctor dropdown, both editing the single Form held in formState.
 */
package app.exchange2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fields.FormBuilder2
import app.flow.withPrevious
import app.navigation2.Router
import app.repository.UserRepository
import app.repository.module.ExchangeRepository
import app.ui2.StateMachine
import app.text.StringResource
import kotlinx.coroutines.Job
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.IFullLightUser
import fr.syvator.app.domain.entities.exchange.ExchangeForm
import fr.syvator.app.domain.entities.form.addSlugPrefix
import fr.syvator.app.domain.entities.form.switchToRadio
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import app.support.ExchangeCreateFormLambda
import app.forms2.GroupContentLambda
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExchangeCreateViewModel(
    savedStateHandle: SavedStateHandle,
    internal val router: Router,
    internal val userRepository: UserRepository,
    internal val exchangeRepository: ExchangeRepository
): ViewModel(), StateMachine<Unit> {

    /**
     * This is read during construction, so a missing "team" entry fails creating the view model
     * with IllegalStateException.
     */
    internal val team: String = savedStateHandle["team"] ?: throw IllegalStateException("No team provided")
    internal var job: Job? = null

    companion object {
        // Removes every group except the header and the footer.
        internal fun removeBodyGroups(transaction: Transaction, form: Form) {
            val fieldGroups = form.groups.filter { it.tag != "header" && it.tag != "footer" }
            transaction.remove(fieldGroups)
        }
    }

    /**
     * All three flags start false, so the watcher in init disables submit on the first state it
     * sees.
     */
    internal val formState = MutableStateFlow(
        FormState(
            form = form {
                exchangeOverview()
            },
            loading = false,
            isServiceFormLoading = false,
            isServiceFormShown = false
        )
    )

    override fun dispatch(event: Unit) {
    }

    val formStateFlow = formState.asStateFlow()

    /**
     * This reads formState on each access. Data class copy() is shallow, so flag updates keep this
     * same Form object.
     */
    internal val form: Form get() = formState.value.form

    init {
        viewModelScope.launch {
            launch {
                // collectLatest cancels handling of an older service list when a newer one
                // arrives. If no dropdown tagged service exists, the list is dropped. Options are
                // sorted by name, so services B then A become options A, B.
                app.store.observeTeamValues(exchangeRepository.exchangeDataSource.servicesSource, team).collectLatest { exchangeServices ->
                    val field = form.getFieldByTag("service") as? DropDownField<ExchangeService> ?: return@collectLatest
                    field.possibleValues = exchangeServices
                        .sortedWith { a, b -> compareValues(a.name, b.name) }
                        .map { DropdownOption(it, StringResource(it.name)) }
                }
            }

            launch {
                formState.withPrevious().collectLatest { (old, new) ->
                    if (old == null || old.isServiceFormLoading != new.isServiceFormLoading) {
                        // Body groups are removed only when loading starts; when loading ends, the
                        // form is left as is.
                        if (new.isServiceFormLoading) {
                            form.formTransaction {
                                removeBodyGroups(this, form)
                            }
                        }

                        form.getFieldByTag("loading-form-field")?.apply {
                            visibleCondition = Condition(new.isServiceFormLoading)
                        }
                    }

                    // For example, loading=false, isServiceFormLoading=false and
                    // isServiceFormShown=true gives true, and changing any one of these makes it
                    // false.
                    val enabled = !(new.loading || new.isServiceFormLoading || !new.isServiceFormShown)
                    form.getFieldByTag("submit")?.enabledCondition = Condition(enabled)
                }
            }
        }
    }

    internal val pendingState = MutableStateFlow<Any?>(null)

    fun showCreationForm(service: ExchangeForm) {
        val schema = service.creationForm.switchToRadio()
        val processFormSchema = schema.addSlugPrefix("additionalDetails.")
        val formConfig = groupMapper.toGroups(processFormSchema)
        // Removing the old body groups and adding the new ones in one transaction replaces the
        // body, so repeated calls don't stack bodies, while header and footer stay.
        form.formTransaction {
            removeBodyGroups(this, form)
            add(formConfig)
        }
        // This flag change reaches the init watcher, which then enables submit if nothing is
        // loading.
        formState.update { currentState ->
            currentState.copy(isServiceFormShown = true)
        }
    }

    fun populateDoctors(doctors: List<IFullLightUser>) {
        (form.getFieldByTag("doctor") as? DropDownField<IFullLightUser>)?.let {  field ->
            field.possibleValues = doctors
                .sortedWith { l, r -> compareValues(l.label, r.label) }
                .map { DropdownOption(it, StringResource(it.label)) }
        }
    }

    internal val groupMapper: FormBuilder2 = FormBuilder2()

    /**
     * The creation form's fixed part, as FormLambda2 kind 5 builds it: the "header" group
     * (service, doctor, subject, loading field) and the "footer" group with the submit button. The
     * doctor label and dropdown show once the chosen service has doctors.
     */
    private fun FormBuilder.exchangeOverview() {
        // The condition depends on the field tagged service. It is false when that value is null,
        // is not an ExchangeService, or has no doctors.
        val doctorCondition = Condition(arrayOf("service")) { form ->
            (form.getFieldByTag("service")?.value as? ExchangeService)?.doctors.orEmpty().isNotEmpty()
        }
        +group { ExchangeCreateFormLambda(2, this@ExchangeCreateViewModel, doctorCondition).invoke(this) }
        +group { GroupContentLambda(3, this@ExchangeCreateViewModel).invoke(this) }
    }
}
