package app.prescription.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Each label shows a single string resource. The first three are lazy-list items of the
 * prescription configuration form.
 */
@JvmField
val linkedDoctorLabel: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.rx_config_form_linked_doctor_choice))
}

@JvmField
val organizationLabel: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.rx_config_form_organization_choice))
}

@JvmField
val patientInfoLabel: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.rx_config_form_patient_informations))
}

/**
 * There is no receiver parameter here: the field labels.
 */
@JvmField
val lastNameLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.rx_config_form_lastname))
}

@JvmField
val firstNameLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.rx_config_form_firstname))
}

/**
 * The receiver is a RowScope rather than a LazyItemScope: the next button's content.
 */
@JvmField
val nextButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.rx_config_form_next_button_label))
}
