/*
 * Names the two billing periods, each carrying its lowercase string value.
 */
package app.consultant

enum class BillingPeriod(val value: String) {
    MONTH("month"), YEAR("year")
}
