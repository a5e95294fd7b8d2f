/*
 * Lists analytics dimension constants and, through getKey, maps every constant to a fixed string
 * key. The keys cannot be derived from the constant names. Most are lower snake case, but with
 * prefixes that the names lack or change, and one is camel case, so the mapping has to be read
 * branch by branch. The when in getKey covers every constant without an else branch, which keeps
 * the enum and its keys in step at compile time.
 */
package com.ralrotec.data.analytics

enum class AnalyticsDimension {
    UNKNOWN,
    CURRENCYSYMBOL,
    CURRENCY,
    VALUE,
    APPSFLYERREVENUE,
    SORTTYPE,
    ORDERTYPE,
    ORDERSIDE,
    ORDERSTATE,
    MAILCLIENT,
    /**
     * USERID reports under user_identifier and USEREMAIL under plain email, not under keys built
     * from their names.
     */
    USERID,
    USEREMAIL,
    TIMEFRAME,
    NEWSARTICLETITLE,
    NEWSARTICLEURL,
    NEWSARTICLESOURCE,
    NEWSARTICLEGUID,
    SECONDARYCURRENCYSYMBOL,
    /**
     * The four campaign keys carry an iterable_campaign_ prefix, and CAMPAIGNACTION maps to
     * iterable_campaign_triggered_action.
     */
    CAMPAIGNID,
    CAMPAIGNTEMPLATE,
    CAMPAIGNMESSAGEID,
    CAMPAIGNACTION,
    ERRORCODE,
    ERRORMESSAGE,
    ERRORURL,
    DEEPLINKACTION,
    TRANSFERTYPE,
    TRANSACTIONTYPE,
    TRANSACTIONSTATE,
    RATINGMESSAGE,
    RATINGACCEPTTITLE,
    RATINGDECLINETITLE,
    /**
     * getKey lists these rewards branches in a different order from the constants, but when
     * matches by value, so the order has no effect. REWARDSCAMPAIGNREFERALCODE maps to
     * rewards_campaign_code and REWARDSCAMPAIGNOTHERSENT maps to
     * rewards_campaign_other_share_sent.
     */
    REWARDSCAMPAIGNID,
    REWARDSCAMPAIGNREFERALCODE,
    REWARDSCAMPAIGNNAME,
    REWARDSCAMPAIGNPAGETITLE,
    REWARDSCAMPAIGNHEADERTEXT,
    REWARDSCAMPAIGNDESCRIPTION,
    REWARDSCAMPAIGNURL,
    REWARDSCAMPAIGNMENUTITLE,
    REWARDSCAMPAIGNOTHERSHARETYPE,
    REWARDSCAMPAIGNOTHERSENT,
    /**
     * Marketing banner keys use the shorter market_banner_ prefix; for example,
     * MARKETINGBANNERIMAGEURL gives market_banner_image_url.
     */
    MARKETINGBANNERTITLE,
    MARKETINGBANNERACTIONTITLE,
    MARKETINGBANNERACTIONTYPE,
    MARKETINGBANNERACTIONURL,
    MARKETINGBANNERINDEX,
    MARKETINGBANNERHEIGHT,
    MARKETINGBANNERTOPPADDING,
    MARKETINGBANNERIMAGEURL,
    CATEGORY,
    LABEL,
    COLUMNNAME,
    PAGE,
    SEARCHQUERY,
    GRAPHORIENTATION,
    GRAPHPANNINGACTION,
    GRAPHTYPE,
    /**
     * CRYPTO_ADDRESS is the only constant whose key is camel case, and getKey returns
     * cryptoAddress for it.
     */
    CRYPTO_ADDRESS;

