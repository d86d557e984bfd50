/*
 * Bridges a MessageBuilder request to BusinessLayer by serializing it to XML, passing that to
 * BusinessLayer.execute, and parsing the reply into a new MessageBuilder. When the reply is null
 * or the call throws, it builds a response that repeats each requested action with a FATAL_LEVEL
 * notification instead. That notification reports a network failure for RemoteException and an
 * application failure otherwise.
 */
package ibbl.core;

import java.rmi.RemoteException;


public class StrutsDispatcher {
		
	public MessageBuilder execute(MessageBuilder request) {
		
		String responseXML=null,requestXML=null;
		MessageBuilder response=null;
		
		//	1.get XML string form MessageBuilder
		requestXML=request.getOutput();
		
		//	2.Call BL's Execute()
		BusinessLayer bl=new BusinessLayer();
	
		try {
			
			responseXML=bl.execute(requestXML);
			
			// 3.Construct MessageBuilder from string
			if(responseXML!=null){
				response = new MessageBuilder(responseXML);
			}
			else{
				String actions[]=request.getActions();
				response = new MessageBuilder();
				for (int i = 0; i < actions.length; i++) {
					response.addAction(actions[i]);
					response.addNotify(actions[i], GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);							
				}// for loop
			}			
		} // try
		catch (RemoteException e) {
			e.printStackTrace();
			String actions[]=request.getActions();
			response = new MessageBuilder();
			for (int i = 0; i < actions.length; i++) {
				response.addAction(actions[i]);
				response.addNotify(actions[i], GlobalDictionary.NOTIFY_NETWORK_FAILURE, null, GlobalDictionary.FATAL_LEVEL);							
			}//for loop
		}
		catch (Exception e) {
			e.printStackTrace();
			response = new MessageBuilder();
			String actions[]=request.getActions();
			for (int i = 0; i < actions.length; i++) {
				response.addAction(actions[i]);
				response.addNotify(actions[i], GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);							
			}// for loop
		} // catch
		// 4.return MessageBuilder

		return response;
	}

}
