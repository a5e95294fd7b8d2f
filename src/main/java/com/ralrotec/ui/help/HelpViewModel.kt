/*
 * Hilt-built ViewModel that exposes the feature-flag provider HelpFragment checks on resume.
 */
package com.ralrotec.ui.help

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.featureflag.FeatureFlagProvider
import javax.inject.Inject

@HiltViewModel
class HelpViewModel @Inject constructor(
    val featureFlagService: FeatureFlagProvider) : ViewModel()
