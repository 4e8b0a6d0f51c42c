/*
 * Callback taking one integer: it rewrites the shared calendar's date with that value in the
 * middle slot, keeps year and dayOfMonth, and returns the calendar's display name.
 */
package unnamed;

public final class IndexSelectionFunction extends Lambda implements Function1<Integer, String> {
    public final BaseCalendar viewModel;

    public IndexSelectionFunction(BaseCalendar baseCalendar) {
        super(1);
        this.viewModel = baseCalendar;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        BaseCalendar baseCalendar = this.viewModel;
        baseCalendar.setDate(baseCalendar.year, intValue, baseCalendar.dayOfMonth);
        return this.viewModel.getDisplayName();
    }
}
