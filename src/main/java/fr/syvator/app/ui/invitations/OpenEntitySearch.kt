package fr.syvator.app.ui.invitations

/**
 * Open the entity search to add an entity to the invitation (PrilaTorViewModel.onSearchEntityClicked,
 * the invitation form's "configuration-add-entity-button"; the twin of [PrilaTorEvent.OpenChanSearch]).
 */
data object OpenEntitySearch : PrilaTorEvent()
