/**
 * Keeps a mutable string-keyed map, seeded from the constructor map, and hands its values out
 * wrapped in Json.
 */
data class JsonObject(
        private var initialvalues: Map<String, Any> = emptyMap()
) {
    val json = mutableMapOf<String, Any>()

    init {
        initialvalues.forEach { json[it.key] = it.value }
    }

    operator fun get(key: String): Json {
        return json[key]?.let{ Json(it) } ?: Json()
    }

    operator fun get(index: Int): Json {
        // mutableMapOf keeps insertion order, so index 0 is the first key added. Index 2 on a
        // two-entry map gives an empty Json.
        val values = json.map{ it.value }.toList()
        return if(values.size <= index) Json() else Json(values[index])
    }

    operator fun set(key: String, value: Any) {
        json[key] = value
    }

    fun exists(key: String): Boolean {
        return json[key] != null
    }
}
