/*
 * Serializable list of call list entries. Each entry holds an oid, a referable oid, a name, text,
 * a date, a meta class name and a selection flag.
 */
package nl.ixrivik.android.transport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CallListStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<CallListDetail> alCallListDetail = new ArrayList<CallListDetail>();

	public static class CallListDetail implements Serializable {
		private static final long serialVersionUID = 1L;

		public String oid = "";
		public String oidReferable = "";
		public String name = "";
		public String text = "";
		public String date = "";
		public String metaClassName = "";

		/**
		 * The only field without an explicit initialiser; as a boolean it starts false.
		 */
		public boolean selected;
	}

}
