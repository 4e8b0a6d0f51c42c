package unnamed;

/**
 * Passes only the configuration's context, name and callback on.
 */
public final class ServiceFactory implements OpenHelper.Factory {
    @Override
    public OpenHelper create(final OpenHelper.Configuration createBuilder) {
        return new FrameworkOpenHelper(createBuilder.context, createBuilder.name, createBuilder.callback);
    }
}
