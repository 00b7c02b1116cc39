package app.form.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.hilt.base.NavigationFragment

/**
 * The nav graph's not_implemented_fragment, where MainActivity sends the destinations that have no
 * screen of their own (Addressing, MedicalAdvice, PatientsFfcHome, PatientsSepsisHome,
 * UserMedicalShare, VhcHome): the not-implemented message inside a Surface, in the app's theme.
 */
class NotImplementedFragment : NavigationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false, ComposableLambdas.progressContent)
            }
        }
}
