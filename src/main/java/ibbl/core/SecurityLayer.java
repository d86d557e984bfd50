/*
 * Runs each action of an XML message through a handler class looked up by action name, and merges
 * the handlers' XML replies into one response. The constructor loads the action-to-class mapping
 * from the securityObject-*.xml files in the config root, together with objectMappingRule.xml, but
 * only when SecurityActionMap is not yet loaded. execute sends each action on its own to its
 * handler through callObject. A missing mapping, a failing call or an empty reply still yields an
 * entry for that action in the response.
 */
package ibbl.core;

import ibbl.core.aomap.SecurityActionMap;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

public class SecurityLayer {
  /**
   * Default constructor for SecurityLayer.
   * Loads the security object mapping from the config root if not yet loaded.
   */
	public SecurityLayer() {
		// Each call of SecurityDispatcher.execute builds a new SecurityLayer, so this check stops
		// the mapping files being read again every time.
		if (!SecurityActionMap.isLoaded()) {
			String confRoot = ContextWebInfLocator.getConfigRoot();
			
 		  File file = new File(confRoot);
 		  
 		  File[] files = file.listFiles(new FilenameFilter() {
 		      public boolean accept(File file, String name) {
 		        if (name.startsWith("securityObject-") && name.endsWith(".xml")) {
 		          return true;
 		        }
 		        return false;
 		      }
 		  });
 		  // A missing or unreadable folder gives no mapping files, as an empty one does.
 		  if (files == null) {
 		    files = new File[0];
 		  }
 		  
 		  String mappingFileNames[] = new String[files.length];
 		  
 		  for(int i=0; i<files.length; i++) {
 		  	System.out.println(":::::::::: SecurityLayer config file: " + files[i].getName());
          // The file name is appended straight to confRoot, so the config root string must end
          // with a path separator.
          mappingFileNames[i] = confRoot + files[i].getName();
      }
 		  
        try {
          SecurityActionMap.initialize(mappingFileNames, confRoot + "objectMappingRule.xml");
        } catch (Exception e) {
          e.printStackTrace();
        }					

		}
	}

  /**
   * Executes each action of the message by calling the object configured for that action
   * in the securityObject-*.xml mapping files, and collects the responses.
   *
   * @param anXML <code>String</code> XML data.
   * @return String XML response for all actions, or null if the message has no action.
   */
  
  public String execute(String anXML) throws RemoteException {
    MessageBuilder request = new MessageBuilder(anXML);
    MessageBuilder response = new MessageBuilder();
    String[] responseXML = null;
    int numberOfAction = request.getNumberOfMessage();
    // The caller SecurityDispatcher turns this null into failure notifies for every action, and
    // here there are none.
    if (numberOfAction == 0) {
        return null; // no action to operate
    }
    String[] actions = request.getActions();
    responseXML = new String[numberOfAction];

    for (int i = 0; i < numberOfAction; i++) {
      String action 	= actions[i];

      String className = SecurityActionMap.getObjectName(action);
      
      // A blank or missing class name gives the action a fatal application-failure notify and
      // calls no handler.
      if (GenericValidator.isBlankOrNull(className)) {
        response.addAction(action);
        response.addNotify(action, GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
        AppLogger.print("SECURITY LAYER: No Obejct reference is declared for " + action + " in securityObject.xml\n");
      } else {
        // The handler receives only its own action, numbered 1, with the request's forward key,
        // transaction ID and user ID.
        String message = request.getOutput(action);
        responseXML[i] = callObject(className, action, message);
        if (!GenericValidator.isBlankOrNull(responseXML[i])) {
          // to test for notify
          MessageBuilder temp = new MessageBuilder(responseXML[i]);
          // A reply with no notify for the action is only logged, and it is still merged below.
          if (temp.getNumberOfNotify(action) < 1) {
            AppLogger.print("SECURITY LAYER: No notification is added for action: " + action
              + " in security layer's class " + className + "\n");

          } else {
            AppLogger.print("\n************SECURITY LAYER************ " + temp.toString() + "\n********************************\n");
          }
          // The forward key is copied from every non-blank reply, so the key of the last such
          // reply wins, even when it is null.
          response.addMessage(responseXML[i]);
          // Carry over the forward key from the handler's response.
          response.setForwardKey(temp.getForwardKey());
        } else {
          AppLogger.print("SECURITY LAYER:" + className + " class return nothing for action " + action + " in business layer. May be action is not implemented in " + className + "\n");
          // A null or blank reply leaves the action in the response with no data or notify.
          response.addAction(action);
        }
      }
    }
    return response.getOutput();
  }

  private String callObject(String className, String action, String data) {
	  final String DEFAULT_METHOD_NAME = "execute";
    String result = null ;
    try {
      Class classDef = Class.forName(className);
      Object objectSL = classDef.newInstance();

      Class[] parameterTypes = new Class[]{String.class, String.class};
      Object[] arguments = new Object[]{action, data};

      // The handler needs a public no-argument constructor and a public execute(String, String)
      // whose result can be cast to String.
      Method method = classDef.getMethod(DEFAULT_METHOD_NAME, parameterTypes);

      result = (String) method.invoke(objectSL, arguments);

      objectSL = null;

    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      return buildError(action, e.toString());
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      return buildError(action, e.toString());
    } catch (InstantiationException e) {
      e.printStackTrace();
      return buildError(action, e.toString());
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      return buildError(action, e.toString());
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      return buildError(action, e.toString());
    } catch (Exception e) {
      e.printStackTrace();
      // Every failure, including an exception thrown inside the handler, becomes error XML instead
      // of reaching execute.
      return buildError(action, e.toString());
    }
    return result;
  }

  private String buildError (String action, String anError) {
    MessageBuilder msg = new MessageBuilder();
    msg.addNotify(action, GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
    String result = msg.getOutput();
    AppLogger.print("\nInvocation Fatal error in Security Layer: " + anError);
    return result;
  }
}
