package stubs.backend

/**
 * Stand-in for the prescription form page that the app's prescription screen opens (its address
 * is the setting syvator.prescriptionFormUrl, {baseUrl}prescription/form/ here), at a document's
 * route {team}/{slug}/ ("new" for a prescription not written yet; an unknown team or document is not found). A plain
 * HTML form, filled with the document's patient, template (its name the page's title) and model, whose script
 * talks to the app through its bridge, pandalabAndroid.postMessage({"type", "payload"}): it posts
 * "formLoaded" and "formValidation" ({formIsValid}) as the form changes; to the app's messages
 * (window "message" events) it answers "check" ({canSignOrGenerate: the form is valid, checkSign,
 * checkGenerate as asked}), opens the page of the route that "navigate" ({route}) names and, on "save", writes a new
 * prescription through the team's API (POST prescription/document/), or stores the shown document's edit (POST to the
 * page's own route), and posts "setPrescriptionSlug" ({slug}) of that document. The session cookie that the page's
 * request carries is set for the page's own requests.
 */
fun Router.prescriptionFormPage() {
    balancer("GET", "prescription/form/{team}/{slug}/") {
        val document = formDocument()
        val cookie = request.cookie(State.COOKIE)?.let { mapOf("Set-Cookie" to "${State.COOKIE}=$it; Path=/") }.orEmpty()
        val templates = Clinical.data(FILE, "templates").filter { it["slug"] != "attachment" }
        @Suppress("UNCHECKED_CAST")
        val composition = document?.get("composition") as Map<String, Any?>?
        val shown = mapOf("template" to (document?.get("template") ?: templates.first()["slug"]), "model" to document?.get("model"),
            "patientFirstname" to composition?.get("patientFirstname"), "patientLastname" to composition?.get("patientLastname"))
        val title = templates.firstOrNull { it["slug"] == shown["template"] }?.get("name") ?: shown["template"]
        val page = FORM.replace("TITLE", html(title.toString()))
            .replace("TEMPLATES", templates.joinToString("") { "<option value=\"${html(it["slug"].toString())}\">${html(it["name"].toString())}</option>" })
            .replace("SHOWN", Json.write(shown).replace("</", "<\\/"))
        Response(200, page, mapOf("Content-Type" to "text/html; charset=utf-8") + cookie)
    }
    balancer("POST", "prescription/form/{team}/{slug}/") {
        // The shown document's edit: its patient, template and model, as the page's form holds them.
        teamUser(param("team"))
        val document = formDocument() ?: throw ApiError(400, "BadRequest", "A new prescription is written through the team's API")
        if (document["doctorSign"] != null) throw ApiError(400, "DocumentSigned", "A signed document can't be changed")
        val model = (body["model"] as? String)?.takeIf { it.isNotEmpty() }?.let { slug ->
            Clinical.data(FILE, "models").firstOrNull { it["slug"] == slug } ?: throw ApiError(400, "BadModel", "No model $slug")
        }
        val template = string("template")
        if (Clinical.data(FILE, "templates").none { it["slug"] == template }) throw ApiError(400, "BadTemplate", "No template $template")
        @Suppress("UNCHECKED_CAST")
        document["composition"] = (document["composition"] as Map<String, Any?>?).orEmpty() + map("composition")
        document["template"] = template
        document["model"] = model?.get("slug")
        document["name"] = model?.get("name") ?: Clinical.data(FILE, "templates").first { it["slug"] == template }["name"]
        document["instructions"] = model?.get("instructions")
        @Suppress("UNCHECKED_CAST")
        document["fields"] = (model?.get("fields") as Map<String, Any?>?).orEmpty().mapValues { it.value.toString() }
        document["lastUpdate"] = Clinical.now()
        ok(mapOf("slug" to document["slug"]))
    }
}

private const val FILE = "prescriptions.json"

/** The route's document of the team's prescriptions (null for "new"); an unknown team or document is not found. */
private fun Call.formDocument(): MutableMap<String, Any?>? {
    val team = state.teams[param("team")] ?: throw ApiError(404, "TeamNotFound", "No team ${param("team")}")
    if (param("slug") == "new") return null
    return state.clinical.of(team.slug).prescriptions[param("slug")] ?: throw ApiError(404, "NotFound", "No document ${param("slug")}")
}

private fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private val FORM = """
<!doctype html>
<html><head><meta charset="utf-8"><title>TITLE</title></head>
<body>
<h1>TITLE</h1>
<form id="form">
  <input name="patientFirstname" placeholder="First name" required>
  <input name="patientLastname" placeholder="Last name" required>
  <select name="template">TEMPLATES</select>
  <input name="model" placeholder="Model" required>
</form>
<script>
var form = document.getElementById('form');
var route = location.pathname.split('/').filter(Boolean).slice(-2);
var shown = SHOWN;
['patientFirstname', 'patientLastname', 'template', 'model'].forEach(function (name) { if (shown[name] != null) form[name].value = shown[name]; });
function send(type, payload) { pandalabAndroid.postMessage(JSON.stringify({type: type, payload: payload})); }
function validate() { send('formValidation', {formIsValid: form.checkValidity()}); }
function save() {
  var composition = {patientFirstname: form.patientFirstname.value, patientLastname: form.patientLastname.value};
  var edit = route[1] !== 'new';
  var body = edit ? {composition: composition, template: form.template.value, model: form.model.value}
    : {composition: composition, documents: [{template: form.template.value, model: form.model.value}]};
  fetch(edit ? new URL('../../' + route[0] + '/' + route[1] + '/', location) : new URL('../../../../' + route[0] + '/api/prescription/document/', location),
    {method: 'POST', credentials: 'include', headers: {'Content-Type': 'application/json'}, body: JSON.stringify(body)})
    .then(function (r) { return r.json(); })
    .then(function (json) { route[1] = edit ? json.slug : json.documents[0].slug; send('setPrescriptionSlug', {slug: route[1]}); });
}
form.addEventListener('input', validate);
window.addEventListener('message', function (event) {
  var message = typeof event.data === 'string' ? JSON.parse(event.data) : event.data;
  if (message.type === 'navigate') {
    var next = message.payload.route.split('/').filter(Boolean);
    if (next.join('/') !== route.join('/')) location.replace(new URL('../../' + next.join('/') + '/', location));
  }
  if (message.type === 'check') send('check', {canSignOrGenerate: form.checkValidity(),
    checkSign: message.payload.checkSign, checkGenerate: message.payload.checkGenerate});
  if (message.type === 'save' && form.reportValidity()) save();
});
send('formLoaded');
validate();
</script>
</body></html>
""".trimIndent()
