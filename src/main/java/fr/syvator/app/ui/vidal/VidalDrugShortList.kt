package fr.syvator.app.ui.vidal

/**
 * The drug picked in the indication list, which VidalIndicationSublistViewModel.selectedDrug holds
 * (null until one is). Nothing in the sources sets or reads its fields, so it declares none.
 */
class VidalDrugShortList
