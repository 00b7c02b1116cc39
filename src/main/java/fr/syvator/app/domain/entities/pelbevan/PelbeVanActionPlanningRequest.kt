/*
 * The request defaults to starting cycle 1 on planning "J7-J14-J21". Unless given, day1 is set
 * from Instant.now() each time one is constructed.
 */
package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class PelbeVanActionPlanningRequest(
  val actionPlanning: String = "start",
  val cycle: Int = 1,
  @IsoOffsetInstant val day1: Instant = Instant.now(),
  val planning: String = "J7-J14-J21",
  val skipFirstEvaluation: Boolean = false,
  val skipSecondEvaluation: Boolean = false,
)
