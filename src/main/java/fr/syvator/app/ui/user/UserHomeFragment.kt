package fr.syvator.app.ui.user

import androidx.fragment.app.Fragment
import app.navigation2.Router

/**
 * The contacts home destination (nav graph's user_home_fragment), as far as the app's component
 * reaches it: app.di2.FragmentInjector.injectUserHomeFragment sets [factory], the app's router.
 * The screen itself is not written: the nav graph's user_home_fragment names no class yet.
 */
class UserHomeFragment : Fragment() {

    /** The app's router, set by FragmentInjector.injectUserHomeFragment. */
    lateinit var factory: Router
}
