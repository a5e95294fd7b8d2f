package com.dalratix.idplus.model.edge;

import java.util.List;

/**
 * Lines per border region, each line two points of two coordinates: the reference segments of
 * each region, or the detected lines that matched it.
 */
public class EdgeReferenceLines {
    public final List<List<List<Double>>> leftRegion;
    public final List<List<List<Double>>> topRegion;
    public final List<List<List<Double>>> rightRegion;
    public final List<List<List<Double>>> bottomRegion;

    public EdgeReferenceLines(List<List<List<Double>>> leftRegion, List<List<List<Double>>> topRegion,
                              List<List<List<Double>>> rightRegion, List<List<List<Double>>> bottomRegion) {
        this.leftRegion = leftRegion;
        this.topRegion = topRegion;
        this.rightRegion = rightRegion;
        this.bottomRegion = bottomRegion;
    }

    @Override
    public String toString() {
        return "EdgeReferenceLines(leftRegion=" + leftRegion + ", topRegion=" + topRegion
                + ", rightRegion=" + rightRegion + ", bottomRegion=" + bottomRegion + ")";
    }
}
