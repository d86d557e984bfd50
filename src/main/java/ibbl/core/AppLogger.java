package ibbl.core;

import ibbl.core.bean.LogBean;
import ibbl.core.bean.LogColBean;
import ibbl.core.util.CommonUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * <p>Title: AppLogger</p>
 * <p>Description: Abstraction for the log4j logger; manages log4j internally.
 * <br/> Provides a generic log, a security audit log and a testing log, configured
 * from log4j.properties.</br>
 * <br/>Also collects structured log entries (LogBean) which can be rendered as XML.</br>
 * </p>
 */
public class AppLogger {
	private static Logger logger;
	
	
	
	public static final String
		CONSOLE_OUTPUT = "CONSOLE_OUTPUT",
		FILE_OUTPUT = "FILE_OUTPUT",
		SECURITY_OUTPUT = "ibbl.security.AuditLogger",
		BOTH_OUTPUT = "BOTH_OUTPUT";
	private static final String LOG_CONFIG_FILENAME = "/log4j.properties";
	public static final String TESTING_OUTPUT = "ibbl.testing.logger";
	
	/**
     * generic log
     */
    public static final int GENERIC_LOG = 1;

    /**
     * security log
     */
    public static final int SECURITY_LOG = 2;

    /**
     * developement log
     */
    public static final int DEVELOPEMENT_LOG = 3;
    
    /**
     * Testing logger
     */
    public static final int TESTING_LOG = 4;
	
    private static Logger securityLogger;
    private static Logger testingLogger;
	private static boolean isLoaded = false;
	
	private final String DTD_FILENAME = "log4j.dtd";
    
    private LogColBean colLogBean;


    public AppLogger() {
    	init();
    	this.colLogBean = new LogColBean();
    }
    
    private static void init(){
    	if (!isLoaded){
    		loadConfigFile (CommonUtil.getFilePath(LOG_CONFIG_FILENAME, AppLogger.class));
    		logger = Logger.getLogger(AppLogger.FILE_OUTPUT);    		
    		securityLogger = Logger.getLogger(AppLogger.SECURITY_OUTPUT);
    		testingLogger = Logger.getLogger(AppLogger.TESTING_OUTPUT);
    		isLoaded = true;
    	}
    }
    
    public static void setOutput(String outputType){
    	logger = Logger.getLogger(outputType);
    }
    
    public static void print(String msg) {
    	init();
    	logger.debug(msg);
    }
    
    public static void print(String msg, int logType) {
        init();
    	switch (logType)
    	{
            case GENERIC_LOG:
            		logger.debug(msg);
                break;
            case SECURITY_LOG:
            		securityLogger.info(msg);
                break;
            case TESTING_LOG:
            		testingLogger.info(msg);
    	}
    }

    public static void print(int msg) {
    	init();
    	logger.debug(Integer.toString(msg));
    }

    public static void print(double msg) {
    	init();
    	logger.debug(Double.toString(msg));
    }

    public static void print(boolean msg) {
    	init();
    	logger.debug(Boolean.toString(msg));
    }
 
    
    
    public LogBean[] getLogs(){
    	return this.colLogBean.getLog();
    }

	
	public String toXML(){
		String result = null;
		try {
			result = XMLUtil.toXML(this.colLogBean, CommonUtil.getFilePath(DTD_FILENAME,this.getClass())	, "log");
    	} catch(Exception e) {	    		
    		e.printStackTrace();
    	}
		return result;
	}
    
	/**
     *
     * @param src Class
     * @param title String
     * @param cause String
     * @param desc String
     * @param childlog LogBean[]
     */
	public void addDebug(Class src, String title, String cause, String desc, LogBean[] childlog){
		add(CommonUtil.getCurrentDate(),src.getName(),title,cause,GlobalDictionary.DEBUG_LEVEL,desc,childlog);
	}
	
	/**
     *
     * @param src Class
     * @param title String
     * @param cause String
     * @param desc String
     * @param childlog LogBean[]
     */
	public void addInfo(Class src, String title, String cause, String desc, LogBean[] childlog){
		add(CommonUtil.getCurrentDate(),src.getName(),title,cause,GlobalDictionary.INFO_LEVEL,desc,childlog);
	}
	
	/**
     *
     * @param src Class
     * @param title String
     * @param cause String
     * @param desc String
     * @param childlog LogBean[]
     */
	public void addError(Class src, String title, String cause, String desc, LogBean[] childlog){
		add(CommonUtil.getCurrentDate(),src.getName(),title,cause,GlobalDictionary.ERROR_LEVEL,desc,childlog);
	}
	
	/**
     *
     * @param src Class
     * @param title String
     * @param cause String
     * @param desc String
     * @param childlog LogBean[]
     */
	public void addFatal(Class src, String title, String cause, String desc, LogBean[] childlog){
		add(CommonUtil.getCurrentDate(),src.getName(),title,cause,GlobalDictionary.FATAL_LEVEL,desc,childlog);
	}
	
	/**
     * @param onDate String
     * @param source String
     * @param title String
     * @param cause String
     * @param level int
     * @param desc String
     * @param childlog LogBean[]
     */
	private void add(String onDate, String source, String title, String cause, int level, String desc, LogBean[] childlog){
		LogBean log = new LogBean(onDate, source, title, cause, level, desc, childlog);
		colLogBean.addLog(log);
	}
    
	 /**
     * Load the configuration file specified in the parameter
     * @param configFilePath String
     */
    private static void loadConfigFile(String configFilePath) {
    	Properties props = new Properties();
    	try (FileInputStream in = new FileInputStream(configFilePath)) {
    	    props.load(in);
    	} catch (IOException e) {
    	    e.printStackTrace();
    	}
    	PropertyConfigurator.configure(props);        
    }
}
