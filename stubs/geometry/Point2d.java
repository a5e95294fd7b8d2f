// Stand-in for the native image library's Point under the name the SDK gives it (geometry.Point2d): a point of two double coordinates.
package geometry;

public class Point2d {
    public double x;
    public double y;

    public Point2d(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "{" + x + ", " + y + "}";
    }
}
