// Stands in for the Places SDK's PlacesClient (Places.createClient), whose place service can't be reached from this
// machine: address predictions for typed text and a place's address parts come from the server stand-in's place
// search (GET places/autocomplete?input=..., GET places/details/{id}) at the app's base URL, on a background thread
// in the order asked, and reach the caller as the SDK's own Tasks and models. The client's other calls are not offered.
package places;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriRequest;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.IsOpenRequest;
import com.google.android.libraries.places.api.net.IsOpenResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.google.android.libraries.places.api.net.SearchByTextResponse;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;
import com.google.android.libraries.places.api.net.SearchNearbyResponse;
import com.google.android.libraries.places.api.net.zzaa;
import com.google.android.libraries.places.api.net.zzae;
import com.google.android.libraries.places.internal.zzhl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInPlacesClient implements PlacesClient {
    /** One background thread: requests are answered in the order they are made. */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "place-search");
        thread.setDaemon(true);
        return thread;
    });

    /** The server's base URL, ending in a slash. */
    private final String baseUrl;

    public StandInPlacesClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.call(REQUESTS, () -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (JsonElement e : get("places/autocomplete?input=" + URLEncoder.encode(request.getQuery(), StandardCharsets.UTF_8))
                    .getAsJsonArray("predictions")) {
                JsonObject p = e.getAsJsonObject();
                String primary = p.get("primary_text").getAsString();
                String secondary = p.get("secondary_text").getAsString();
                predictions.add(AutocompletePrediction.builder(p.get("place_id").getAsString()).setPrimaryText(primary)
                        .setSecondaryText(secondary).setFullText(primary + ", " + secondary).build());
            }
            return FindAutocompletePredictionsResponse.newInstance(predictions);
        });
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(REQUESTS, () -> {
            JsonObject place = get("places/details/" + URLEncoder.encode(request.getPlaceId(), StandardCharsets.UTF_8));
            List<AddressComponent> parts = new ArrayList<>();
            for (JsonElement e : place.getAsJsonArray("address_components")) {
                JsonObject part = e.getAsJsonObject();
                List<String> types = new ArrayList<>();
                part.getAsJsonArray("types").forEach(type -> types.add(type.getAsString()));
                parts.add(AddressComponent.builder(part.get("name").getAsString(), types)
                        .setShortName(part.get("short_name").getAsString()).build());
            }
            return FetchPlaceResponse.newInstance(Place.builder().setId(place.get("place_id").getAsString())
                    .setFormattedAddress(place.get("formatted_address").getAsString())
                    .setAddressComponents(AddressComponents.newInstance(parts)).build());
        });
    }

    /** The server's JSON answer to a GET of [path]; an error status fails with the server's message. */
    private JsonObject get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!ok) throw new IOException(body.has("error_description") ? body.get("error_description").getAsString()
                        : "HTTP " + connection.getResponseCode());
                return body;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static UnsupportedOperationException notOffered() {
        return new UnsupportedOperationException("The place search stand-in offers predictions and place details only");
    }

    @Override
    public Task<FetchResolvedPhotoUriResponse> fetchResolvedPhotoUri(FetchResolvedPhotoUriRequest request) {
        throw notOffered();
    }

    @Override
    public Task<IsOpenResponse> isOpen(IsOpenRequest request) {
        throw notOffered();
    }

    @Override
    public Task<SearchByTextResponse> searchByText(SearchByTextRequest request) {
        throw notOffered();
    }

    @Override
    public Task<SearchNearbyResponse> searchNearby(SearchNearbyRequest request) {
        throw notOffered();
    }

    @Override
    public Task zza(FindAutocompletePredictionsRequest request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public Task zzb(FetchResolvedPhotoUriRequest request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public Task zzc(FetchPlaceRequest request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public Task zzd(LatLng location) {
        throw notOffered();
    }

    @Override
    public Task zze(IsOpenRequest request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public Task zzf(SearchByTextRequest request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public Task zzg(SearchNearbyRequest request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public Task zzh(zzaa request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public Task zzi(zzae request, zzhl origin) {
        throw notOffered();
    }

    @Override
    public void zzj() {
    }

    @Override
    public void zzk() {
    }
}
