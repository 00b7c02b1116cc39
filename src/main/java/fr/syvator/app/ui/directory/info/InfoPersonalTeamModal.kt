/*
 * Fragment that shows a card over a centred button in a ComposeView and sets the toolbar title on
 * each start. onCreateView passes the fragment to InfoPersonalTeamScaffold, which sets the content
 * color and hands off to InfoPersonalTeamContent, which calls content() here. The layout therefore
 * lives in this class, and the wrappers only add styling.
 */
package fr.syvator.app.ui.directory.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import app.ui.medicalteam.DeferredAction
import app.ui.medicalteam.InjectableFragment
import app.ui.medicalteam.MedicalTeamComposables
import app.form.pager.AppTheme

class InfoPersonalTeamModal : InjectableFragment() {
    @Composable
    fun content() {
        val urlLauncher = LocalUriHandler.current
        Column {
            Card(modifier = Modifier.padding(8.dp), content = MedicalTeamComposables.cardLambda)
            Button(
                onClick = remember(urlLauncher) {
                    DeferredAction(0, urlLauncher)
                }::invoke,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                content = MedicalTeamComposables.buttonLambda,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext())
            .also {
                it.setContent {
                    AppTheme(false) {
                        InfoPersonalTeamScaffold(this).invoke()
                    }
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the title is set again when the user comes back to this
        // fragment.
        setToolbarTitle(getString(R.string.directory_pandalab))
    }
}
