/*
 * Builds a Curve from two float parameters; how they are used is left to implementations.
 */
package unnamed;

public interface CurveFactory {
    Curve createCurve(float first, float second);
}
