package fr.syvator.app.ui.chat.module.minedex

/**
 * Asks the add-patient screen to open the doctor picker (HomeActionRunner's name): the view model's
 * [MineDexAddPatientViewModel.OpenAddDoctorLaterEffect], which FragmentLambda
 * names.
 */
internal typealias OpenAddDoctorEffect = MineDexAddPatientViewModel.OpenAddDoctorLaterEffect
