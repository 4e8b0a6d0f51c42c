package unnamed;

public class CurveHelper {
    // Only moves the sink to (x, 0); y and radius are not used here.
    public void drawArc(float x, float y, float radius, PointSink sink) {
        sink.moveTo(x, 0.0F);
    }
}
