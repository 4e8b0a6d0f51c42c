package unnamed;

/**
 * A filter that rejects every entry or event.
 */
public class NeverMatch<R> implements ItemFilter<R> {
  public static final NeverMatch<?> INSTANCE = new NeverMatch<>();
  public static final ItemFilterFactory<?> NEVER_FACTORY = new NeverFactory<>();

  @Override
  public boolean test(Object entryOrEvent, ItemFilter.FilterContext context) {
    return false;
  }

  public static class NeverFactory<R> implements ItemFilterFactory<R> {
    @Override
    public ItemFilter<R> create(DataSourceType type, boolean measureAll) {
      // The shared instance holds no state, so it serves every type argument
      return (ItemFilter<R>) NeverMatch.INSTANCE;
    }
  }
}
