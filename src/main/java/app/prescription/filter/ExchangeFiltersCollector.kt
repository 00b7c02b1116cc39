/*
 * Keeps an exchange filter form in step with repository data by launching three coroutines in the
 * given scope. The first fills the service dropdown from the team's services. The other two
 * resolve the sender and doctor slugs into users and show or hide those fields. All three share
 * ExchangeFilterState: its key supplies the team and the initial service slug, and its form holds
 * the fields, which are looked up by tag. A field that is absent or has another type is skipped
 * rather than treated as an error.
 */
package app.prescription.filter

import app.repository.module.ExchangeRepository
import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.users.toLightUserFieldData
import app.repository.UserRepository
import app.prescription.enqueueSlugs
import app.text.StringResource

class ExchangeFiltersCollector(
    private val exchangeRepository: ExchangeRepository,
    private val userRepository: UserRepository,
    private val state: ExchangeFilterState,
) {

    fun collect(scope: CoroutineScope) {
        scope.launch {
            val store = state.key.team
            // Exchange services available to the team
            app.store.observeTeamValues(exchangeRepository.serviceStore, store)
                .collectLatest { services ->
                    @Suppress("UNCHECKED_CAST")
                    val field = state.form.getFieldByTag("service") as? DropDownField<ExchangeService> ?: return@collectLatest
                    // Options are sorted by service name, and each one is labelled with that name.
                    field.possibleValues = (
                        services
                            .sortedWith(ExchangeServiceNameComparator<ExchangeService>())
                            .map { DropdownOption(it, StringResource(it.name)) }
                    )
                    // The service is preselected from the key only until the state is initialized,
                    // so later emissions leave the user's choice alone. If no slug matches, the
                    // value becomes null.
                    if (!state.initialized) {
                        field.value = services.firstOrNull { it.slug == state.key.service }
                    }
                }
        }

        scope.launch {
            state
                .teamSlugFlow
                .onEach {
                    // Asks the repository to load the user for this slug before the lookup; a null
                    // slug enqueues an empty list.
                    userRepository.enqueueSlugs(state.key.team, true, listOfNotNull(it))
                }
                .flatMapLatest {
                    // flatMapLatest drops the previous user's flow whenever the slug changes. A
                    // null slug emits a single null, which clears the field.
                    if (it == null) flowOf(null) else userRepository.getFullUserFlow(TeamStoreKey(state.key.team, it))
                }
                .collectLatest { senderUser ->
                    val senderField = state.form.getFieldByTag("sender") as? LightUserField
                    senderField?.value = senderUser?.toLightUserFieldData()
                    // The field is visible only while a user is resolved, so a null slug leaves it
                    // empty and hidden.
                    senderField?.visibleCondition = Condition(senderUser != null)
                }
        }

        // Doctor pipeline, identical to the sender one but driven by doctorSlugFlow and the
        // "doctor" field.
        scope.launch {
            state
                .doctorSlugFlow
                .onEach {
                    userRepository.enqueueSlugs(state.key.team, true, listOfNotNull(it))
                }
                .flatMapLatest {
                    if (it == null) flowOf(null) else userRepository.getFullUserFlow(TeamStoreKey(state.key.team, it))
                }
                .collectLatest { doctorUser ->
                    val doctorField = state.form.getFieldByTag("doctor") as? LightUserField
                    doctorField?.value = doctorUser?.toLightUserFieldData()
                    doctorField?.visibleCondition = Condition(doctorUser != null)
                }
        }
    }
}
