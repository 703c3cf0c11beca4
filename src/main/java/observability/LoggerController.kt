/*
 * Buffers log messages in memory and uploads them in batches through the poll controller. addLog
 * appends entries with increasing ids under a mutex on the platform IO thread. A timer calls
 * pushLogs every 7 seconds once initialize has set running, and flush pushes everything at once.
 * Each entry moves from NONE to PROCESSIGN when picked, then to PUSHED on success or back to NONE
 * on failure, so a later push retries it. initialize must run before setOrganizationId or any
 * push, because both read the lateinit meetingMetaData.
 */
package observability

import controllers.ControllerBase
import controllers.ControllerContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LoggerController(
    container: ControllerContainer
) : ControllerBase(container), LogSink {
    private var running = false

    private lateinit var meetingMetaData: MeetingMetaData
    private var logCounter = 0

    private var logs = ArrayList<DyteLog>()
    private val logsLock = Mutex()

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    /**
     * Launched at construction; it ticks at once and then every 7000 ms, returning early until
     * initialize sets running.
     */
    private val timerJob = launchTimer(0, 7000) {
        if (!running) {
            return@launchTimer
        }
        pushLogs()
    }

    // Sends up to 20 pending logs per call (all of them when shouldPushAll is set);
    // logs whose upload fails are put back to NONE so a later call retries them.
    private fun pushLogs(shouldPushAll: Boolean = false) {
        val currentLogs = ArrayList<DyteLog>()
        // The lock covers only snapshotting and marking, so the upload does not block addLog;
        // marking PROCESSIGN inside it stops a concurrent timer push and flush from taking the
        // same entries.
        val currentPushingLogs = runBlocking {
            logsLock.withLock {
                currentLogs.addAll(logs)
                // Example: with 50 NONE entries, a timer push takes the oldest 20 and flush takes
                // all 50.
                currentLogs.filter { it.status == LogStatus.NONE }.take(if (shouldPushAll) Int.MAX_VALUE else 20)
                    .onEach { it.status = LogStatus.PROCESSIGN }
            }
        }
        if (currentPushingLogs.isEmpty()) {
            return
        }
        container.webSocketController.getPlatformUtils().runOnIoThread {
            runBlocking {
                try {
                    container.pollController
                        .sendLogs(
                            PostDyteLogs(
                                meetingMetadata = meetingMetaData,
                                logs = currentPushingLogs,
                                serviceName = "mobile-core"
                            )
                        )

                    // currentLogs holds the same DyteLog objects as logs, so setting status here
                    // updates the buffered entries; lookup by id works because ids are unique.
                    currentPushingLogs.forEach { log ->
                        currentLogs.find { it.id == log.id }!!.status = LogStatus.PUSHED
                    }

                } catch (err: Exception) {
                    currentPushingLogs.forEach { log ->
                        currentLogs.find { it.id == log.id }!!.status = LogStatus.NONE
                    }
                }
            }
        }
    }

    // Runs the action once after the delay, or repeatedly every repeatMillis when that is positive.
    private fun launchTimer(
        delayMillis: Long,
        repeatMillis: Long,
        action: () -> Unit
    ) = scope.launch(Dispatchers.Default) {
        delay(delayMillis)
        if (repeatMillis > 0) {
            while (true) {
                action()
                delay(repeatMillis)
            }
        } else {
            action()
        }
    }

    /**
     * The running flag is what lets the already-launched timer loop start pushing.
     */
    private fun startTimer() {
        running = true
        timerJob.start()
    }

    private fun addLog(message: String, logSeverity: LogSeverity) {
        // The list is shared with the timer's snapshot, so appends take logsLock.
        container.webSocketController.getPlatformUtils().runOnIoThread {
            runBlocking {
                logsLock.withLock {
                    logs.add(
                        DyteLog(
                            logCounter,
                            message,
                            loggedAt = container.webSocketController.getPlatformUtils().currentTimeMillis(),
                            LogStatus.NONE,
                            logSeverity = logSeverity
                        )
                    )
                    // Incremented under the lock, so ids stay unique and follow insertion order.
                    logCounter += 1
                }
            }
        }
    }

    override fun setOrganizationId(organizationId: String) {
        // copy keeps the other metadata fields.
        meetingMetaData = meetingMetaData.copy(organizationId = organizationId)
    }

    override fun log(message: String) {
        addLog(message, LogSeverity.log)
    }

    fun initialize() {
        // The organization stays "no-org" until setOrganizationId replaces it.
        meetingMetaData = MeetingMetaData(
            container.settingsController.getPeerId(),
            container.settingsController.getRoomName(),
            "no-org",
            container.webSocketController.getPlatformUtils().getOsVersion(),
            true,
            container.webSocketController.getPlatformUtils().getDeviceModel()
        )

        startTimer()
    }

    override fun logError(message: String) {
        addLog(message, LogSeverity.error)
    }

    override fun logWarning(message: String) {
        addLog(message, LogSeverity.warn)
    }

    override fun flush() {
        // flush drops the batch limit but still skips entries already PROCESSIGN from a timer
        // push.
        pushLogs(true)
    }
}
