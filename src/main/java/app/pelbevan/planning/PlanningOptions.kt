/*
 * Maps planning option keys to the string resources that label each chemotherapy planning choice.
 */
package app.pelbevan.planning

import fr.syvator.app.R

object PlanningOptions {

	val OPTIONS = mapOf(
		"" to R.string.ok_chimio_planning_option_ide_j7_mt_j14_ide_j21,
		"" to R.string.ok_chimio_planning_option_ide_j3_mt_j7_ide_j10,
		"" to R.string.ok_chimio_planning_option_ide_j24_mt_j28_ide_j31,
		"" to R.string.ok_chimio_planning_option_ide_j7_mt_j21_ide_j28,
	)
}
