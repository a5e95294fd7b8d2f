/*
 * Holds optional text and a terms link for the monthly interest page, with every field defaulting
 * to null.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Callers must handle any of the four fields being absent.
 */
data class WelneVexScreenInfo(
    @c_2("monthly_interest_page_title")
    val monthlyInterestPageTitle: String? = null,
    @c_2("monthly_interest_page_description")
    val monthlyInterestPageDescription: String? = null,
    @c_2("monthly_interest_terms_button_url")
    val monthlyInterestTermsButtonUrl: String? = null,
    @c_2("monthly_interest_terms_button_text")
    val monthlyInterestTermsButtonText: String? = null
)
