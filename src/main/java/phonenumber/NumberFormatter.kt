/*
 * Converts a phone number string to its national form and its full form.
 */
package phonenumber

interface NumberFormatter {
    fun toNationalNumber(value: String): String
    fun toFullNumber(value: String): String
}
