/*
 * Checks a phone entry with libphonenumber. A null or blank entry passes, text that cannot be
 * parsed for the selected country's region fails, and a parsed number passes only if its length is
 * possible, which includes numbers that are possible only for local dialing. Every failure returns
 * ValidationError.PhoneIsValid.
 */
package io.github.brarotro.kotoseform

import io.github.brarotro.kotoseform.fields.PhoneData
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

public object IsValidPhoneRule : ValidationRule.Field<PhoneData>() {

    override fun isValid(value: PhoneData?): ValidationError? {
        return if (value != null && !value.phone.isBlank()) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                val phone: Phonenumber.PhoneNumber = phoneUtil.parse(value.phone, value.country.region)
                // Checks whether the number has a possible length for its calling code
                // An unknown calling code is rejected without checking length.
                val result = phoneUtil.isPossibleNumberWithReason(phone)
                if (result == PhoneNumberUtil.ValidationResult.IS_POSSIBLE || result == PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY) {
                    null
                } else {
                    ValidationError.PhoneIsValid
                }
            } catch (e: NumberParseException) {
                ValidationError.PhoneIsValid
            }
        } else {
            null
        }
    }
}
