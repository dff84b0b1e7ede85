/*
 * Value object describing a topics request: shouldRecordObservation comes from the caller, while
 * adsSdkName is fixed by its initializer. equals and hashCode combine both fields, and toString
 * prints them.
 */
package app.topics

class TopicsRequest(
    val shouldRecordObservation: Boolean,
) {

    val adsSdkName = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TopicsRequest) {
            return false
        }

        return adsSdkName == other.adsSdkName &&
            shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var hash = adsSdkName.hashCode() * 31
        hash += shouldRecordObservation.hashCode()
        return hash
    }

    override fun toString(): String = "GetTopicsRequest: " +
        "adsSdkName=" + adsSdkName + ", " +
        "shouldRecordObservation=" + shouldRecordObservation
}
