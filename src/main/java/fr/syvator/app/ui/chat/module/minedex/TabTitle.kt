/*
 * Renders the localized title of a bottom-bar tab, PATIENT or DATA, from string resources.
 * TabNavigationBar uses it as each item's label.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.minedex.MineDexTab
import androidx.compose.ui.res.stringResource as stringCompose

@Composable
fun TabTitle(tab: MineDexTab) {
    Text(
        when (tab) {
            MineDexTab.PATIENT -> stringCompose(R.string.pain_care_patient_screen_patien_tab)
            MineDexTab.DATA -> stringCompose(R.string.pain_care_patient_screen_data_tab)
        },
    )
}
