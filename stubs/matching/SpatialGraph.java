// Stand-in for zxcvbn4j's keyboard graphs under a renamed name: the library's standard keyboards.
package matching;

import com.nulabinc.zxcvbn.StandardKeyboards;
import com.nulabinc.zxcvbn.matchers.Keyboard;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public final class SpatialGraph {
    public static final List<SpatialGraph> graphs = new ArrayList<>();

    static {
        try {
            for (Keyboard keyboard : StandardKeyboards.loadAllKeyboards()) {
                graphs.add(new SpatialGraph(keyboard));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final String name;
    /** Starting positions of the keyboard. */
    public final int degree;
    public final double averageDegree;

    private SpatialGraph(Keyboard keyboard) {
        this.name = keyboard.getName();
        this.degree = keyboard.getStartingPositions();
        this.averageDegree = keyboard.getAverageDegree();
    }
}
