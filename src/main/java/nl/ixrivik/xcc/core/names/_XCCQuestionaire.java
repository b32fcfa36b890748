/*
 * Constants naming the XCCQuestionaire entity and its property keys; it extends no interface.
 */
package nl.ixrivik.xcc.core.names;

public interface _XCCQuestionaire {

public String _name = "XCCQuestionaire";

public String AnswerSeparator = "answerSeparator";
public String ClosingMessage = "closingMessage";
public String InitialMessage = "initialMessage";
public String MaxAnswerLength = "maxAnswerLength";
/**
 * MaxQuestionConfirmationTime and MaxTotalConfirmationTime are distinct keys,
 * "maxQuestionConfirmationTime" and "maxTotalConfirmationTime", so a caller must choose the one it
 * needs.
 */
public String MaxQuestionConfirmationTime = "maxQuestionConfirmationTime";
public String MaxSilenceTime = "maxSilenceTime";
public String MaxTotalConfirmationTime = "maxTotalConfirmationTime";
public String Obj_type = "obj_type";
public String Oid = "oid";
public String PerQuestionClosingMessage = "perQuestionClosingMessage";
public String Questions = "questions";

}
