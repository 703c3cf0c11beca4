/*
 * Configuration whose only stored state is the showNotification flag.
 */
package app.networklog

import android.content.Context

public class NetworkLogConfig(
    context: Context,
    private var showNotification: Boolean = true,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK,
)
