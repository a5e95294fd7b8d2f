// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: the keys a store holds, shared by store name; null until read from the files
package b5;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class s_2 {
    private final String name;
    private final Map<String, Set<String>> shared;

    public s_2(String name, Map<String, Set<String>> shared) {
        this.name = name;
        this.shared = shared;
    }

    public Set<String> keys() {
        return shared.get(name);
    }

    public void set(Set<String> keys) {
        shared.put(name, Collections.synchronizedSet(new HashSet<>(keys)));
    }
}
