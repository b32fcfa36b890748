/*
 * Enumerates every model object type and links some of them into a single-parent hierarchy through
 * a superclass field. Types given no constructor argument are roots with a null superclass, and
 * the rest name their parent. is_a walks that chain, and fromString maps a name to a constant or
 * null.
 */
package nl.ixrivik.httpif.model;

public enum IxrivikObjectType {
	/**
	 * Each constant here uses the no-argument constructor, so its superclass is null.
	 */
	Address, AddressableList, Addressee, AfasSyncDefaults, AlternativeAppointments, Application, AutoAttendant, CalendarDay, CalendarPeriod, CallList, CallRecord, Category, Column, Comment, CommentReference, Contact, DailyRecurrence, DateTimeFormat, DeliveryAddress, DeliveryAddressTypeDEnum, Dimension, DomainAttributes, Employee, Entity, EspaCall, EspaDevice, EspaErrorHandling, EspaErrorLog, EspaMessage, EspaMessageDefinition, ExportObject, FavoritesList, Filter, FollowList, Group, GroupMember, Image, Locale, Location, Mailbox, MailboxMember, MailingCode, Member, Message, MetaClass, Module, ModuleProcess, MonthlyRecurrence, Notification, OMM, OMMMessageDefinition, OMMMessageReceiver, Parameter, PhoneFunctionKey, PhoneSoftKey, PostalItem, PresenceGroup, PresenceGroupEntry, PresenceListEntry, PrivatePerson, Property, PropertySet, QueryReport, Recurrable, Recurrence, Reference, RegionalSettings, Replication, ReplicationDefaults, ReplicationFilter, ReplicationLog, ReplicationTemplate, Report, ReportDefaults, ReportParameter, ReportTemplate, ResourcesDefaults, Schedule, SecurityAttributes, SMSControl, SMSGateway, SMSHttpStatusReport, SMSListAddress, SMSVariable, SpeedDialPhoneLine, SyncList, TelecomAddress, TodoList, Translation, Unit, UnitSystem, UnknownAddressable, URL, UserPreferences, VoicemailMessage, WeekDayNames, WeeklyRecurrence, WorkSchedule, WorkScheduleSwitch, WorkScheduleTemplate, XCCAllowedNumber, XCCAppointmentParticipant, XCCAppointmentReminder, XCCAudioFile, XCCBackupLog, XCCBackupSchedule, XCCBackupStart, XCCBasePhone, XCCCalendarDisplaySettings, XCCCalendarEvent, XCCCalendarEventCalendar, XCCCalendarSettings, XCCCall, XCCCallerIdMapping, XCCChat, XCCChatParticipant, XCCChatSession, XCCChatUserInfo, XCCConflictingAddressable, XCCConnectedPhone, XCCCustomLicense, XCCDayNightMode, XCCDayNightModeOverride, XCCDayNightModeSwitch, XCCDeletedKeys, XCCEventType, XCCExternalPhone, XCCFavorite, XCCGroupedPhone, XCCIcon, XCCLicense, XCCLicensedPhone, XCCMainPhone, XCCMusicFile, XCCMusicOnHoldCategory, XCCNumberMapping, XCCNumberPrefix, XCCPhone, XCCPhoneLineGroup, XCCPhoneLineListener, XCCPhoneLineManager, XCCPhoneLinesGroup, XCCPhoneProperty, XCCPhonesGroup, XCCPhoneTemplate, XCCPlanner, XCCPlannerCalendar, XCCQuestion, XCCQuestionaire, XCCSelectedCalendar, XCCSession, XCCSpeedDial, XCCSpeedDialProperty, XCCSynchronizationList, XCCTenant, XCCTrigger, XCCTriggerProperty, XCCTrunk, XCCTrunkExtension, XCCUserPhoneLine, XCCWallboardEntry, IxrivikAccessLog, IxrivikUsageLog, X1ActiveLicense, X1AuditMetaClass, X1AuditPath, X1AuditTrail, X1AuthenticationInfo, X1Key, X1LastCommunication, X1LegalAuditMetaClass, X1LegalAuditPath, X1LegalAuditPathSet, X1License, X1LicenseCount, X1ListItem, X1NumberPrefix, X1SysInfo, X1SysInfoModule, X1SystemProperty,
	/**
	 * Each parent must be declared before the types that name it, because referring to a later
	 * constant by simple name is a compile error. For example, Person's chain runs Person,
	 * Addressable, Referable, Entity, then null.
	 */
	Referable(Entity), Attachment(Entity), Communication(Entity), Domain(Entity), XCCPhoneLine(Entity), Addressable(Referable), X1List(Referable), AddressList(Addressable), Organisation(Addressable), Person(Addressable), X1Object(Addressable), CallLog(Communication), EmailMessage(Communication), SMSMessage(Communication), XCCUserChat(Communication), UserProfile(Domain), XCCAppointment(Entity), XCCCalendar(Entity);

	private IxrivikObjectType superclass;

	/**
	 * Delegates with null, making the constant a root of the hierarchy.
	 */
	private IxrivikObjectType() {
		this(null);
	}

	private IxrivikObjectType(IxrivikObjectType superclass) {
		this.superclass = superclass;
	}

	public IxrivikObjectType superclass() {
		return this.superclass;
	}

	/**
	 * Starts at this constant itself, so X.is_a(X) is true, then follows superclass links until
	 * null. Person.is_a(Entity) matches on the fourth step and returns true, while
	 * Entity.is_a(Person) stops after Entity and returns false. A null argument always gives
	 * false.
	 */
	public boolean is_a(IxrivikObjectType type) {
		IxrivikObjectType t = this;
		while (t != null) {
			if (t == type)
				return true;
			t = t.superclass;
		}
		return false;
	}

	/**
	 * valueOf matches only the exact, case-sensitive constant name. The exception it throws for an
	 * unknown name or a null name is caught, so both cases return null instead.
	 */
	public static IxrivikObjectType fromString(String name) {
		try {
			return valueOf(name);
		} catch (Exception e) {
			return null;
		}
	}
}
