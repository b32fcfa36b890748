package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Transport layer struct. For this particular case it contains a collection of
 * todo items. The latter is represented by one {@link TodoDetail} object
 * per item
 */
public class TodoStruct implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Starts as an empty list.
	 */
	public List<TodoDetail>		alTodoDetail		= new ArrayList<TodoDetail>();

	public static class TodoDetail implements Serializable
	{
		private static final long	serialVersionUID	= 1L;

		public String				oid					= "";
		public String				oidReferable		= "";
		public String				name				= "";
		public String				text				= "";
		public String				date				= "";
		public String				metaClassName		= "";
		public String				encodedPersonIcon	= "";
		public String				status				= "";
		public String				message     		= "";
		public String				statusIcon        	= "";
		public boolean				selected;
	}
}
