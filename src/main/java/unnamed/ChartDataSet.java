package unnamed;

import java.util.List;

/**
 * Bar chart data set; barSpaceFraction defaults to 0.85 of each slot.
 */
public class ChartDataSet extends ChartDataSetBase<ChartEntry>
{
	public float barSpaceFraction = 0.85f;

	/**
	 * Instantiates a new chart data set.
	 */
	public ChartDataSet()
	{
		super();
	}

	/**
	 * Instantiates a new chart data set with the specified data.
	 *
	 * @param values the values
	 */
	public ChartDataSet(List<ChartEntry> values)
	{
		super(values);
	}
}
