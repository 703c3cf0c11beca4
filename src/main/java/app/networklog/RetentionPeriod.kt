/*
 * Retention choices from shortest to FOREVER; NetworkLogConfig defaults to ONE_WEEK.
 */
package app.networklog

public enum class RetentionPeriod { ONE_HOUR, ONE_DAY, ONE_WEEK, FOREVER }
