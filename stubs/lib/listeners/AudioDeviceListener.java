/*
 * Part of the in-call audio stand-in (see incallmanager.InCallManagerModule): where the module
 * sends its events, by name with their arguments (a Bundle or null).
 */
package listeners;

public interface AudioDeviceListener {
    void onEvent(String eventName, Object args);
}
