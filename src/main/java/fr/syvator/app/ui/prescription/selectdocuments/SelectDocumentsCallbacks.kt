package fr.syvator.app.ui.prescription.selectdocuments

import fr.syvator.app.domain.entities.Organization

/**
 * These handlers are for doctor selection, organization selection and the next step, which
 * receives two strings.
 */
class SelectDocumentsCallbacks(
  val onDoctorSelected: Function1<RxConfigFormState.Doctor, Unit>,
  val onOrganizationSelected: Function1<Organization, Unit>,
  val onNextClicked: Function2<String, String, Unit>,
  // The screen's close and confirm, handed on by CancelLambda and ConfirmLambda (with null) while enabled.
  @JvmField val onCancel: Function1<Any?, Unit>,
  @JvmField val onConfirm: Function1<Any?, Unit>,
)
