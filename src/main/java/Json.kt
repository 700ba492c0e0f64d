/*
 * Wraps one decoded JSON value and reads it back by type. Each getter checks the runtime type and
 * returns null on a mismatch. get(key) and getJsonObject turn a Map into a JsonObject through
 * Jackson's convertValue, using the TypeReferences declared in JsonParser. A missing key gives an
 * empty Json, so lookups can be chained without null checks.
 */
import com.fasterxml.jackson.databind.ObjectMapper

data class Json(
        private val value: Any = Any()
) {
    private val mapper = ObjectMapper()

    operator fun get(key: String): Json {
        return this.getJsonObject()?.get(key) ?: Json()
    }

    fun getJsonObject(): JsonObject? {
        if (value !is Map<*, *>) {
            return null
        }

        return JsonObject(mapper.convertValue(value, JsonParser.JsonMapType()))
    }

    fun getArray(): JsonArray? {
        if (value !is List<*>) {
            return null
        }

        return JsonArray(mapper.convertValue(value, JsonParser.JsonArrayType()))
    }

    fun getString(): String? {
        if (value is String) {
            return value
        }
        return null
    }

    fun getInt(): Int? {
        if (value is Int) {
            return value
        }
        return null
    }

    fun getBoolean(): Boolean? {
        if (value is Boolean) {
            return value
        }
        return null
    }

    fun getDouble(): Double? {
        if (value is Double) {
            return value
        }
        return null
    }

}
