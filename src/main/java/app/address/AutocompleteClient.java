package app.address;

import android.text.style.StyleSpan;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * holds the places client and a bold style span
 */
public final class AutocompleteClient {

    // places client
    public final PlacesClient placesClient;
    // bold style
    public final StyleSpan boldSpan;

    public AutocompleteClient(PlacesClient placesClient) {
        super();

        this.placesClient = placesClient;
        // Style 1 is Typeface.BOLD; the one span instance is kept in boldSpan.
        StyleSpan boldStyle = new StyleSpan(1);
        this.boldSpan = boldStyle;
    }
}
