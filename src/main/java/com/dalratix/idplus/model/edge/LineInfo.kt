package com.dalratix.idplus.model.edge

import r50.h_2

/**
 * One detected line, as two far points on it.
 */
data class LineInfo(val start: h_2, val end: h_2)
