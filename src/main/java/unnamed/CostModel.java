/*
 * Declares charging and refunding a cost for items, with two shared implementations built with a
 * null marker that the constructor ignores.
 */
package unnamed;

public abstract class CostModel {

  public static final CostModel PRIMARY = new PrimaryCostModel(null);
  public static final CostModel SECONDARY = new SecondaryCostModel(null);

  public CostModel(CostModelMarker marker) {}

  public abstract <L> void charge(Object item, Object other, long cost);
  public abstract void refund(Object item, long cost);
}
