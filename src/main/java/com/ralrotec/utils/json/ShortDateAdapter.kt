/*
 * Converts a Date to and from a JSON string with only year, month and day. Writing drops the time
 * of day, and reading gives midnight UTC of that day.
 */
package com.ralrotec.utils.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes a calendar date as "yyyy-MM-dd" (UTC); null stays null.
 */
class ShortDateAdapter : TypeAdapter<Date>() {
    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) out.nullValue() else out.value(format().format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Text not in yyyy-MM-dd form makes parse throw a ParseException.
        return format().parse(reader.nextString())
    }
}
