package stubs.backend

/**
 * Stand-in for the prescription form page that the app's prescription screen opens (its address
 * is the setting syvator.prescriptionFormUrl, {baseUrl}prescription/form/ here), at a document's
 * route {team}/{slug}/ ("new" for a prescription not written yet). A plain HTML form whose script
 * talks to the app through its bridge, pandalabAndroid.postMessage({"type", "payload"}): it posts
 * "formLoaded" and "formValidation" ({formIsValid}) as the form changes; to the app's messages
 * (window "message" events) it answers "check" ({canSignOrGenerate: the form is valid, checkSign,
 * checkGenerate as asked}), follows "navigate" ({route}) and, on "save", writes a new prescription
 * through the team's API (POST prescription/document/) and posts "setPrescriptionSlug" ({slug})
 * of the document written (of the shown one when it exists). The session cookie that the page's
 * request carries is set for the page's own requests.
 */
fun Router.prescriptionFormPage() {
    balancer("GET", "prescription/form/{team}/{slug}/") {
        val cookie = request.cookie(State.COOKIE)?.let { mapOf("Set-Cookie" to "${State.COOKIE}=$it; Path=/") }.orEmpty()
        Response(200, FORM, mapOf("Content-Type" to "text/html; charset=utf-8") + cookie)
    }
}

private val FORM = """
<!doctype html>
<html><head><meta charset="utf-8"><title>Prescription</title></head>
<body>
<form id="form">
  <input name="patientFirstname" placeholder="First name" required>
  <input name="patientLastname" placeholder="Last name" required>
  <input name="model" placeholder="Model" required>
</form>
<script>
var form = document.getElementById('form');
var route = location.pathname.split('/').filter(Boolean).slice(-2);
function send(type, payload) { pandalabAndroid.postMessage(JSON.stringify({type: type, payload: payload})); }
function validate() { send('formValidation', {formIsValid: form.checkValidity()}); }
function save() {
  if (route[1] !== 'new') { send('setPrescriptionSlug', {slug: route[1]}); return; }
  var body = {composition: {patientFirstname: form.patientFirstname.value, patientLastname: form.patientLastname.value},
    documents: [{template: 'ordonnance', model: form.model.value}]};
  fetch(new URL('../../../../' + route[0] + '/api/prescription/document/', location), {method: 'POST', credentials: 'include',
    headers: {'Content-Type': 'application/json'}, body: JSON.stringify(body)})
    .then(function (r) { return r.json(); })
    .then(function (json) { route[1] = json.documents[0].slug; send('setPrescriptionSlug', {slug: route[1]}); });
}
form.addEventListener('input', validate);
window.addEventListener('message', function (event) {
  var message = typeof event.data === 'string' ? JSON.parse(event.data) : event.data;
  if (message.type === 'navigate') route = message.payload.route.split('/').filter(Boolean);
  if (message.type === 'check') send('check', {canSignOrGenerate: form.checkValidity(),
    checkSign: message.payload.checkSign, checkGenerate: message.payload.checkGenerate});
  if (message.type === 'save' && form.reportValidity()) save();
});
send('formLoaded');
validate();
</script>
</body></html>
""".trimIndent()
