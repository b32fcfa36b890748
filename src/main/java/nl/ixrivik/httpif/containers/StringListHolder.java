package nl.ixrivik.httpif.containers;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings sent as one JSON object, for example the oids of a getAttachments request.
 */
public class StringListHolder {
	/**
	 * The list starts empty, so addString never meets a null list.
	 */
	private List<String> strings = new ArrayList<String>();

	public void addString(String string) {
		strings.add(string);
	}
}
