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
  // A tap on the selected doctor's or organization's card, offered while there are others to pick from
  // (DoctorListItem, OrganizationListItem): the pick is cleared, so that the overlay lists them again.
  val onChangeDoctorClicked: () -> Unit,
  val onChangeOrganizationClicked: () -> Unit,
)
