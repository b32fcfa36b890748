/*
 * Declares _name as "ReplicationFilter" and eleven string keys, each equal to its field name with
 * the first letter lowercased.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _ReplicationFilter {
   public final static String _name                   = "ReplicationFilter";

   /**
    * ExpReplicationTemplate and ImpReplicationTemplate differ only in their prefix, "exp" versus
    * "imp"; mixing them up still compiles, since both are plain Strings.
    */
   public final static String ExpReplicationTemplate  = "expReplicationTemplate";
   public final static String ImpReplicationTemplate  = "impReplicationTemplate";
   public final static String Include                 = "include";
   public final static String MetaClassName           = "metaClassName";
   public final static String Obj_type                = "obj_type";
   public final static String Oid                     = "oid";
   public final static String Order                   = "order";
   public final static String Parameters              = "parameters";
   public final static String Selection               = "selection";
   public final static String SelectionView           = "selectionView";
   public final static String SelectionViewName       = "selectionViewName";
}
