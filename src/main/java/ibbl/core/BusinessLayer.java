package ibbl.core;

import ibbl.core.aomap.BusinessActionMap;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.commons.validator.GenericValidator;

/**
 * 
 * <p>
 * Title: BusinessLayer
 * </p>
 * 
 */
public class BusinessLayer {

  /**
   * constructor
   */
  public BusinessLayer()
  {
      //load the action mapping only if it is not loaded yet
      if(!BusinessActionMap.isLoaded())
      {
    	  String confRoot = ContextWebInfLocator.getConfigRoot();
          File file = new File(confRoot);
          File [] files = file.listFiles(
            new FilenameFilter() {
    	      public boolean accept(File file, String name)
              {
        	      if(name.startsWith("businessObject-") && name.endsWith(".xml"))
        	          return true;
        	      else
        		      return false;
              }
          });
          // A missing or unreadable folder gives no mapping files, as an empty one does.
          if (files == null)
              files = new File[0];

	    String objectMappingFileNames[] = new String[files.length];
    	for(int i=0; i < files.length; i++){
    		System.out.println(":::::::::: BusinessLayer config file: "+files[i].getName());
    		objectMappingFileNames[i] = confRoot + files[i].getName();
    	}
  	    try {
      	      BusinessActionMap.initialize(objectMappingFileNames, (confRoot + "objectMappingRule.xml"));
	    }catch(Exception e){e.printStackTrace();}
      }
  }

  /**
   * 
   * @param anXML String
   * @return String
   * @throws RemoteException
   */
  public String execute(String anXML) throws RemoteException {

    //build the request object
    MessageBuilder mb = new MessageBuilder(anXML);
    MessageBuilder response = new MessageBuilder();

    // get the no. of  actions for which action handler is callable
    int numberOfAction = mb.getNumberOfMessage();
    String result;
    if (numberOfAction == 0) {
      return null;
    }
    else {

      // get the action
      String[] actions = mb.getActions();

      //get the message content ( header and body)
      String[] responseXML = new String[numberOfAction];
      String className, action, message;
      for (int i = 0; i < numberOfAction; i++) {
        //get the action name
        action = actions[i];

        // get the java complaint object reference to send the message
        className = BusinessActionMap.getObjectName(action);
        if (GenericValidator.isBlankOrNull(className)) {
          response.addAction(action);
          response.addNotify(action, GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
          //log the event
          AppLogger.print("SECURITY: No Obejct reference is declared for " +
                          action + " in businessObject.xml\n");
        }
        else {
          //get the message for the action
          message = mb.getOutput(action);

          //call the object and return the result
          responseXML[i] = callObject(className, action, message);

          //parse the response so that logging can be performed.
          if (!GenericValidator.isBlankOrNull(responseXML[i])) {
            MessageBuilder temp = new MessageBuilder(responseXML[i]);

            //warn when the handler added no notification
            if (temp.getNumberOfNotify(action) < 1) {
              AppLogger.print(
                  "SECURITY: No notification is added for action: " + action +
                  " in security layer's class " + className +
                  "\n");
            }
            else {
              AppLogger.print("\n************SECURITY************ " +
                              temp.toString() +
                              "\n********************************\n");

            }

            //collection the result
            response.addMessage(responseXML[i]);

            //set the forward key if any
            response.setForwardKey(temp.getForwardKey());

          }
          else {
            //log that the handler returned nothing
            AppLogger.print("SECURITY:" + className +
                            " class return nothing for action " + action +
                            " in business layer. May be action is not implemented in " +
                            className + "\n");
            response.addAction(action);
          }
        }
      }
      //convert the response to string
      result = response.getOutput();
    }
    return result;
  }

  /**
   * 
   * @param className String
   * @param action String
   * @param data String
   * @return String
   */
  private String callObject(String className, String action, String data) {
    final String DEFAULT_METHOD_NAME = "execute";
    String result;
    Class classDef;
    Object objectBL;
    try {
      classDef = Class.forName(className);
      objectBL = classDef.newInstance();

      Class[] parameterTypes =
            {
            String.class, String.class};
      Object[] arguments = {action, data};
      Method method = classDef.getMethod(DEFAULT_METHOD_NAME, parameterTypes);
      result = (String) method.invoke(objectBL, arguments);
      objectBL = null;
    }
    catch (NoSuchMethodException nsme) {
      nsme.printStackTrace();
      result = buildError(action, nsme.toString());
    }
    catch (InvocationTargetException ite) {
      ite.printStackTrace();
      result = buildError(action, ite.toString());
    }
    catch (InstantiationException ine) {
      ine.printStackTrace();
      result = buildError(action, ine.toString());
    }
    catch (IllegalAccessException iae) {
      iae.printStackTrace();
      result = buildError(action, iae.toString());
    }
    catch (ClassNotFoundException cnf) {
      cnf.printStackTrace();
      result = buildError(action, cnf.toString());
    }
    catch (Exception e) {
      e.printStackTrace();
      result = buildError(action, e.toString());
    }

    return result;
  }

  /**
   *
   * @param action String
   * @param anError String
   * @return String
   */
  private String buildError(String action, String anError) {
    MessageBuilder msg = new MessageBuilder();
    msg.addNotify(action, GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);

    String result = msg.getOutput();
    AppLogger.print("\nInvokation Fatal error in Security Layer: " + anError);

    return result;
  }

}
