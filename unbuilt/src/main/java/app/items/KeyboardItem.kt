/*
 * Home list item that carries a single string and is compared by value as a data class.
 */
package app.items

data class KeyboardItem(val str: String) : HomeItem()
