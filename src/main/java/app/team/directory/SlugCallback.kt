/*
 * Binds an account to an optional callback as a no-argument function that reports the account's
 * slug.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountTeamImpl

class SlugCallback(val callback: ((String) -> Unit)?,
                   val account: AccountTeamImpl
) : () -> Unit {


    override fun invoke() {
        // A null callback makes this a no-op; the slug is read on each call.
        callback?.invoke(account.slug)
    }
}
