package com.dalratix.idplus.scanner.license.documentdetector

import com.google.android.gms.vision.Frame
import r50.h_2

/**
 * A document found in a picture: the picture itself and the document's four corners in it.
 */
class Document(val image: Frame, val detectedQuad: Quadrilateral)

/**
 * Corners in the order the cropper maps them: top-left, bottom-left, bottom-right, top-right.
 */
class Quadrilateral(val points: Array<h_2>)
