package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;

import javax.annotation.Nullable;

public abstract class ComparableAggregateFunction extends
        AbstractAggregateFunction {

	@Override
    public Object update(Object o, @Nullable Object result) throws DataModelException{
		// A non-Comparable value, including null, is rejected before the typed update is reached.
		if (o instanceof Comparable) {
			return update((Comparable)o, result);
		}
		else {
			throw new UnsupportedOperationException("Can only apply to Comparable");
		}
	}
	
    /**
     * Evaluate the current result given an extra value.
     *
     * @param value
     *            value to be added.
     * @param result
     *            current result of aggregation previously evaluated
     * @return
     *             new result of aggregation after the extra value is considered.
     * @throws DataModelException
     */
	protected abstract Object update(Comparable<?> value,
            @Nullable Object result)
            throws DataModelException;
	
}
