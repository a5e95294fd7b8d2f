/*
 * Sends the app's analytics through one Segment client and keeps the Iterable, AppsFlyer, Sift and
 * Mixpanel SDKs set up and told about the signed-in user. The init block sets up these SDKs. It
 * must finish before any tracking call, because it is where the Segment client is built and
 * assigned. performIdentifyFor accepts one user per session, fills customDimensions and switches
 * the Iterable user. Each track or screen method then builds a Properties map from
 * customDimensions, its own arguments and the user id, and sends it on a BackgroundTask. onLogout
 * and reset clear that user state, so the next identify call is accepted again.
 */
package com.ralrotec.data.analytics

import android.app.Application
import android.content.Context
import android.os.AsyncTask

import callbacks.IterableActionCallback
import callbacks.PushTokenCallback
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.ralrotec.R
import com.iterable.iterableapi.IterableInAppMessage
import com.iterable.iterableapi.IterablePushActionReceiver
import com.iterable.iterableapi.IterablePushRegistrationData
import com.iterable.iterableapi.e_2
import com.iterable.iterableapi.j_2
import com.iterable.iterableapi.o_2
import com.jakewharton.rxrelay2.ReplayRelay
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.appsflyer.AppsflyerIntegration
import com.segment.analytics.android.integrations.mixpanel.MixpanelIntegration
import app.featureflag.FeatureFlagProvider
import linking.IterableUrlCallback
import timber.log.Timber
import app.monitor.AppMonitor
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import resources.ResourceProvider
import sdklog.SdkLog
import app.session2.LogoutListener
import siftscience.android.Sift
import startup.AppInitializer
import app.analytics.AccountState
import app.analytics.AnalyticsModule2
import tracking.AttributionListener
import java.util.Timer

/**
 * Serves as the app's AnalyticsModule2 and as a LogoutListener, so logging out clears the
 * identified user. stringResolver turns resource ids into event, category and label names.
 * identityTracker and userTracker receive the email and id when a user is identified.
 */
