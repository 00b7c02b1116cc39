package fr.syvator.app.ui.team.ums

/** The delete button's content (team.ums.MedicalShareDeleteButtonHolder) under the name DefinitionList uses. */
internal typealias MedicalShareDeleteButtonHolder = team.ums.MedicalShareDeleteButtonHolder
