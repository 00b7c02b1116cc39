package fr.syvator.app.ui.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import app.flow.getNavigationController
import app.form.pager.AppTheme
import app.forms.ActionDispatcher
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import app.ncbi.PatientsBaseFragment
import app.ui.patient.PatientsGenericHomeFragmentArgs
import app.ui.patient.PatientsGenericHomeViewModel

class PatientsGenericHomeFragment : PatientsBaseFragment() {

	private val argsLazy by navArgs<PatientsGenericHomeFragmentArgs>()

	/** The navigation arguments (the team), as the list's item actions read them. */
	internal val args: PatientsGenericHomeFragmentArgs get() = argsLazy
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

	/** The home's search list: the team's generic patients. */
	fun onLoad(factory: SearchListViewModel.Factory): SearchListViewModel =
		factory.create(argsLazy.team, null, null, SearchListIdentifier.PatientsGeneric)

	/** Opens the form that creates a generic patient (no slug): app.forms.ActionDispatcher kind 3. */
	fun onCreatePatient() {
		ActionDispatcher(3, this)()
	}

	/** Opens the details of the generic patient tapped in the list. */
	fun onItemClick(item: ListItem.PatientGenericItem) {
		getNavigationController()?.navigate(
			R.id.to_patients_details,
			bundleOf("team" to argsLazy.team, "patientSlug" to item.slug, "patientType" to PatientType.Generic),
		)
	}
}
