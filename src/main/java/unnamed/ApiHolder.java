/*
 * Wraps one ApiClient instance in a final public field.
 */
package unnamed;

public final class ApiHolder {
    public final ApiClient api;

    public ApiHolder(ApiClient api) {
        this.api = api;
    }
}
