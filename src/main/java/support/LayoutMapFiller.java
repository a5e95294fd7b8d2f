package support;

import java.util.HashMap;

/**
 * Fills a layout-tag map four entries at a time, for the data binder mapper's tag lookup.
 */
public final class LayoutMapFiller {

    private LayoutMapFiller() {
    }

    /**
     * Puts four tag-to-layout entries. The first layout id comes before the map, the other three
     * follow their tags.
     */
    public static void putLayoutTags(int layoutId1, HashMap<String, Integer> map, String tag1,
                                     int layoutId2, String tag2, int layoutId3, String tag3,
                                     int layoutId4, String tag4) {
        map.put(tag1, layoutId1);
        map.put(tag2, layoutId2);
        map.put(tag3, layoutId3);
        map.put(tag4, layoutId4);
    }
}
