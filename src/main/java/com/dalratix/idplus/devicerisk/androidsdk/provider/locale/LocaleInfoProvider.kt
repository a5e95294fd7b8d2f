/*
 * Collects the device's locale settings into one LocaleInfoModel and turns them into string
 * key/value pairs. captureData reads the default Locale, calendar type, time zone and offset,
 * enabled keyboard subtypes and the configuration's locale list into the model, hands the model to
 * the LocaleInfoCallbackGeneric and clears the callback. getPretty reads the same model later, so
 * it reflects the last captureData run, and getKey supplies each output key.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.locale

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.util.Log
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import com.dalratix.idplus.devicerisk.androidsdk.Interfaces.CallbackGeneric
import com.dalratix.idplus.devicerisk.androidsdk.Interfaces.LocaleInfoCallbackGeneric
import com.dalratix.idplus.devicerisk.androidsdk.model.LocaleInfoModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider.DeviceRiskUserConsentStatus
import androidx.appcompat.app.AppCompatActivity as HostActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LocaleInfoProvider constructor(name: String) : Provider(name) {

    /**
     * Filled by captureData and read by getLanguage and getPretty; one instance lives as long as
     * the provider.
     */
    private val localeInfoModel = LocaleInfoModel()

    /**
     * All the types of keyboards enabled on the device.
     *
     * @param activity HostActivity?
     * @return String?
     */
    private fun getKeyboards(activity: HostActivity?): String? {
        var value: String? = ""
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val enabledInputskeyboards: List<InputMethodInfo?>? = inputManager?.enabledInputMethodList
        // For each enabled input method, asks for its enabled subtypes with implicitly selected
        // ones allowed, and keeps only those whose mode is "keyboard".
        enabledInputskeyboards?.forEach { item ->
            val ims: List<InputMethodSubtype> = inputManager!!.getEnabledInputMethodSubtypeList(
                item,
                true
            )
            for (ime in ims) {
                if (ime.mode == "keyboard") {
                    val languageTag = ime.locale
                    val systemLocale = Locale(languageTag)
                    // A comma goes before every entry but the first, so two keyboards give
                    // "A@hw=x,B@hw=y": display language, "@hw=", then the raw subtype locale
                    // string.
                    value = if (value?.isNotEmpty() == true) {
                        value.plus(",")
                    } else {
                        value.plus("")
                    }
                    value = value.plus(systemLocale.displayLanguage).plus("@").plus("hw=")
                        .plus(languageTag)
                }
            }
        }
        return value
    }

    /**
     * Builds the language tag from the stored model: language plus lowercased region, else
     * language plus lowercased variant, else the language alone lowercased. For example "en" with
     * region "us" gives "en-us".
     */
    private fun getLanguage(): String {
        val locale_region = localeInfoModel.regionCode
        var temp_lang = localeInfoModel.languageCode.toString()
        if (locale_region != null) {
            temp_lang = temp_lang.plus("-").plus(locale_region.lowercase(Locale.getDefault()))
        } else {
            val locale_variant = localeInfoModel.variantCode
            if (locale_variant != null) {
                temp_lang = temp_lang.plus("-").plus(locale_variant.lowercase(Locale.getDefault()))
            } else {
                temp_lang = temp_lang.lowercase(Locale.getDefault())
            }
        }
        return temp_lang
    }

    /**
     * The user’s accepted languages.
     *
     * @param activity Activity?
     * @return String
     */
    private fun getLanguagePref(activity: Activity?): String {
        val languages: LocaleList? = activity?.resources?.configuration?.locales
        // Strips the brackets of the list's string form and lowercases it, so "[en_US,fr_FR]"
        // becomes "en_us,fr_fr"; without an activity the chain is null and Kotlin's toString
        // yields "null".
        return languages.toString().replace("[", "").replace("]", "").lowercase(Locale.getDefault())
    }

    override fun captureData(activity: HostActivity?, callbackGeneric: CallbackGeneric) {
        callback = callbackGeneric as LocaleInfoCallbackGeneric
        try {

            val defaultLocale = Locale.getDefault()

            val tz: TimeZone = TimeZone.getTimeZone("GMT")
            val calendar = Calendar.getInstance(tz, Locale.getDefault())
            calendar.time

            val sdfRfcTz = SimpleDateFormat("Z")

            Locale.setDefault(defaultLocale)

            localeInfoModel.availableIdentifiers = ArrayList()
            localeInfoModel.languageCode = defaultLocale.language.lowercase(Locale.getDefault())
            // Empty country, script and variant strings are stored as null so getPretty leaves
            // their keys out.
            localeInfoModel.regionCode = defaultLocale.country?.takeIf { it != "" }?.lowercase(Locale.getDefault())
            localeInfoModel.scriptCode = defaultLocale.script?.takeIf { it != "" }
            // Calendar.getCalendarType exists only from API 26, so on older devices the calendar
            // field is not set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localeInfoModel.calendar = calendar.calendarType
            }
            localeInfoModel.variantCode =
                defaultLocale.displayVariant?.takeIf { it != "" }?.lowercase(Locale.getDefault())
            localeInfoModel.timeZone = TimeZone.getDefault().id
            // Offset in minutes with the sign flipped: a zone at UTC+2 has offset 7,200,000 ms,
            // giving -7200000 / 1000 / 60 = "-120"; UTC-5:30 gives "330".
            localeInfoModel.timeZoneOffSet = (-TimeZone.getDefault().getOffset(Date().time) / 1000 / 60).toString()

            localeInfoModel.keyboards = getKeyboards(activity)
            localeInfoModel.userPreferredLanguages = getLanguagePref(activity)

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        (callback as LocaleInfoCallbackGeneric?)?.onLocaleInfo(localeInfoModel)
        // The callback is cleared after one delivery, so another result needs a new captureData
        // call.
        this.callback = null

        countDownTimer?.cancel()
    }

    override fun requestPermissions() {
    }

    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus {
        return DeviceRiskUserConsentStatus.Granted
    }

    enum class LocaleInfoEnum {
        AvailableIdentifiers,
        LanguageCode,
        RegionCode,
        ScriptCode,
        Calendar,
        VariantCode,
        TimeZone,
        TimeZoneOffset,
        Keyboards,
        UserPreferredLanguages
    }

    /**
     * LanguageCode and the two time zone entries use unprefixed keys, while the others start with
     * "locale_".
     */
    fun getKey(value: LocaleInfoEnum): String {
        return when (value) {
            LocaleInfoEnum.AvailableIdentifiers -> "locale_availableIdentifiers"
            LocaleInfoEnum.LanguageCode -> "language"
            LocaleInfoEnum.RegionCode -> "locale_regionCode"
            LocaleInfoEnum.ScriptCode -> "locale_scriptCode"
            LocaleInfoEnum.Calendar -> "locale_calendar"
            LocaleInfoEnum.VariantCode -> "locale_variantCode"
            LocaleInfoEnum.TimeZone -> "timezone"
            LocaleInfoEnum.TimeZoneOffset -> "timezoneOffset"
            LocaleInfoEnum.Keyboards -> "locale_keyboards"
            LocaleInfoEnum.UserPreferredLanguages -> "locale_userPreferredLanguages"
        }
    }

    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        Log.i("LocaleInfoProvider", "Calling - getPretty")
        try {
            // Added only when non-empty; captureData sets an empty list, so after a capture this
            // key is skipped. A null list makes !! throw, and the catch logs it and leaves out
            // every later key.
            if (localeInfoModel.availableIdentifiers!!.size > 0) {
                resultJson[getKey(LocaleInfoEnum.AvailableIdentifiers)] = localeInfoModel.availableIdentifiers.toString()
            }
            // The language key is always written, built by getLanguage; the other fields are
            // written only when non-null.
            resultJson[getKey(LocaleInfoEnum.LanguageCode)] = getLanguage()
            localeInfoModel.regionCode?.let {
                resultJson[getKey(LocaleInfoEnum.RegionCode)] = it
            }
            localeInfoModel.scriptCode?.let {
                resultJson[getKey(LocaleInfoEnum.ScriptCode)] = it
            }
            localeInfoModel.calendar?.let {
                resultJson[getKey(LocaleInfoEnum.Calendar)] = it
            }
            localeInfoModel.variantCode?.let {
                resultJson[getKey(LocaleInfoEnum.VariantCode)] = it
            }
            localeInfoModel.timeZone?.let {
                resultJson[getKey(LocaleInfoEnum.TimeZone)] = it
            }
            localeInfoModel.timeZoneOffSet?.let {
                resultJson[getKey(LocaleInfoEnum.TimeZoneOffset)] = it
            }
            localeInfoModel.keyboards?.let {
                resultJson[getKey(LocaleInfoEnum.Keyboards)] = it
            }
            localeInfoModel.userPreferredLanguages?.let {
                resultJson[getKey(LocaleInfoEnum.UserPreferredLanguages)] = it
            }
        } catch (e: Exception) {
            Log.e("LocaleInfoProvider", "Ex in getPretty: ".plus(e.localizedMessage))
        }
        return resultJson
    }
}
