package fr.syvator.app.ui.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.form.pager.AppTheme
import app.ncbi.PatientsBaseFragment
import app.ui.patient.PatientsGenericHomeFragmentArgs
import app.ui.patient.PatientsGenericHomeViewModel

class PatientsGenericHomeFragment : PatientsBaseFragment() {

	private val argsLazy by navArgs<PatientsGenericHomeFragmentArgs>()
	private val homeViewModel by viewModels<PatientsGenericHomeViewModel>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	) = ComposeView(requireContext()).apply {
		setContent {
			// Reads false until the first emission. Unlike the lifecycle-aware variant, this keeps
			// collecting while the fragment is stopped, for as long as the composition lives.
			val patientCreated = homeViewModel.patientCreatedFlow.collectAsState(false)
			AppTheme(false) {
				GenericHomeContent(this@PatientsGenericHomeFragment, patientCreated)()
			}
		}
	}
}
