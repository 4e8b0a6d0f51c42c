/*
 * Wraps a single ResultSource.Result in a final field.
 */
package unnamed;

public class ResultHolder {
    public final ResultSource.Result result;

    public ResultHolder(ResultSource.Result result) {
        this.result = result;
    }
}
