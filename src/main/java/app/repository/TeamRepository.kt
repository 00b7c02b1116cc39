package app.repository

import app.datasource2.TeamRegistry

class TeamRepository(val dataSource: TeamRegistry) : BaseRepository(0) {

  /**
   * Read once at construction; a later replacement of dataSource.teams is not seen.
   */
  val store = dataSource.teams

  /** The team as it changes; null while unknown. */
  fun getTeam(teamSlug: String) = dataSource.observeTeam(teamSlug)

}
