/*
 * Adapts a CountryCodePicker widget to NumberFormatter. Both conversions read the widget's current
 * number and ignore the value argument.
 */
package phonenumber

import com.hbb20.CountryCodePicker

class CountryCodePickerFormatter(private val countryCodePicker: CountryCodePicker) : NumberFormatter {
    override fun toNationalNumber(value: String): String {
        // Drops the "+" and then the selected country code from the widget's formatted number,
        // leaving its national part.
        return countryCodePicker.formattedFullNumber.replace("+", "").trim().removePrefix(countryCodePicker.selectedCountryCode).trim()
    }

    override fun toFullNumber(value: String): String {
        return getFullNumber()
    }

    fun getFullNumber() = countryCodePicker.fullNumber

    fun setFullNumber(string: String) {
        countryCodePicker.fullNumber = string
    }
}
