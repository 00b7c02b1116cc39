package accountdevice

import fr.syvator.app.domain.entities.SessionFormatted

/**
 * The session's key as the device list names it (SessionItemContent, SessionDetails): the api key
 * that AccountDevicesViewModel keys its item states by.
 */
val SessionFormatted.id: String get() = apiKey
