/*
 * Routes each action in an XML request to a class named for it in DataActionMap, and merges the
 * replies into one response. Construction loads that map from every dataObject-*.xml in the config
 * root plus objectMappingRule.xml, but only while DataActionMap reports it is not loaded, and then
 * calls SessionManager.initialize. execute looks up each action's class and passes it to
 * callObject. callObject builds the class by reflection and calls its execute(String, String). A
 * missing mapping or a failed call becomes an APP_FAILED notify at FATAL_LEVEL, so the action
 * class's exceptions do not reach the caller.
 */
package ibbl.core;

import ibbl.core.aomap.DataActionMap;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class DataLayer {

    public DataLayer() {
    	
    	// initialize DataActionMap if not initialized
		if(!DataActionMap.isLoaded()) {
			String confRoot = ContextWebInfLocator.getConfigRoot();
			File file = new File(confRoot);
			File[] files = file.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					// Only names shaped like dataObject-<anything>.xml pass, so
					// dataObject-loan.xml is kept and objectMappingRule.xml is not.
					if (name.startsWith("dataObject-") && name.endsWith(".xml")) {
						return true;
					}
					return false;
				}
			});
			// A missing or unreadable folder gives no mapping files, as an empty one does.
			if (files == null) {
				files = new File[0];
			}
			
			String[] mappingFileNames = new String[files.length];
			for (int i = 0; i < files.length; i++) {
				System.out.println(":::::::::: DataLayer config file: " + files[i].getName());
				// Paths are joined by plain concatenation, so getConfigRoot must end with a
				// separator: a root of /conf/ and dataObject-a.xml give /conf/dataObject-a.xml.
				mappingFileNames[i] = confRoot + files[i].getName();
			}
			
			// A load failure is only printed, so construction still completes and SessionManager
			// is still initialized.
			try {
				DataActionMap.initialize(mappingFileNames, confRoot + "objectMappingRule.xml");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			SessionManager.initialize();
	    }
	}

    public String execute(String anXML) throws RemoteException {
        int numberOfAction = -1;
        String[] actions = null;
        String[] responseXML = null;
        String action = null;
        String className = null;
        String message = null;
        MessageBuilder request = null;
        MessageBuilder response = null;

        request = new MessageBuilder(anXML);
        response = new MessageBuilder();

        numberOfAction = request.getNumberOfMessage();

        // An empty request returns null, not an empty response, so callers must handle null.
        if (numberOfAction == 0) {
            return null;
        }

        actions = request.getActions();

        responseXML = new String[numberOfAction];
        for (int i = 0; i < numberOfAction; i++) {
            action = actions[i];
            if (action != null) {
                className = DataActionMap.getObjectName(action);
                // An action with no mapped class gets an APP_FAILED notify at FATAL_LEVEL, and
                // nothing is invoked for it.
                if (GenericValidator.isBlankOrNull(className)) {
                    response.addAction(action);
                    response.addNotify(action, GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
                    AppLogger.print("DATALAYER: No Obejct reference is declared for " + action + " in dataObject.xml\n");
                }else {
                    message = request.getOutput(action);
                    responseXML[i] = callObject(className, action, message);
                    // A blank reply is treated as an unimplemented action: only the action name is
                    // added, with no notify.
                    if (!GenericValidator.isBlankOrNull(responseXML[i])) {
                        MessageBuilder temp = new MessageBuilder(responseXML[i]);
                        // A reply with no notify for this action is only logged, and it is still
                        // merged.
                        if (temp.getNumberOfNotify(action) < 1) {
                            AppLogger.print("DATALAYER: No notification is added for action: " + action + " in data layer's class " + className + "\n");
                        }else{
                            AppLogger.print("\n************DATALAYER************ "+temp.toString()+"\n********************************\n");
                        }
                        response.addMessage(responseXML[i]);
                    }else {
                        AppLogger.print("DATALAYER: " + className + " class return nothing for action " + action + " in data layer. May be action is not implemented in " + className + "\n");
                        response.addAction(action);
                    }
                }
            }
        }
        return response.getOutput();
    }

    /**
     * Each call creates a new instance through the public no-argument constructor, so no instance
     * state carries over from one action to the next. The class must have a public execute(String
     * action, String data) that returns a String.
     */
    private String callObject(String className, String action, String data) {
        String result = null;
        java.lang.reflect.Method method = null;
        Class classDef = null;
        Object objectDL = null;
        final String DEFAULT_METHOD_NAME = "execute";

        try {
            classDef = Class.forName(className);
            objectDL = classDef.newInstance();
            Class[] parameterTypes = new Class[] {String.class ,String.class};
            Object[] arguments = new Object[] {action, data};

            method = classDef.getMethod(DEFAULT_METHOD_NAME, parameterTypes);
            // A return value that is not a String throws ClassCastException, and the final catch
            // turns that into an error reply like the others.
            result = (String)method.invoke(objectDL, arguments);
            objectDL = null;
        } catch (java.lang.NoSuchMethodException exception) {
            exception.printStackTrace();
            return buildError(action, exception.toString());
        } catch (java.lang.reflect.InvocationTargetException exception) {
            exception.printStackTrace();
            return buildError(action, exception.toString());
        } catch (java.lang.InstantiationException exception) {
            exception.printStackTrace();
            return buildError(action, exception.toString());
        } catch (java.lang.IllegalAccessException exception) {
            exception.printStackTrace();
            return buildError(action, exception.toString());
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
            return buildError(action, exception.toString());
        } catch(Exception exception){
            exception.printStackTrace();
            return buildError(action, exception.toString());
        }

        return result;
    }

    /**
     * The error text goes only to the log; the returned XML carries just the action and APP_FAILED
     * at FATAL_LEVEL.
     */
    private String buildError(String action, String anError) {
        MessageBuilder msg = new MessageBuilder();
        msg.addNotify(action, GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
        String result = msg.getOutput();
        AppLogger.print("\nInvokation Fatal error in Data Layer: "+anError);
        return result;
    }

}
