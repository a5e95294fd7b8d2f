package com.ralrotec.utils.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes a news item's publication date in the RSS form "EEE, dd MMM yyyy HH:mm:ss Z".
 */
class NewsDateAdapter : TypeAdapter<Date>() {
    private fun format() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(format().format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return format().parse(reader.nextString())
    }
}
