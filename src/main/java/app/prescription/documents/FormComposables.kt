/*
 * Defines six ComposableLambda values, each made by k1.a_2 with its own fixed integer key and
 * false. Each lambda reads one R.string resource through hh.b0_2.g and passes it to z0.ti_2.b,
 * with the same fixed remaining arguments in every case. Four of them take an ignored first
 * parameter: a d0.e_2 for the first three and a c0.a2_2 for the last. Those four skip on the
 * 0x11/16 test. The two name labels take only the composer and the flags, and test 3/2 instead.
 */
package app.prescription.documents

import fr.syvator.app.R

@JvmField
val linkedDoctorLabel = k1.a_2(735777716, false, { _: d0.e_2, composer: c1.k_2, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        z0.ti_2.b(hh.b0_2.g(composer, R.string.rx_config_form_linked_doctor_choice), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val organizationLabel = k1.a_2(860212989, false, { _: d0.e_2, composer: c1.k_2, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        z0.ti_2.b(hh.b0_2.g(composer, R.string.rx_config_form_organization_choice), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val patientInfoLabel = k1.a_2(489349592, false, { _: d0.e_2, composer: c1.k_2, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        z0.ti_2.b(hh.b0_2.g(composer, R.string.rx_config_form_patient_informations), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val lastNameLabel = k1.a_2(1022374567, false, { composer: c1.k_2, changed: Int ->
    if ((changed and 3) == 2 && composer.v()) {
        composer.x()
    } else {
        z0.ti_2.b(hh.b0_2.g(composer, R.string.rx_config_form_lastname), null, 0L, 0L, null, null, null,
            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val firstNameLabel = k1.a_2(-933772346, false, { composer: c1.k_2, changed: Int ->
    if ((changed and 3) == 2 && composer.v()) {
        composer.x()
    } else {
        z0.ti_2.b(hh.b0_2.g(composer, R.string.rx_config_form_firstname), null, 0L, 0L, null, null, null,
            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})

@JvmField
val nextButtonLabel = k1.a_2(-364043057, false, { _: c0.a2_2, composer: c1.k_2, changed: Int ->
    if ((changed and 0x11) == 16 && composer.v()) {
        composer.x()
    } else {
        z0.ti_2.b(hh.b0_2.g(composer, R.string.rx_config_form_next_button_label), null, 0L, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
})
