package fr.syvator.app.ui.patient

import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.patient.PatientDetailsFragmentArgs

/** The arguments under the keys PatientDetailsFragmentArgs.fromBundle reads. */
internal fun PatientDetailsFragmentArgs.toBundle(): Bundle =
    bundleOf("team" to team, "patientSlug" to patientSlug, "patientType" to patientType)
