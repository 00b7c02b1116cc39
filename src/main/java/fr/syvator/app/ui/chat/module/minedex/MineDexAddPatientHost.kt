/*
 * Wraps the add-patient content in a Material3 Scaffold whose content insets cover only the
 * navigation bars, and hands the resulting padding to MineDexAddPatientContent.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.material3.Scaffold

@Composable
fun MineDexAddPatientHost(fragment: MineDexAddPatientFragment) {
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        content = { paddingValues -> MineDexAddPatientContent(fragment, paddingValues) },
    )
}
