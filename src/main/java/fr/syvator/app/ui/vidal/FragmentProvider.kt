/*
 * Zero-argument function that returns the fragment it was built with on every call.
 */
package fr.syvator.app.ui.vidal

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: VidalIndicationFragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
