/*
 * Names the two kinds of app event this package tells apart.
 */
package app.events;

public enum AppEventType {
   MOBILE_INSTALL_EVENT,
   CUSTOM_APP_EVENTS
}
