/*
 * Wraps a string-to-string HashMap, keeping the passed reference, not a copy.
 */
package com.dalratix.idplus.model

import java.util.HashMap

class ReasonCodeMap(val map: HashMap<String, String>)
