package com.dalratix.idplus.model.edge

/**
 * How many document edges must be found before a picture is cropped to them: none (no crop), all
 * four (licence), or three (passport, whose top edge is estimated).
 */
enum class DocumentSides {
    None, FourSides, ThreeSides
}
