package app.ui.patient

import androidx.fragment.app.Fragment

/** Base of the patient screens whose view is a ComposeView built in onCreateView. */
abstract class ComposeFragment : Fragment()
