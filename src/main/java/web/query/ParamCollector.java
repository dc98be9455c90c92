package web.query;

/**
 * Receives the decoded name/value pairs of a query string (value null for a name without '=').
 */
public interface ParamCollector {
	void add(String name, String value);
}
