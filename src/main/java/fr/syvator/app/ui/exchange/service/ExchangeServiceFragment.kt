/*
 * Hilt-injected fragment whose view is a ComposeView showing ExchangeServiceScreen.
 */
package fr.syvator.app.ui.exchange.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.exchange.ExchangeServiceFragmentBase

@AndroidEntryPoint
class ExchangeServiceFragment : ExchangeServiceFragmentBase() {

	/**
	 * A new ComposeView is built from the fragment's context each time the view is created,
	 * without inflating any layout; the inflater, container and saved state are unused.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = ComposeView(requireContext()).apply {
		setContent { ExchangeServiceScreen() }
	}
}
