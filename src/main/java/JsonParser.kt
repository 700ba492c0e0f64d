/*
 * Turns JSON text from a string, file or stream into a Json whose root is a map. File and stream
 * input is read fully into a string with the given charset, then goes through the same string
 * parse. The two TypeReference classes also serve Json when it converts nested values.
 */
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset

object JsonParser {
    private val mapper = ObjectMapper()

    fun parse(string: String): Json {
        return Json(parseJson(string))
    }

    fun parse(file: File, charset: Charset): Json {
        val json = file.readText(charset)
        return parse(json)
    }

    fun parse(inputStream: InputStream, charset: Charset): Json {
        val json = inputStream.reader(charset).buffered().readText()
        return parse(json)
    }

    // Malformed input yields an empty object instead of an error
    private fun parseJson(string: String): Map<String, Any> {
        return try {
            // The result type is a map, so the root of the text must be a JSON object.
            mapper.readValue(string, JsonMapType())
        } catch (e: JsonParseException) {
            emptyMap()
        }
    }

    class JsonMapType : TypeReference<Map<String, Any>>()
    class JsonArrayType : TypeReference<List<Any>>()
}
