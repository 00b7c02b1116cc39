package fr.syvator.app.ui.vidal

import app.ui.vidal.InjectableVidalDrugActivity

/**
 * The drug sheet that Destination2.Drug opens, with the "team", "id", "category", "title" and
 * "description" extras that its share action reads from the intent.
 */
class VidalDrugActivity : InjectableVidalDrugActivity()
