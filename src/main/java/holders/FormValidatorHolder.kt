package holders

import validation.Validator

/**
 * Process-wide mutable slot. It stays null until some caller assigns a validator.
 */
object FormValidatorHolder {
    public var validator: Validator? = null
}
