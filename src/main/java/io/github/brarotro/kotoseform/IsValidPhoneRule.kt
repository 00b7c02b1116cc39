package io.github.brarotro.kotoseform

import io.github.brarotro.kotoseform.fields.PhoneData
import oe.c_2
import oe.d_2
import oe.h_2

public object IsValidPhoneRule : ValidationRule.Field<PhoneData>() {

    override fun isValid(value: PhoneData?): ValidationError? {
        // Null or blank input passes; only a non-blank number is checked.
        return if (value != null && !value.phone.isBlank()) {
            val phoneUtil = d_2.e()
            try {
                val phone: h_2 = phoneUtil.r(value.phone, value.country.region)
                // Checks whether the number has a possible length for its calling code
                val nationalNumber = d_2.h(phone)
                val countryCode = phone.m
                // An unknown calling code is rejected without checking length.
                val result = if (!phoneUtil.b_5.containsKey(countryCode)) {
                    d_2.b_2.INVALID_COUNTRY_CODE
                } else {
                    val regionCode = phoneUtil.j(countryCode)
                    d_2.t(
                        nationalNumber,
                        if ("001" == regionCode) phoneUtil.f(countryCode) else phoneUtil.g(regionCode),
                        d_2.a_2.UNKNOWN
                    )
                }
                // A number that is possible only locally is also accepted.
                if (result == d_2.b_2.IS_POSSIBLE || result == d_2.b_2.IS_POSSIBLE_LOCAL_ONLY) {
                    null
                } else {
                    ValidationError.PhoneIsValid
                }
            } catch (e: c_2) {
                ValidationError.PhoneIsValid
            }
        } else {
            null
        }
    }
}
