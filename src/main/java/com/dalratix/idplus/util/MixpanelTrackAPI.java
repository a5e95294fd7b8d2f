/*
 * Builds analytics events and posts them to a Mixpanel endpoint without ever throwing to the
 * caller. Each tracking method starts its properties map from buildDeviceProperties, adds its own
 * entries and a public key, then wraps them with the event name and hands the result to sendEvent.
 * sendEvent serializes the map to JSON, Base64-encodes it and queues an asynchronous Retrofit
 * call. The device id persists in default SharedPreferences under "device_id", so every event from
 * one install shares the same distinct_id. Errors at any stage are only logged under the
 * SDLT_MIX_PAN tag.
 */
package com.dalratix.idplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;

import com.google.gson.Gson;
import com.dalratix.idplus.model.edge.ImageInfo;
import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.webservice.ApiClient;
import com.dalratix.idplus.webservice.ApiInterface;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, so any instance behaves the same and instances can be created freely.
 */
public class MixpanelTrackAPI {
    public final void sendEvent(Map<String, Object> eventData) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(eventData);
            // NO_WRAP keeps the encoded payload on one line with no newline characters, so it
            // travels as a single request value.
            String encodedData = Base64.encodeToString(json.getBytes(), android.util.Base64.NO_WRAP);

            // enqueue returns at once and the callbacks run later, so sendEvent finishes before
            // the request does.
            new ApiClient().getRetrofitMixPanel().create(ApiInterface.class).getTrackDetails(encodedData)
                    .enqueue(new Callback<Integer>() {
                        @Override
                        public void onResponse(Call<Integer> call, Response<Integer> response) {
                            response.body();
                        }
                        @Override
                        public void onFailure(Call<Integer> call, Throwable throwable) {
                            Log.e("SDLT_MIX_PAN", "MixPanel API call failed: " + Log.getStackTraceString(throwable));
                        }
                    });
        } catch (Exception e) {
            // Catches errors raised while building or queuing the request, such as during
            // serialization, so a tracking failure never reaches the calling code.
            Log.e("SDLT_MIX_PAN", "MixPanel API sentEvent ex: " + Log.getStackTraceString(e));
        }
    }

    // Decodes the Base64-encoded Mixpanel token.
    public String base64Encode() {
        // Decodes the constant again on every call and returns it as UTF-8 text, which becomes the
        // "token" property.
        byte[] data = Base64.decode(Constants.MIX_PANEL_TOKEN.getBytes(), Base64.DEFAULT);
        String text = new String(data, StandardCharsets.UTF_8);
        return text;
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The empty default makes a missing key follow the same path as a stored empty value.
        String deviceId = prefs.getString("device_id", "");
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the new id, so the read below returns it.
            prefs.edit().putString("device_id", deviceId).apply();
        }

        return prefs.getString("device_id", deviceId);
    }

    @SafeVarargs
    public final void trackEventWithAttrs(Context context, String eventName, Pair<String, String>... attributes) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("event", eventName);

            Map<String, String> properties = buildDeviceProperties(context);
            if (attributes != null && attributes.length > 0) {
                for (Pair<String, String> attr : attributes) {
                    if (!TextUtils.isEmpty(attr.first) && !TextUtils.isEmpty(attr.second) &&
                            !properties.containsKey(attr.first)) {
                        properties.put(attr.first, attr.second);
                    }
                }
            }
            // Set after the attributes, so it replaces any attribute named public_key.
            properties.put("public_key", context.getResources().getString(R.string.dalratixPublicKey));
            eventData.put("properties", properties);

            sendEvent(eventData);
        } catch (Exception e) {
            Log.e("SDLT_MIX_PAN", "MixPanel API call ex: " + Log.getStackTraceString(e));
        }
    }

    public void trackEventWithImageInfo(Context context, String eventName, String selectedDocType, Boolean autoCapture, ArrayList<ImageInfo> imageInfoArrayList, String status) {

        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("event", eventName);

            Map<String, String> properties = buildDeviceProperties(context);

            if(imageInfoArrayList != null && imageInfoArrayList.size() > 0) {
                for(ImageInfo imageInfo : imageInfoArrayList){
                    // Each image's type becomes a property key holding its resolution as JSON, and
                    // a later image of the same type overwrites an earlier one.
                    properties.put(imageInfo.getImageType(), new Gson().toJson(imageInfo.getImageRes()));
                }
            }
            // Written after the image entries, so these keys win over any image type with the same
            // name.
            properties.put("image_type", selectedDocType);
            // A null autoCapture throws here, and the catch below logs it, so the event is not
            // sent.
            properties.put(Constants.AUTO_CAPTURE, autoCapture.toString());
            properties.put(Constants.STATUS, status);
            properties.put("public_key", context.getResources().getString(R.string.dalratixPublicKey));

            eventData.put("properties", properties);

            sendEvent(eventData);
        } catch (Exception e) {
            Log.e("SDLT_MIX_PAN", "trackEventWithImageInfo MixPanel API call ex: " + Log.getStackTraceString(e));
        }
    }


    public void trackEvents(Context context, String eventName) {
        // Uses the public key from resources, then delegates to the three-argument overload.
        trackEvents(context, context.getResources().getString(R.string.dalratixPublicKey), eventName);
    }

    public void trackEvents(Context context, String dalratix_api_key, String eventName) {
        try {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("event", eventName);

            Map<String, String> properties = buildDeviceProperties(context);
            // The caller's key is used instead of the resource key the other methods add.
            properties.put("public_key", dalratix_api_key);
            eventData.put("properties", properties);

            sendEvent(eventData);
        } catch (Exception e) {
            Log.e("SDLT_MIX_PAN", "MixPanel API call ex: " + Log.getStackTraceString(e));
        }
    }

    public final Map<String, String> buildDeviceProperties(Context context) {
        Map<String, String> properties = new HashMap<>();

        try {
            // If one step throws, the entries put before it stay and the map is still returned
            // without the rest.
            properties.put("distinct_id", getDeviceId(context));
            properties.put("token", base64Encode());
            properties.put("device_model", android.os.Build.MODEL);
            properties.put("device_os", "Android" + android.os.Build.VERSION.SDK_INT);
            properties.put("Referred By", "Android");

            // Screen size needs an Activity's window manager, so events tracked with an
            // Application context have no screen_size.
            if (context instanceof Activity) {

                DisplayMetrics displayMetrics = new DisplayMetrics();
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                display.getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;

                // Width comes first, for example "1080X2340" for a 1080-pixel-wide portrait
                // display.
                String screenSize = width + "X" + height;
                properties.put("screen_size", screenSize);
            }
        } catch (Exception e) {
            Log.e("SDLT_MIX_PAN", "MixPanel API appendFixedProperties ex: " + Log.getStackTraceString(e));
        }

        return properties;
    }
}
