package fr.syvator.app.ui.search

import app.prescription.filter.UserHomeFiltersViewModel.UserHomeFilterEvent.NavigateToProfessionSearch

/** The selected profession slugs the event carries, as UsersEffect names them. */
internal val NavigateToProfessionSearch.selectedSlugs: List<String> get() = selected
