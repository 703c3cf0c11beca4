/*
 * Recording phases in declaration order, so ordinal runs from IDLE at 0 to STOPPING at 3.
 */
package controllers

enum class RecordingState {
    IDLE, STARTING, RECORDING, STOPPING
}
