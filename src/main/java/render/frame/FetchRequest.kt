package render.frame

/**
 * A search request as the attachment search hands it on (app.prescription.documents
 * SearchFilterLambda kind 0, which turns its query into the documents tab's QueryChanged).
 */
class FetchRequest(val params: Params) {
    /** The request's parameters: the typed query. */
    class Params(val query: String)
}
