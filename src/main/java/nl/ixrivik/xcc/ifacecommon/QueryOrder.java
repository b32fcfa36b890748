package nl.ixrivik.xcc.ifacecommon;

/**
 * Sort order a query may ask for.
 */
public enum QueryOrder { 
	/**
	 * Sorts the result by ascending order
	 */
	ascending, 
	/**
	 * Sorts the result by descending order
	 */
	descending,
	 
	/**
	 * No sorting will be done on the query
	 */
	none;
}
