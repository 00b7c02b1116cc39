package app.ncbi

import app.hilt.base.NavigationFragment

/**
 * Base of the patients home fragments: the navigation fragment's back handling, nothing injected
 * (the fragment component has no inject method for them).
 */
abstract class PatientsBaseFragment : NavigationFragment()
