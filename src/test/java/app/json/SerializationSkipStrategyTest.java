package app.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * The app's Gson exclusion: a field marked @SkipSerialization is left out of the JSON, every other field
 * (and every class) is written as usual.
 */
public class SerializationSkipStrategyTest {
    static final class Cached {
        String id = "a1";
        @SkipSerialization
        String token = "secret";
    }

    @Test
    public void markedFieldIsLeftOut() {
        Gson gson = new GsonBuilder().setExclusionStrategies(new SerializationSkipStrategy()).create();
        assertEquals("{\"id\":\"a1\"}", gson.toJson(new Cached()));
    }

    @Test
    public void withoutTheStrategyEveryFieldIsWritten() {
        assertEquals("{\"id\":\"a1\",\"token\":\"secret\"}", new Gson().toJson(new Cached()));
    }
}
