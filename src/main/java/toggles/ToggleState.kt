package toggles

/** A switch's on/off state; serves app.forms.ContactInfoFormHandler kind 2, which stores the switch's value. */
class ToggleState(var value: Boolean = false)
