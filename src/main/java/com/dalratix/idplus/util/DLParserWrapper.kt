/*
 * Turns raw string data into a License by delegating to DLParser's parse.
 */
package com.dalratix.idplus.util

import license.License
import parser.DLParser
import java.text.ParseException

class DLParserWrapper {
    @Throws(ParseException::class)
    fun toLicense(data: String): License {
        return DLParser(data).parse()
    }
}
