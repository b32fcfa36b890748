package nl.ixrivik.xcc.core.names;

public interface _UserProfile extends nl.ixrivik.modules.communication.names._UserProfile {
	
	String _name = "UserProfile";
	String Obj_type = "obj_type";
	String Oid = "oid";
	String TodoList = "todoList";
	String DefaultSecurityNewContacts = "defaultSecurityNewContacts";
	String CallList = "callList";
	String Phones = "phones";
	/**
	 * The key string is mangedLines exactly as written here.
	 */
	String MangedLines = "mangedLines";
	String PrimaryLine = "primaryLine";
	String FavoritesList = "favoritesList";
	String X1Licenses = "x1Licenses";
	String System = "system";
	String UserLicense = "userLicense";
	String OutlookLogs = "outlookLogs";
	String Calendar = "calendar";
	String SyncList = "syncList";
	String FollowList = "followList";
	String AuthorizationTokens = "authorizationTokens";
}
