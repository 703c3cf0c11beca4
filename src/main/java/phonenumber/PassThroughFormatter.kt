/*
 * Implements NumberFormatter by returning the given value unchanged from both conversions.
 */
package phonenumber

class PassThroughFormatter : NumberFormatter {
    override fun toNationalNumber(value: String): String = value

    override fun toFullNumber(value: String): String = value
}
