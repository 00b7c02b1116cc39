package fr.syvator.app.ui.videoconferencing.details

/**
 * The actions the details screen sends (ScaffoldContent's onEvent): the view model's [ViewAction]s,
 * which VideoConferencingDetailsViewModel.dispatch takes.
 */
typealias DetailsAction = ViewAction
