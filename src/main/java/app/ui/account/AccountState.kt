/*
 * Holds an optional account, an optional team and a current tab index that defaults to 0.
 */
package app.ui.account

import fr.syvator.app.domain.entities.Account

data class AccountState(
    val account: Account? = null,
    val team: String? = null,
    val currentTab: Int = 0
) {
    override fun toString(): String = "State(account=$account, team=$team, currentTab=$currentTab)"
}
