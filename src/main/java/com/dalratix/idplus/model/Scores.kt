/*
 * Holds a named, versioned score; being a data class, equality compares values.
 */
package com.dalratix.idplus.model

import java.io.Serializable

data class Scores (var name: String?, var version: String?, var score: Double?): Serializable
