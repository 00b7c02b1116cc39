/*
 * Takes the repository's SSO providers whose identifier is not among the account's associated ones
 * and posts them as an SsoProvidersLoaded event with a freshly incremented counter value.
 */
package fr.syvator.app.ui.account.information

import kotlinx.collections.immutable.toImmutableList

class UnlinkedSsoProvidersFunction(
    private val receiver: AccountInformationViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.account?.also { account ->
            account.associatedSSOProviders?.also { associated ->
                val unlinked = receiver.ssoRepository.providers.value.mapNotNull { item ->
                    if(!associated.contains(item.identifier)) item else null
                }.toImmutableList()
                // Nothing is posted when every provider is already linked, or when the account or
                // its associated list is null, so the picker stays hidden.
                if(unlinked.isNotEmpty())
                    receiver.postEvent(
                        AccountInformationViewModel.Event.SsoProvidersLoaded(
                            receiver.eventCounter.incrementAndGet(), unlinked
                        )
                    )
            }
        }
    }

}
