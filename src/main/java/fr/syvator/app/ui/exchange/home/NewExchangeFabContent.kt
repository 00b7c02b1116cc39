/*
 * Floating action button with an add icon that navigates to exchange creation.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun NewExchangeFabContent(fragment: ExchangeHomeFragment) {
	// Remembered per fragment so recompositions keep the same handler; the icon has no content
	// description.
	val onClick: () -> Unit = remember(fragment) { NavigateToNewExchangeReference(fragment) }
	FloatingActionButton(
		onClick = onClick,
		content = { Icon(Icons.Filled.Add, contentDescription = null) }
	)
}
