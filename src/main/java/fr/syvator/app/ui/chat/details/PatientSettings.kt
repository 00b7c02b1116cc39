package fr.syvator.app.ui.chat.details

import fr.syvator.app.domain.entities.Config
import kotlinx.coroutines.flow.StateFlow

/**
 * The team's patient settings as the chan edit form reads them: [config] is the team's patient
 * document type, null while the team's config is unknown or when the team keeps no patient
 * documents. UpdateChanInfoAction sends the chan's linked patient only while it is known.
 */
internal class PatientSettings(val config: StateFlow<Config.Document?>)
