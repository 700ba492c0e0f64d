/**
 * Holds a list of raw values as Json wrappers and exposes them as a read-only Collection, with
 * index access and appending.
 */
data class JsonArray(
        private val values: List<Any> = emptyList()
) : Collection<Json> {
    val jsonValues = values.map { Json(it) }.toMutableList()

    operator fun get(index: Int): Json {
        // An index at or past the end gives an empty Json, so reads never fall off the tail.
        return if (index >= jsonValues.size) Json() else jsonValues[index]
    }

    operator fun plusAssign(value: Any) {
        jsonValues += Json(value)
    }

    override val size: Int get() = jsonValues.size
    override fun contains(element: Json) = jsonValues.contains(element)
    override fun containsAll(elements: Collection<Json>) = jsonValues.containsAll(elements)
    override fun isEmpty() = jsonValues.isEmpty()
    override fun iterator() = jsonValues.iterator()
}
