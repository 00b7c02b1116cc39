package fr.syvator.app.ui.account

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import fr.syvator.app.R
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity

/**
 * The account home's search item (AccountHomeFragment.searchMenuProvider), shown while [enabled]
 * (AccountTabSelectionEffect: the professional information's first page). As the team settings'
 * search does, it opens the professions directory of the home's team.
 */
class AccountSearchMenuProvider(private val fragment: AccountHomeFragment) : MenuProvider {
    var enabled = false

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.team_settings_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.menu_item_search).isVisible = enabled
        menu.findItem(R.id.menu_item_add).isVisible = false
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.menu_item_search) return false
        val team = fragment.args.value.team ?: return true
        fragment.startActivity(TeamSettingsProfessionalInformationDirectoryActivity.newIntent(fragment.requireContext(), team))
        return true
    }
}
