package com.dalratix.idplus.threshold

/**
 * How strict the document checks are.
 */
enum class Threshold {
    LOW, MEDIUM, HIGH
}
