/*
 * Holds a client's device, browser, OS and engine details from JSON, and every field defaults to
 * null so missing keys are allowed.
 */
package inbound

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class Device(@JsonNames("isMobile") var isMobile:Boolean? = null,
                  @JsonNames("browserName") var browserName:String? = null,
                  @JsonNames("osName") var osName:String? = null,
                  @JsonNames("browserVersion") var browserVersion:String? = null,
                  @JsonNames("osVersionName") var osVersionName:String? = null,
                  @JsonNames("engineName") var engineName:String? = null)
