package pelbevan

/** The chemo action view model that the attachment fields name: the validation screen's. */
internal typealias PelbeVanViewModel = app.pelbevan.ui.PelbeVanActionValidationViewModel
