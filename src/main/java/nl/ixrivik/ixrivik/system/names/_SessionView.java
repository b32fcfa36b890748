/*
 * Declares _name as "SessionView" and sixteen string keys, extending _Entity so that these fields
 * hide any inherited ones of the same name.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SessionView extends _Entity {
   public final static String _name                      = "SessionView";

   public final static String ComponentName              = "componentName";
   /**
    * DefaultEditViewMode and InhibitEditViewMode share the EditViewMode suffix; their values are
    * "defaultEditViewMode" and "inhibitEditViewMode".
    */
   public final static String DefaultEditViewMode        = "defaultEditViewMode";
   public final static String Description               = "description";
   public final static String EditorComponent           = "editorComponent";
   public final static String EntryViewRel              = "entryViewRel";
   public final static String InhibitEditViewMode        = "inhibitEditViewMode";
   public final static String IsCollapsed                = "isCollapsed";
   public final static String Module                    = "module";
   public final static String Name                      = "name";
   public final static String NoInitialLoad              = "noInitialLoad";
   public final static String Obj_type                   = "obj_type";
   public final static String Oid                        = "oid";
   public final static String OriginalSessionView        = "originalSessionView";
   public final static String ReadOnly                   = "readOnly";
   public final static String SessionQuery               = "sessionQuery";
   /**
    * Inside a class implementing this interface, the simple name System refers to this String, so
    * a call like System.out.println there fails to compile unless written as java.lang.System.
    */
   public final static String System                     = "system";
}
