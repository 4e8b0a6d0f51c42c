/*
 * Plain holder for a key, label, size and path, all set by the constructor and left public and
 * mutable.
 */
package unnamed;

public class ValueBundle {

    public String key;
    public String label;
    public int size;
    public String path;

    public ValueBundle(String key, String label, int size, String path) {
        this.key = key;
        this.label = label;
        this.size = size;
        this.path = path;
    }
}
