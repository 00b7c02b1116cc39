package app.prescription.documents

import app.datasource2.SessionRepository
import fr.syvator.app.domain.entities.SsoProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The SSO providers the session offers, under the name SsoRepository gives them (the register
 * screen's SSO group, SearchFilterLambda kind 2, lists them).
 */
val SessionRepository.providers: MutableStateFlow<ImmutableList<SsoProvider>> get() = sessionView
