package fr.syvator.app.ui.team.location

import app.ui.nav.LocationActivityBase

/**
 * The modal that UiEvent.Location opens, with the "team" and "isModal" extras that
 * TeamSettingsLocationViewModel reads. The location screen's pieces take it as their host.
 */
class LocationActivity : LocationActivityBase()
