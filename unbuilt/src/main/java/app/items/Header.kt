/*
 * Home list header item holding counter text and edit-button label, color and enabled state.
 */
package app.items

data class Header(val counterText: String, val editEnabled: Boolean, val editLabel: String?, val editColor: Int) :
    HomeItem()
