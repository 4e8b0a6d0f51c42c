/*
 * Gives accessors shared logic built on hasValue, getLong and each field's own range. getInt reads
 * the long value and checks it against the range that query returns. runInTransaction returns null
 * for three query constants and applies any other query to this accessor.
 */
package unnamed;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class AbstractTemporalAccessor implements ChainableBuilder {

	@Override
	public int getInt(Duration field) {
		return query(field).checkValidIntValue(getLong(field), field);
	}

	@Override
	public ValueRange query(Duration field) {
		// CalendarField ranges are given only when this accessor has the value; other field types
		// refine their range against this accessor.
		if (field instanceof CalendarField) {
			if (hasValue(field)) {
				return field.range();
			}
			throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
		}
		return field.rangeRefinedBy(this);
	}

	@Override
	public <R> R runInTransaction(Transformer2<R> query) {
		if (query == QueryConstants.ZONE_ID || query == QueryConstants.CHRONOLOGY ||
				query == QueryConstants.PRECISION) {
			return null;
		}
		return query.apply(this);
	}
}
