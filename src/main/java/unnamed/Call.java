/*
 * Cloneable call type, whose Factory builds one Call from a Request.
 */
package unnamed;

public interface Call extends Cloneable {
  interface Factory {
    Call newCall(Request request);
  }
}
