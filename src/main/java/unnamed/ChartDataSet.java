package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart data set; barSpaceFraction defaults to 0.85 of each slot.
 */
public class ChartDataSet extends ChartDataSetBase<ChartEntry>
{
	public float barSpaceFraction = 0.85f;

	public List<ChartEntry> values = new ArrayList<>();

	/**
	 * Instantiates a new chart data set.
	 */
	public ChartDataSet()
	{
		super("DataSet");
	}

	/**
	 * Instantiates a new chart data set with the specified data.
	 *
	 * @param values the values
	 */
	public ChartDataSet(List<ChartEntry> values)
	{
		super("DataSet");
		this.values = values;
	}

	@Override
	public int getEntryCount()
	{
		return values.size();
	}

	@Override
	public ChartEntry getEntryForIndex(int index)
	{
		return values.get(index);
	}
}
