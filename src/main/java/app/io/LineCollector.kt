/*
 * Function object that appends each received line to a caller-owned list.
 */
package app.io

internal class LineCollector(private val lines: ArrayList<String>) : (String) -> Unit {
    override fun invoke(line: String) {
        lines.add(line)
    }
}
