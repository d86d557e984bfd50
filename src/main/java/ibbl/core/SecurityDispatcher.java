package ibbl.core;

import java.rmi.RemoteException;

/**
 * SecurityDispatcher is used within the business layer to communicate from business layer to
 * security layer.
 * <br>
 * The business layer fills the message to be delivered to the security layer and gets the response
 * from security layer in the form of MessageBuilder.

 */
public class SecurityDispatcher {

    /**
     * Default constructor.
     */
    public SecurityDispatcher() {
    }

	/**
	 * Always returns a response. When the security layer gives nothing or throws, each requested
	 * action gets a level 40 notify, so isSuccess is false for it.
	 */
	public MessageBuilder execute(final MessageBuilder request) {
		String responseXML = null;
		String requestXML = null;
		MessageBuilder response = null;
		requestXML = request.getOutput();
		// A new SecurityLayer is made per call, but its constructor loads the action map only
		// once.
		SecurityLayer sl = new SecurityLayer();
		try{	    
			responseXML =sl.execute(requestXML);
			if(responseXML!=null) {
				response = new MessageBuilder(responseXML);
			} else {
				// A request with no actions also makes execute return null, and then this loop
				// adds nothing.
				String[] actions = request.getActions(); //report failure for each action to produce response
				response = new MessageBuilder();
				for (int i = 0; i < actions.length; i++) {
					response.addAction(actions[i]);
					response.addNotify(actions[i], GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
				}
			} 
		} catch (RemoteException e) {
			// RemoteException is caught before the general Exception, so transport failures get
			// NETWORK_FAILED and all others get APP_FAILED.
			e.printStackTrace();
			String[] actions = request.getActions(); //report failure for each action to produce response
			response = new MessageBuilder();
			for (int i = 0; i < actions.length; i++) {
				response.addAction(actions[i]);
				response.addNotify(actions[i], GlobalDictionary.NOTIFY_NETWORK_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = new MessageBuilder();
			String[] actions = request.getActions();
			for (int i = 0; i < actions.length; i++) {
				response.addAction(actions[i]);
				response.addNotify(actions[i], GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null, GlobalDictionary.FATAL_LEVEL);
			}
		}
		return response;
	}
}
