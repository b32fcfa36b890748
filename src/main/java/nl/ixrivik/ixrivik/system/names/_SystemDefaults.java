/*
 * Declares _name as "SystemDefaults" and twenty string keys; like _ReplicationDefaults it extends
 * _ModuleDefaults, and its fields hide any inherited ones sharing a name.
 */
package nl.ixrivik.ixrivik.system.names;

public interface _SystemDefaults extends _ModuleDefaults {
   public final static String _name                   = "SystemDefaults";

   /**
    * The fields are kept in alphabetical order of name, so ReloadAuditCache sits apart from the
    * keys that begin with Audit.
    */
   public final static String AuditActive             = "auditActive";
   public final static String AuditDumpDirectory      = "auditDumpDirectory";
   public final static String AuditMaxKeepDays        = "auditMaxKeepDays";
   public final static String DatabaseId              = "databaseId";
   public final static String IsMultiDatabase         = "isMultiDatabase";
   public final static String LogDomain               = "logDomain";
   public final static String LogLogin                = "logLogin";
   public final static String LogUsage                = "logUsage";
   public final static String MaxAttachmentSize       = "maxAttachmentSize";
   public final static String ModuleProcesses         = "moduleProcesses";
   public final static String Obj_type                = "obj_type";
   public final static String Oid                     = "oid";
   /**
    * PrintFooterFormat and PrintHeaderFormat hold the same strings as the like-named fields of
    * _UserPreferences.
    */
   public final static String PrintFooterFormat       = "printFooterFormat";
   public final static String PrintHeaderFormat       = "printHeaderFormat";
   public final static String ReloadAuditCache        = "reloadAuditCache";
   public final static String RestrictedMode          = "restrictedMode";
   public final static String SubDatabaseName         = "subDatabaseName";
   /**
    * Holds "systemProperties"; by contrast, _X1SystemProperty.SystemDefaults holds
    * "systemDefaults", which is this interface's _name with a lowercase first letter.
    */
   public final static String SystemProperties        = "systemProperties";
   public final static String TokenRetentionDays      = "tokenRetentionDays";
   public final static String TraceDefinitions        = "traceDefinitions";




}
