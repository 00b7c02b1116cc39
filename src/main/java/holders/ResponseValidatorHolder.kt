package holders

import validation.Validator

/**
 * A global slot separate from the form one. It is null until assigned and can be read from
 * anywhere.
 */
object ResponseValidatorHolder {
    public var validator: Validator? = null
}
