package app.prescription.documents

import fr.syvator.app.R

/**
 * Each label shows a single string resource. Lambdas with a leading receiver parameter test
 * changed as 0x11 == 16 before skipping.
 */
@JvmField
val linkedDoctorLabel = androidx.compose.runtime.internal.ComposableLambdaImpl(735777716, false, { _: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        androidx.compose.material3.TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.rx_config_form_linked_doctor_choice), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val organizationLabel = androidx.compose.runtime.internal.ComposableLambdaImpl(860212989, false, { _: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        androidx.compose.material3.TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.rx_config_form_organization_choice), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val patientInfoLabel = androidx.compose.runtime.internal.ComposableLambdaImpl(489349592, false, { _: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        androidx.compose.material3.TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.rx_config_form_patient_informations), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

/**
 * There is no receiver parameter here, so the skip test uses 3 == 2 instead of 0x11 == 16.
 */
@JvmField
val lastNameLabel = androidx.compose.runtime.internal.ComposableLambdaImpl(1022374567, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.v()) {
        composer.x()
    } else {
        androidx.compose.material3.TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.rx_config_form_lastname), null, 0L, 0L, null, null, null,
            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val firstNameLabel = androidx.compose.runtime.internal.ComposableLambdaImpl(-933772346, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
    if ((changed and 3) == 2 && composer.v()) {
        composer.x()
    } else {
        androidx.compose.material3.TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.rx_config_form_firstname), null, 0L, 0L, null, null, null,
            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

/**
 * The receiver is androidx.compose.foundation.layout.RowScope rather than androidx.compose.foundation.lazy.LazyItemScope, and the skip test matches the first three labels.
 */
@JvmField
val nextButtonLabel = androidx.compose.runtime.internal.ComposableLambdaImpl(-364043057, false, { _: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        androidx.compose.material3.TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.rx_config_form_next_button_label), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})
