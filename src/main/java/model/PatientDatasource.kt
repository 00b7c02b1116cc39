package model

/**
 * A patient source, as `app.lists.ItemList` holds them; no source reads a member of it, so it has
 * none.
 */
class PatientDatasource