class AnalyticsModule
(
    val context: Context,
    private val stringResolver: ResourceProvider,
    private val identityTracker: FeatureFlagProvider,
    private val userTracker: AppMonitor
) : FirebaseMessagingService(), AnalyticsModule2, LogoutListener  {


    companion object {
        const val ZERO = 0
    }

    // Holds the last state string passed to setUserId. A repeated state is compared against it and
    // sends no second event.
    private var accountState: String? = null

    private var identityCallback: ((String) -> Unit)? = null

    // Returned by getUserId and cleared on logout.
    private var userEmail: String? = null
    // With size 1, a new subscriber to tokenStream receives only the most recent value.
    private val relay = ReplayRelay.createWithSize<String>(1)
    private val tokenStream: Observable<String> = relay
    private var currentScreen: String = ""
    // getSuperProperties returns this map itself, not a copy, so changes made by callers are
    // shared.
    private var superProperties = HashMap<String, String>()
    private var analytics: Analytics
    // Stays null until the first performIdentifyFor, which replaces it with a new map, and reset
    // sets it back to null. Every track method copies these entries first, so keys passed in a
    // call can overwrite them.
    private var customDimensions: HashMap<AnalyticsDimension, Any?>? = null
    // Set by trackCount and used by the resource-id trackEvent whenever that call passes no
    // category.
    private var defaultCategory: Int? = null

    // Receives the email argument in performIdentifyFor and doubles as the "already identified"
    // guard. Once it is set, further identify calls return early until reset clears it.
    private var userId: String? = null

    // Runs the lambda off the main thread. AsyncTask.execute uses its shared serial executor by
    // default, so queued Segment calls keep the order in which they were made.
    class BackgroundTask constructor(private val action: () -> Unit) : AsyncTask<Void, Void, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            action.invoke()
            return null
        }
    }

    // Identifies the user once per session with every SDK, then sends Segment's identify call and
    // requests the push token in the background. aliasTeam also links the new id to Segment's
    // prior anonymous id with alias.
    fun performIdentifyFor(email: String?, userId: String?, aliasTeam: Boolean) {
        val traits = Traits()
        // Runs before the guard, so even a rejected call empties any earlier custom dimensions.
        customDimensions = hashMapOf()
        // Returns early when either argument is null or empty, or when a user is already set. For
        // example, a second call with a different email does nothing until reset or onLogout.
        if (userId.isNullOrEmpty() || this.userId != null || email.isNullOrEmpty()) {
            return
        } else {
            Sift.setUserId(email)
            this.userId = email
            userTracker.setUser(email, userId)
            identityTracker.setOverride(email, userId)
        }


        if (aliasTeam) {
            // The non-null assertion holds because the line above just assigned the email.
            analytics.alias(this.userId!!)
        }

        val api = com.iterable.iterableapi.c_2.n
        // Per the init block, api.d was loaded from the saved "itbl_email" preference. It is
        // compared here with the userId argument, not with the email.
        val previousEmail = api.d

        // Switch the Iterable user when the stored email differs
        if ((previousEmail == null || previousEmail != userId) &&
            (api.d != null || api.e != null || userId != null)
        ) {
            // Builds a registration record from the stored values with the DISABLE action and runs
            // it, but only when both of these checks pass.
            if (api.b.c && api.g()) {
                val deviceRegistration = IterablePushRegistrationData(
                    api.d,
                    api.e,
                    api.f,
                    api.e(),
                    IterablePushRegistrationData.PushRegistrationAction.DISABLE
                )
                o_2().execute(deviceRegistration)
            }

            val inAppManager: j_2 = api.c()
            SdkLog.trace()
            // Each in-app message returned by e() is passed to g() on the same object, one at a
            // time, before f() is called on the manager.
            for (message: IterableInAppMessage in (inAppManager.c as com.iterable.iterableapi.h_2).e()) {
                (inAppManager.c as com.iterable.iterableapi.h_2).g(message)
            }
            inAppManager.f()
            val authManager = api.b()
            // The pending expiration timer is cancelled and cleared before the stored user
            // changes.
            val timer: Timer? = authManager.expirationTimer
            if (timer != null) {
                timer.cancel()
                authManager.expirationTimer = null
            }
            val client = api.i
            client.d().e((client.a as com.iterable.iterableapi.c_2.c_3).`this$0`.a)
            // Overwrites the stored value with the userId argument and clears api.e before m()
            // runs, so the token step that follows works with the new user.
            api.d = userId
            api.e = null
            api.m()
            if (userId != null) {
                api.b().refreshToken(false)
            } else {
                api.l(null, false)
            }
        }

        AppsFlyerLib.getInstance().setCustomerUserId(this.userId)
        // The userId argument, not the email, goes to AppsFlyer as the user's email and into the
        // USEREMAIL dimension. this.userId, which holds the email, becomes the customer id and the
        // USERID dimension.
        AppsFlyerLib.getInstance().setUserEmails(userId)
        customDimensions?.put(AnalyticsDimension.USEREMAIL, userId)
        // Putting USERID here means the putIfAbsent in each track method keeps this value and does
        // not add another.
        customDimensions?.put(AnalyticsDimension.USERID, this.userId!!)

        traits.putEmail(userId)
        // Copied into a local so the background task sends the id as it is now, even if reset
        // nulls the field before the task runs.
        val identifiedId = this.userId
        BackgroundTask {
            Timber.d(
                "AnalyticsModule\n\nIdentify  Email %s\n\tUserID:  %s\n ",
                userId,
                identifiedId
            )

            analytics.identify(identifiedId, traits, null)

            // Flushes right after identify so the identify call is sent without waiting for
            // Segment's normal batching.
            analytics.flush()

            // Only exceptions thrown while fetching the token or attaching PushTokenCallback land
            // here. They are recorded in Crashlytics and logged, and identification is not undone.
            runCatching {
                FirebaseMessaging.getInstance()
                    .token
                    .addOnSuccessListener(PushTokenCallback)
            }.exceptionOrNull()?.let {
                FirebaseCrashlytics.getInstance()
                    .recordException(it)
                Timber.e(
                    it,
                    "Unable to register for push"
                )
            }
        }.execute()
    }

    // Thin wrapper over stringResolver, used for log text in the screen methods.
    fun resolveString(i: Int): String {
        return stringResolver.getString(i)
    }

    // android-all (the compile classpath) shows ContextWrapper's hidden getUserId(): Int, which the SDK
    // this class was built against hides; this is AnalyticsModule2's getUserId.
    @Suppress("RETURN_TYPE_MISMATCH_ON_OVERRIDE")
    override fun getUserId(): String? {
        return userEmail
    }

    override fun getSuperProperties(): HashMap<String, String> {
        return this.superProperties
    }



    override fun getSessionId(): String {
        return currentScreen
    }

    override fun getUserIdFlow(): Observable<String> {
        return tokenStream
    }

    // Only stores the callback. Passing null replaces any earlier callback.
    override fun onUserIdChanged(callback: ((String) -> Unit)?) {
        identityCallback = callback
    }


    // The category given here becomes the fallback for later resource-id trackEvent calls until it
    // is set again.
    override fun trackCount(category: Int?) {
        this.defaultCategory = category
    }

    // Forwards pageId as the event, eventName as the category and elementId as the label.
    override fun trackTap(pageId: Int?, eventName: Int?, elementId: Int?, dimensions: Map<AnalyticsDimension, Any?>?) =
        trackEvent(pageId, eventName, elementId, dimensions)

    // Properties are merged in this order: custom dimensions, resolved category, resolved label,
    // params, and then USERID only if absent. A later put wins, so a CATEGORY entry in params
    // overrides the category argument. A null event builds the map but sends nothing.
    override fun trackEvent(event: Int?, category: Int?, label: Int?, params: Map<AnalyticsDimension, Any?>?) {

        val properties = Properties()
        customDimensions?.forEach {
            properties.putValue(
                AnalyticsDimension.getKey(
                    it.key
                ), it.value
            )
        }

        // Example: trackCount(X) followed by trackEvent(e, null, null, null) tags the event with
        // X's string. An explicit category always takes precedence.
        val actualCategory: Int? = category ?: this.defaultCategory
        var categoryString: String? = null
        if(actualCategory != null) {
            categoryString = stringResolver.getString(actualCategory)
            properties.putValue(
                AnalyticsDimension.getKey(
                    AnalyticsDimension.CATEGORY
                ), categoryString
            )
        }

        var labelString: String? = null
        if(label != null) {
            labelString = stringResolver.getString(label)
            properties.putValue(
                AnalyticsDimension.getKey(
                    AnalyticsDimension.LABEL
                ), labelString
            )
        }

        params?.let { p -> p.forEach { properties.putValue(AnalyticsDimension.getKey(it.key), it.value) } }

        properties.putIfAbsent(
            AnalyticsDimension.getKey(
                AnalyticsDimension.USERID
            ), userId
        )
        if(event != null) {
            Timber.d(
                "AnalyticsModule\n\nEvent %s\n\tcategory: %s\n\tlabel %s\n\tparameters %s\n ",
                stringResolver.getString(event), categoryString, labelString, properties
            )


            BackgroundTask {
                analytics.track(stringResolver.getString(event), properties)
            }.execute()
        }
    }

    // Same merge as the resource-id trackEvent, except that params use raw string keys, no label
    // is added and nothing is logged.
    override fun trackWithIndex(
        event: Int?,
        category: Int?,
        params: Map<String, String>?
    ) {

        val properties = Properties()
        customDimensions?.forEach {
            properties.putValue(
                AnalyticsDimension.getKey(
                    it.key
                ), it.value
            )
        }
        category?.let { properties.putValue(AnalyticsDimension.getKey(AnalyticsDimension.CATEGORY), stringResolver.getString(it) ) }
        params?.let { p -> p.forEach { properties.putValue(it.key, it.value) }}
        properties.putIfAbsent(
            AnalyticsDimension.getKey(
                AnalyticsDimension.USERID
            ), userId
        )
        event?.let {
            BackgroundTask {
                analytics.track(stringResolver.getString(it), properties)
            }.execute()
        }
    }

    // Here the category is written after params, so it overrides any CATEGORY key in params. The
    // resource-id overload gives params the final say instead.
    override fun trackEvent(event: String?, category: String?, params: Map<String, String>?) {

        val properties = Properties()
        customDimensions?.forEach {
            properties.putValue(
                AnalyticsDimension.getKey(
                    it.key
                ), it.value
            )
        }
        params?.let {  p ->
            p.forEach {
                properties.putValue(
                    it.key,
                    it.value
                )
            }
        }

        properties.putValue(AnalyticsDimension.getKey(AnalyticsDimension.CATEGORY), category)
        properties.putIfAbsent(
            AnalyticsDimension.getKey(
                AnalyticsDimension.USERID
            ), userId
        )
        Timber.d(
            "AnalyticsModule\n\nEvent %s\n\tcategory: %s\n\tparameters %s\n ",
            event, category, params
        )

        event?.let {
            BackgroundTask {
                analytics.track(it, properties)
            }.execute()
        }
    }

    // Same order as the string trackEvent but with dimension keys. As there, the category argument
    // wins over a CATEGORY key in params.
    override fun trackEventWithDimensions(
        event: String?,
        category: String?,
        params: Map<AnalyticsDimension, Any?>?
    ) {
        val properties = Properties()
        customDimensions?.forEach { properties.putValue(AnalyticsDimension.getKey(it.key), it.value) }
        params?.forEach { properties.putValue(AnalyticsDimension.getKey(it.key), it.value) }
        properties.putValue(AnalyticsDimension.getKey(AnalyticsDimension.CATEGORY), category)
        properties.putIfAbsent(AnalyticsDimension.getKey(AnalyticsDimension.USERID), userId)
        event?.let {
            BackgroundTask {
                analytics.track(it, properties)
            }.execute()
        }
    }

    // Sends a Segment screen call. Unlike the track methods, it adds no USERID entry. A null
    // screenName sends nothing.
    override fun trackScreen(screenName: Int?, params: Map<String, String>?) {
        val properties = Properties()
        customDimensions?.forEach {
            properties.putValue(
                AnalyticsDimension.getKey(
                    it.key
                ), it.value
            )
        }
        params?.let {  p ->
            p.forEach {
                properties.putValue(
                    it.key,
                    it.value
                )
            }
        }

        screenName?.let {
            Timber.d(
                "AnalyticsModule\n\nPageView View %s\n\tProperties:  %s\n ",
                resolveString(screenName), properties
            )

            BackgroundTask {
                analytics.screen(stringResolver.getString(it), properties)
            }.execute()
        }
    }


    // Sends a Segment screen call, not a track call, using the event's string as the screen name,
    // with custom dimensions and params as properties.
    override fun trackValue(event: Int?, value: Int?, params: Map<AnalyticsDimension, Any?>?) {

        val properties = Properties()
        customDimensions?.forEach {
            properties.putValue(
                AnalyticsDimension.getKey(
                    it.key
                ), it.value
            )
        }
        params?.forEach {  p ->
                properties.putValue(
                    AnalyticsDimension.getKey(p.key),
                    p.value
                )
        }

        event?.let {
            Timber.d(
                "AnalyticsModule\n\nPageView View %s\n\tProperties:  %s\n ",
                resolveString(it), properties
            )

            BackgroundTask {
                analytics.screen(stringResolver.getString(it), properties)
            }.execute()
        }
    }

    override fun trackDimensions(
        event: String?,
        category: String?,
        params: Map<AnalyticsDimension, Any?>?
    ) {
        // Forwards event as the email and category as the userId to performIdentifyFor, without
        // aliasing. params is not used.
        performIdentifyFor(event, category, false)
    }

    // Does nothing until a user is identified. It then sends the state as a Segment trait and
    // posts a "users/update" request to Iterable whose dataFields hold state.name mapped to
    // state.value.
    override fun trackAccountState(state: AccountState) {
        userId?.let {
            val traits = Traits()
            traits.putValue(state.name, state.value)

            analytics.identify(it, traits, analytics.getDefaultOptions())

            val api = com.iterable.iterableapi.c_2.n
            val userInfo = JSONObject().put(state.name, state.value)
            // Sent as mergeNestedObjects, so the dataFields object is sent without asking Iterable
            // to merge nested objects.
            val update = false

            if (api.a()) {
                val task = api.i
                val spec = JSONObject()
                try {
                    task.a(spec)
                    val provider = task.a
                    if ((provider as com.iterable.iterableapi.c_2.c_3).`this$0`.d == null && provider.`this$0`.e != null) {
                        spec.put(
                            "preferUserId",
                            true
                        )
                    }
                    spec.put(
                        "dataFields",
                        userInfo
                    )
                    spec.put(
                        "mergeNestedObjects",
                        update
                    )
                    task.f("users/update", spec)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Flushes queued Segment events before the user is cleared. Nulling userId lets the next
    // performIdentifyFor pass its guard. Nulling customDimensions means later events carry no
    // custom dimensions until someone is identified again.
    override fun reset() {
        Sift.unsetUserId()
        this.analytics.flush()

        userId = null
        customDimensions=null
    }

    // Sends one category-tagged event when the state changes to a known value. Example: "PENDING"
    // twice in a row sends one event, and "PENDING" followed by "APPROVED" sends two. Unknown
    // strings or null are still stored, but nothing is sent.
    override fun setUserId(state: String?) {


        if(accountState != state) {
            accountState = state

            when(state) {
                "PENDING" ->
                    trackEvent(
                        R.string.account_state_pending,
                        R.string.account_state_category,
                        null,
                        null
                    )
                "REJECTED" ->
                    trackEvent(
                        R.string.account_state_reject,
                        R.string.account_state_category,
                        null,
                        null
                    )
                "ACCT_OPENING_NOT_ENTITLED" ->
                    trackEvent(
                        R.string.account_state_state_not_entitled,
                        R.string.account_state_category,
                        null,
                        null
                    )
                "UNKNOWN" ->
                    trackEvent(
                        R.string.account_state_state_unknown,
                        R.string.account_state_category,
                        null,
                        null
                    )
                "NOT_PERFORMED" ->
                    trackEvent(
                        R.string.account_state_not_performed,
                        R.string.account_state_category,
                        null,
                        null
                    )
                "APPROVED" ->
                    trackEvent(
                        R.string.account_state_approved,
                        R.string.account_state_category,
                        null,
                        null
                    )
                else -> {
                    // no op
                } }
        } }

    // Clears accountState as well, so the first setUserId after the next login sends its event
    // even when the state is the same as before.
    override fun onLogout() {
        this.userEmail = null
        this.accountState = null
        reset()
    }

    // Called by Firebase when the push token changes. The new token is passed to the Iterable
    // singleton's i().
    override fun onNewToken(token: String) {
        com.iterable.iterableapi.c_2.n.i(token)
    }

    init {
        // Runs once per construction and sets up every SDK in sequence. analytics has no
        // initializer, so the Segment client built at the end is what makes tracking possible.
        AppInitializer.initialize(context)

        val appsFlIntegration = AttributionListener(this)
        // Assigned before the Segment builder below registers AppsflyerIntegration.FACTORY.
        AppsflyerIntegration.cld = appsFlIntegration

        AppsFlyerLib.getInstance().setAppId(stringResolver.getString(R.string.appsflyer_app_identifier))


        AppsFlyerLib.getInstance().setResolveDeepLinkURLs("links.brokerage.example", "brokerage.onelink.example", "go.onelink.me")

        AppsFlyerLib.getInstance().setDebugLog(false)

        MixpanelAPI.getInstance(context, stringResolver.getString(R.string.mixpanel_api_token))

        // Builds the Iterable configuration with IterableUrlCallback and IterableActionCallback as
        // its handlers.
        val configBuilder = e_2.b_2()
        configBuilder.c = true
        configBuilder.a = IterableUrlCallback
        configBuilder.b = IterableActionCallback
        configBuilder.d = true
        val iterableConfig = configBuilder.a()

        // Iterable SDK setup: context, API key and configuration
        val iterableApiKey = stringResolver.getString(R.string.iterable_api_key)
        val api = com.iterable.iterableapi.c_2.n
        api.a = context.applicationContext
        api.c = iterableApiKey
        api.b = iterableConfig
        // Falls back to a default-built configuration if building returned null.
        if (api.b == null) {
            api.b = e_2.b_2().a()
        }
        // Restores the saved email, user id and auth token from preferences and applies the token
        // when present. Any failure is only logged, and setup goes on with whatever fields were
        // already set.
        try {
            val preferences = api.d()
            api.d = preferences.getString("itbl_email", null)
            api.e = preferences.getString("itbl_userid", null)
            api.f = preferences.getString("itbl_authtoken", null)
            if (api.f != null) {
                api.b().applyAuthToken(api.f)
            }
        } catch (e: Exception) {
            SdkLog.error("IterableApi", "Error while retrieving email/userId/authToken", e)
        }
        val lifecycleTracker = com.iterable.iterableapi.b_2.i
        // The static flag means the activity lifecycle callbacks are registered only once per
        // process, even if this class is constructed again.
        if (!com.iterable.iterableapi.b_2.h) {
            com.iterable.iterableapi.b_2.h = true
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleTracker.g)
        }
        com.iterable.iterableapi.b_2.i.a(api.m)
        // Created only when missing, so repeated setup keeps the existing instance.
        if (api.j == null) {
            api.j = j_2(api, api.b.e, api.b.f)
        }
        // Reads the saved "offlineModeBeta" flag, defaulting to false when it was never stored.
        val offlineMode = context.getSharedPreferences("itbl_saved_configuration", Context.MODE_PRIVATE).getBoolean("offlineModeBeta", false)
        api.i.h(offlineMode)

        IterablePushActionReceiver.a(context)

        Sift.open(context,
            Sift.Config.Builder()
                .withAccountId(context.getString(R.string.sift_account_id))
                .withBeaconKey(context.getString(R.string.sift_beacon_key)).build())

        Sift.collect()

        // Segment forwards events to Mixpanel and AppsFlyer through the two integration factories
        // and also records lifecycle and attribution events. Verbose logging and device-id
        // collection are enabled.
        val ana = Analytics.Builder(context, stringResolver.getString(R.string.segment_write_key))
            .trackApplicationLifecycleEvents()
            .logLevel(Analytics.LogLevel.VERBOSE)
            .collectDeviceId(true)
            .use(MixpanelIntegration.FACTORY)
            .use(AppsflyerIntegration.FACTORY)
            .trackAttributionInformation()
            .build()


        analytics = ana
        // Makes this client the process-wide Segment singleton used by Analytics.with calls
        // elsewhere.
        Analytics.setSingletonInstance(ana)


    }
}
