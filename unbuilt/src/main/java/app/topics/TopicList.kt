/*
 * Wraps a list of TopicInfo whose equality ignores order and compares topics as sets, with a
 * set-based hash to match.
 */
package app.topics

import java.util.Objects

class TopicList(val topics: List<TopicInfo>) {

    override fun equals(other: Any?): Boolean {
        // Equal if contain the same topics
        if (this === other) {
            return true
        }

        if (other !is TopicList) {
            return false
        }

        // A quick check
        if (topics.size != other.topics.size) {
            return false
        }

        // Duplicates collapse in the sets, so [a, a, b] equals [a, b, b] once the sizes match.
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String = "Topics=$topics"
}
