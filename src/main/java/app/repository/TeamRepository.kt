package app.repository

import app.datasource2.TeamRegistry

class TeamRepository(val dataSource: TeamRegistry) : BaseRepository(0) {

  /**
   * Read once at construction; a later replacement of dataSource.teams is not seen.
   */
  val store = dataSource.teams

  fun getTeam(teamSlug: String) = dataSource.getTeam(teamSlug)

}