    /**
     * Because the companion is named, getKey can be called as AnalyticsDimension.getKey or as
     * AnalyticsDimension.DimensionKeys.getKey.
     */
    companion object DimensionKeys {
        /**
         * Returns the key by a direct when lookup with no fallback; for example, getKey(TIMEFRAME)
         * yields time_frame and getKey(ERRORCODE) yields api_error_code. The when is an exhaustive
         * expression, so adding a constant without adding a branch here stops compilation.
         */
        fun getKey(dimension: AnalyticsDimension): String {
            return when (dimension) {
                UNKNOWN -> ""
                CURRENCYSYMBOL -> "currency_symbol"
                CURRENCY -> "currency"
                VALUE -> "value"
                APPSFLYERREVENUE -> "af_revenue"
                SORTTYPE -> "sort_type"
                ORDERTYPE -> "order_type"
                ORDERSIDE -> "order_side"
                ORDERSTATE -> "order_state"
                MAILCLIENT -> "mail_client"
                USERID -> "user_identifier"
                USEREMAIL -> "email"
                TIMEFRAME -> "time_frame"
                NEWSARTICLETITLE -> "news_article_title"
                NEWSARTICLEURL -> "news_article_url"
                NEWSARTICLESOURCE -> "news_source"
                NEWSARTICLEGUID -> "news_article_guid"
                SECONDARYCURRENCYSYMBOL -> "secondary_currency_symbol"
                CAMPAIGNID -> "iterable_campaign_id"
                CAMPAIGNTEMPLATE -> "iterable_campaign_template"
                CAMPAIGNMESSAGEID -> "iterable_campaign_message_id"
                CAMPAIGNACTION -> "iterable_campaign_triggered_action"
                ERRORCODE -> "api_error_code"
                ERRORMESSAGE -> "api_error_message"
                ERRORURL -> "api_error_url"
                DEEPLINKACTION -> "deep_link_action"
                TRANSFERTYPE -> "transfer_type"
                TRANSACTIONTYPE -> "transaction_type"
                TRANSACTIONSTATE -> "transaction_state"
                RATINGMESSAGE -> "rating_message"
                RATINGACCEPTTITLE -> "rating_accept_text"
                RATINGDECLINETITLE -> "rating_decline_text"
                REWARDSCAMPAIGNHEADERTEXT -> "rewards_campaign_header_text"
                REWARDSCAMPAIGNPAGETITLE -> "rewards_campaign_page_title"
                REWARDSCAMPAIGNNAME -> "rewards_campaign_name"
                REWARDSCAMPAIGNID -> "rewards_campaign_id"
                REWARDSCAMPAIGNDESCRIPTION -> "rewards_campaign_description"
                REWARDSCAMPAIGNOTHERSHARETYPE -> "rewards_campaign_other_share_type"
                REWARDSCAMPAIGNOTHERSENT -> "rewards_campaign_other_share_sent"
                REWARDSCAMPAIGNMENUTITLE -> "rewards_campaign_menu_title"
                REWARDSCAMPAIGNURL -> "rewards_campaign_url"
                REWARDSCAMPAIGNREFERALCODE -> "rewards_campaign_code"
                MARKETINGBANNERTITLE -> "market_banner_title"
                MARKETINGBANNERACTIONTITLE -> "market_banner_action_title"
                MARKETINGBANNERACTIONTYPE -> "market_banner_action_type"
                MARKETINGBANNERACTIONURL -> "market_banner_action_url"
                MARKETINGBANNERINDEX -> "market_banner_index"
                MARKETINGBANNERHEIGHT -> "market_banner_height"
                MARKETINGBANNERTOPPADDING -> "market_banner_top_padding"
                MARKETINGBANNERIMAGEURL -> "market_banner_image_url"
                CATEGORY -> "category"
                LABEL -> "label"
                COLUMNNAME -> "column_name"
                PAGE -> "page"
                SEARCHQUERY -> "search_query"
                GRAPHORIENTATION -> "graph_orientation"
                GRAPHPANNINGACTION -> "graph_panning_action"
                GRAPHTYPE -> "graph_type"
                CRYPTO_ADDRESS -> "cryptoAddress"
            }
        }
    }
}
