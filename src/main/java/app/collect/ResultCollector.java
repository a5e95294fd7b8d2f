/*
 * Keeps the most recent accepted value, cast to ResultValue, in the public result field.
 */
package app.collect;

import results.ResultValue;

import functions.ResultConsumer;

public final class ResultCollector implements ResultConsumer {
	public ResultValue result;

	@Override public void accept(Object value) throws Exception
	{
		result = (ResultValue) value;
	}
}
