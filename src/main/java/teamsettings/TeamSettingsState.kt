package teamsettings

/** The shown tab as TeamMenuRefreshCoroutine and TeamSurfaceContent name it: TeamSettingsHome hands them a [TabContent]. */
typealias TeamSettingsState = TabContent
