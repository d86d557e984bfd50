/*
 * Holds shared constants: five severity levels, from DEBUG_LEVEL 0 to FATAL_LEVEL 40 in steps of
 * ten, and the status codes that notify messages carry. The codes are grouped into general
 * results, security and infrastructure failures, and method-execution failures.
 */
package ibbl.core;

public class GlobalDictionary
{
	/**
	 * Levels are plain ordered integers, so two levels can be compared numerically, and a higher
	 * value belongs to a more severe name.
	 */
	public final static int DEBUG_LEVEL = 0;
	public final static int INFO_LEVEL = 10;
    public final static int WARNING_LEVEL = 20;
	public final static int ERROR_LEVEL = 30;
	public final static int FATAL_LEVEL = 40;

	//Notification constants
    public final static String NOTIFY_SUCCESS = "SUCCESS";
    /**
     * FOUND and NOT_FOUND are separate values, so a check for one never matches the other.
     */
    public final static String NOTIFY_ITEM_FOUND = "FOUND";
    public final static String NOTIFY_ITEM_NOT_FOUND = "NOT_FOUND";
    public final static String NOTIFY_NOTHING_TO_UPDATE = "NO_UPDATE";
    public final static String NOTIFY_NOT_COMPLETED = "NOT_COMPLETED";
    public final static String NOTIFY_ZERO_LENGTH = "ZERO_LENGTH";
    public final static String NOTIFY_SAME_ACCOUNT =  "SAME_ACCOUNT";
    public final static String NOTIFY_SAME_BR_CODE = "SAME_BR_CODE";
    public final static String NOTIFY_SAME_VALUE = "SAME_VALUE";
    public final static String NOTIFY_INVALID_FORMAT = "INVALID_FORMAT";
    /**
     * The value is FAIL, not the constant's wording, so any code that matches on the raw string
     * must use FAIL.
     */
    public final static String NOTIFY_FAILURE = "FAIL";
    public final static String NOTIFY_NEGATIVE_VALUE = "NEGATIVE_VALUE";
    public final static String NOTIFY_ZERO_VALUE = "ZERO_VALUE";
    public final static String NOTIFY_RANGE_EXCEEDED = "RANGE_EXCEEDED";
    /**
     * OUT_OF_RANGE and RANGE_EXCEEDED are two distinct codes, so a check for either must name the
     * one that was sent.
     */
    public final static String NOTIFY_OUT_OF_RANGE = "OUT_OF_RANGE";
    public final static String NOTIFY_TRANSACTION_FAILED = "TRANSACTION_FAILED";
    public final static String NOTIFY_NOT_APPLICABLE = "NOT_APPLICABLE";
    public final static String NOTIFY_TYPE_MIS_MATCH = "TYPE_MIS_MATCH";


    //Security 
    
    public final static String NOTIFY_DATABASE_FAILURE = "DATABASE_FAILED";
    /**
     * DataLayer uses this value for each unmapped action and each failed invocation, always with
     * FATAL_LEVEL.
     */
    public final static String NOTIFY_APPLICATION_FAILURE = "APP_FAILED";
    public final static String NOTIFY_NETWORK_FAILURE = "NETWORK_FAILED";
    public final static String NOTIFY_INVALID_PASSWORD = "INVALID_PASSWORD";
    public final static String NOTIFY_INVALID_USER_NAME = "INVALID_USERNAME";
    public final static String NOTIFY_SECURITY_FAILURE = "SECURITY_FAILED";
    public final static String NOTIFY_USER_NOT_LOGGED_IN = "USER_NOT_LOGGED_IN";
    public final static String NOTIFY_USER_ALREADY_LOGGED_IN = "USER_ALREADY_LOGGED_IN";
    public final static String NOTIFY_ACCESS_DENIED = "ACCESS_DENIED";
    /**
     * The value is NOT_ACTIVE, which is shorter than the constant name.
     */
    public final static String NOTIFY_USER_NOT_ACTIVE = "NOT_ACTIVE";
    
    //Method execution failure
    public final static String NOTIFY_REMOVE_NOT_APPLICABLE = "REMOVE_NOT_APPLICABLE";
    public final static String NOTIFY_MODIFY_NOT_APPLICABLE = "MODIFY_NOT_APPLICABLE";
    public final static String NOTIFY_TRANS_RESTRICTED = "TRANS_RESTRICTED";
    /**
     * From here on, constants are declared static final instead of final static, and the two
     * orders mean the same.
     */
    public static final String NOTIFY_IRREGULAR_STATE = "IRREGULAR_STATE";
    public static final String NOTIFY_INSUFFICIENT_BALANCE = "INSUFFICIENT_BALANCE";
    public static final String NOTIFY_DATA_MISSING = "DATA_MISSING";
    public static final String NOTIFY_AMOUNT_NOT_EQUAL = "AMOUNT_NOT_EQUAL";
    public static final String NOTIFY_VALUE_NOT_SAME = "VALUE_NOT_SAME";
    public static final String NOTIFY_NOT_EQUAL = "NOT_EQUAL";
    /**
     * COMPLETED_WITH_ERRORS and NOT_COMPLETED are separate codes.
     */
    public static final String NOTIFY_COMPLETED_WITH_ERRORS = "COMPLETED_WITH_ERRORS";
    public static final String NOTIFY_INSTRUMENT_NOT_BOUNCED = "INSTRUMENT_NOT_BOUNCED";
    public static final String NOTIFY_VERIFICATION_FAILURE = "VERIFICATION_FAILURE";
    
}
