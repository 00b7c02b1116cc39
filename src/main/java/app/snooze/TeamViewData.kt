package app.snooze

import app.snooze2.SnoozeDay
import fr.syvator.app.domain.entities.Account

/**
 * What a team's row in the snooze screen's team groups holds: the team and, for a planned snooze,
 * its days (null where the row shows none).
 */
data class TeamViewData(val team: Account.TeamImpl, val schedule: List<SnoozeDay>?)
