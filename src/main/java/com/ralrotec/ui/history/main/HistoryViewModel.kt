/*
 * ViewModel that forwards every HistoryViewModelApi member to the given source.
 */
package com.ralrotec.ui.history.main

import androidx.lifecycle.ViewModel
import app.history.HistoryViewModelApi

class HistoryViewModel(val source: HistoryViewModelApi) : ViewModel(), HistoryViewModelApi by source
