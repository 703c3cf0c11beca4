/*
 * Pairs meeting info with a service locator; it compares and copies by value.
 */
package controllers

import app.call.ServiceLocator
import dyte.room.MeetingInfo

data class ControllerOptions(val dyteMeetingInfo: MeetingInfo, val platformUtilsProvider: ServiceLocator)
