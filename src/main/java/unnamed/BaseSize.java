/*
 * Holds one chart point, its position x, its value and the object behind it, with getValue giving
 * the plotted value.
 */
package unnamed;

/**
 * One chart entry: its position, its value and the object it stands for.
 */
public class BaseSize {
    public float x;
    public float value;
    public Object data;

    public BaseSize(float x, float value, Object data) {
        this.x = x;
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }
}
