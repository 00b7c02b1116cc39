package contacts

import fr.syvator.app.domain.entities.Contact

/** The contact being edited; serves app.forms.ContactInfoFormHandler kind 3, which prefills its last name. */
class ContactEditor(val contact: Contact)
