package unnamed;

/**
 * Implemented by views whose shape model can be replaced.
 */
public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(ShapeModel model);
}
