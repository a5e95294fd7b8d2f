/*
 * A base activity that loads SDK settings from the bundled config.json asset into the shared
 * SDKAppDataPublic.config, applies them to capture-screen views and timers, and keeps a list of
 * ImageInfo events. readConfig reads the asset through loadJsonFromAsset, then fills document and
 * selfie fields one at a time, so a missing key gives that field a default instead of stopping the
 * whole load. The config getter and setConfigs both call readConfig first, so every use re-parses
 * the file and replaces the shared object.
 */
package com.dalratix.idplus.util

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity as HostActivity
import com.dalratix.idplus.SDKAppDataPublic
import com.dalratix.idplus.model.Config
import com.dalratix.idplus.model.edge.ImageInfo
import com.dalratix.idplus.settings.SDKSettings
import com.dalratix.idplus.view.GraphicOverlay
import java.io.IOException
import java.io.InputStream
import org.json.JSONObject

open class ActivityUtils : HostActivity() {
    val eventImageInfoList = ArrayList<ImageInfo>()
    val config: Config?
        get() {
            // readConfig catches its own exceptions, so this returns whatever
            // SDKAppDataPublic.config holds afterwards, which can be null or a config from an
            // earlier successful read.
            try {
                readConfig()
                return SDKAppDataPublic.config
            } catch (ex: Exception) {
                Log.e(TAG, "getConfig ex: " + ex)
            }
            return null
        }

    fun addEventImageInfo(imageInfo: ImageInfo): Boolean {
        return eventImageInfoList.add(imageInfo)
    }

    fun clearEventImageInfoList() {
        eventImageInfoList.clear()
    }

    fun readConfig() {
        try {
            val json: String?
            json = loadJsonFromAsset("config.json")
            // A null or malformed file makes parsing throw here, before the shared config is
            // replaced, so the previous config stays in place.
            val jsonObject: JSONObject = JSONObject(json)
            SDKAppDataPublic.config = Config()
            val config: Config = SDKAppDataPublic.config ?: return
            // If the new Config has no nested config, the method returns with every setting left
            // as Config constructs it.
            val mainConfig: Config.Config = config.config ?: return
            mainConfig.document?.document_show_confirmation_screen =
                extractBoolean(jsonObject, "document", "document_show_confirmation_screen")
            mainConfig.document?.enable_flash_capture =
                extractBoolean(jsonObject, "document", "enable_flash_capture")
            // Falls back to 10 when the timeout cannot be read
            mainConfig.document?.manual_timeout = try {
                jsonObject.getJSONObject("config").getJSONObject("document").getInt("manual_timeout")
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
                10
            }
            mainConfig.document?.only_manual_capture =
                extractBoolean(jsonObject, "document", "only_manual_capture")
            mainConfig.document?.show_cropper = extractBoolean(jsonObject, "document", "show_cropper")
            mainConfig.document?.barcode_check = extractBoolean(jsonObject, "document", "barcode_check")
            // Unlike the other flags, a missing show_dalratix_logo defaults to true.
            mainConfig.document?.show_dalratix_logo = extractBoolean(jsonObject, "document", "show_dalratix_logo", true)
            mainConfig.document?.enable_help = extractBoolean(jsonObject, "document", "enable_help")
            mainConfig.selfie?.selfie_enable_help =
                extractBoolean(jsonObject, "selfie", "selfie_enable_help")
            mainConfig.selfie?.selfie_manual_capture =
                extractBoolean(jsonObject, "selfie", "selfie_manual_capture")
            // Uses the same fallback as manual_timeout: a missing level or a non-integer value
            // gives 10.
            mainConfig.selfie?.selfie_manual_timeout = try {
                jsonObject.getJSONObject("config").getJSONObject("selfie")
                    .getInt("selfie_manual_timeout")
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "")
                10
            }
            mainConfig.selfie?.selfie_show_confirmation_screen =
                extractBoolean(jsonObject, "selfie", "selfie_show_confirmation_screen")
        } catch (e: Exception) {
            Log.e(TAG, "Ex in readConfig: " + e.localizedMessage)
        }
    }

    /**
     * Walks config, then parent, then name; a missing object at any level or an uncoercible value
     * is logged and yields default, e.g. no "selfie" object makes every selfie flag false.
     */
    fun extractBoolean(json: JSONObject, parent: String, name: String, default:Boolean = false): Boolean{
        return try {
            json.getJSONObject("config").getJSONObject(parent).getBoolean(name)
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
            default
        }
    }

    /**
     * Only IOException becomes null; any other exception reaches the caller.
     */
    fun loadJsonFromAsset(fileName: String): String? {
        try {
            val `is`: InputStream = assets.open(fileName)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            return String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            Log.e(TAG, "loadJSONFromAsset ex: " + ex)
            return null
        }
    }

    fun setConfigs(
        cropper: ConstraintLayout,
        maskView: GraphicOverlay,
        maskText: TextView,
        flashIcon: ImageView,
        helpBtnContainer: ConstraintLayout?,
        bottomStatusBar: ConstraintLayout
    ) {
        readConfig()
        // Each view is hidden only when its flag is explicitly false; a null config or section
        // leaves everything visible.
        if (SDKAppDataPublic.config?.config?.document?.show_cropper == false) {
            cropper.setIsVisible(false)
            maskView.setIsVisible(false)
            maskText.setIsVisible(false)
        }
        if (SDKAppDataPublic.config?.config?.document?.enable_flash_capture == false) {
            flashIcon.setIsVisible(false)
        }
        // The status bar gets new params anchored to the parent bottom with zero margins, which
        // drops any constraints from its previous params.
        if (SDKAppDataPublic.config?.config?.document?.enable_help == false && helpBtnContainer != null) {
            helpBtnContainer.setIsVisible(false)

            bottomStatusBar.setPadding(
                bottomStatusBar.paddingLeft,
                bottomStatusBar.paddingTop,
                bottomStatusBar.paddingRight,
                0
            )
            val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.setMargins(0, 0, 0, 0)

            bottomStatusBar.layoutParams = params
        }
        // Converts seconds to milliseconds, e.g. the fallback 10 becomes 10000.
        SDKAppDataPublic.config?.config?.document?.manual_timeout?.let {
            SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = (it * 1000).toLong()
        }
        // Runs after the timeout step, so only-manual capture always overrides it with 0.
        if (SDKAppDataPublic.config?.config?.document?.only_manual_capture == true) {
            SDKSettings.LICENSE_MANUAL_CAPTURE_TIMER = 0
        }
    }

    companion object {
        private const val TAG = "SDLT_ACT_UTIL"
    }
}
