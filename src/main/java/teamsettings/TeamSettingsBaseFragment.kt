package teamsettings

import app.hilt.base.NavigationFragment

/**
 * Base of the team profile fragment (TeamSettingsHome): the navigation fragment's back handling and
 * Hilt view-model factory, nothing injected (the fragment takes its view models through viewModels()).
 */
abstract class TeamSettingsBaseFragment : NavigationFragment()
