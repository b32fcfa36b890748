/*
 * Collects the attribute keys of Member, a standalone type, in two groups: flags and settings from
 * name to hidden, then links from relationObjectClass to baseType.
 */
package nl.ixrivik.ixrivik.system.names;

/**
 * Member
 */
public interface _Member {

	public static final String _name = "Member";
	public static final String Obj_type = "obj_type";
	public static final String Oid = "oid";
	
	public static final String Name = "name";
	/**
	 * In a class implementing this interface, List used as an expression name, as in List.of,
	 * resolves to this String field, whereas type positions such as List<String> still mean
	 * java.util.List.
	 */
	public static final String List = "list";
	public static final String Aggregate = "aggregate";
	public static final String Size = "size";
	public static final String ReadOnly = "readOnly";
	public static final String Required = "required";
	public static final String NonLocalized = "nonLocalized";
	public static final String MultiLine = "multiLine";
	public static final String TranslationContext = "translationContext";
	public static final String ManualOrdered = "manualOrdered";
	/**
	 * This constant is the key dimension, while _Dimension._name is the capitalised type name
	 * Dimension.
	 */
	public static final String Dimension = "dimension";
	public static final String Custom = "custom";
	public static final String Index = "index";
	public static final String SearchKey = "searchKey";
	public static final String Hidden = "hidden";
	
	public static final String RelationObjectClass = "relationObjectClass";
	public static final String MetaClass = "metaClass";
	public static final String Module = "module";
	public static final String ReferenceClass = "referenceClass";
	public static final String ForwardMember = "forwardMember";
	public static final String OrderByMember = "orderByMember";
	public static final String InverseMember = "inverseMember";
	public static final String EnumerationTable = "enumerationTable";
	public static final String Contained = "contained";
	public static final String BaseType = "baseType";
	
}
