package ibbl.core;

import java.rmi.RemoteException;

public class BusinessDispatcher {

	/**
	 * @param request MessageBuilder
	 * @return String
	 */
	public String execute(MessageBuilder request) {

		String responseXML = null, requestXML = null;
		
		requestXML = request.getOutput();
		
		DataLayer dl = new DataLayer();
		try {
			responseXML = dl.execute(requestXML);
			if (responseXML == null) { //there is no return from APP layer
				//hence have to set error in everything in request and send back
				String[] actions = request.getActions();
				MessageBuilder response = new MessageBuilder();
				for (int i = 0; i < actions.length; i++) {
					response.addAction(actions[i]);
					response.addNotify(actions[i], GlobalDictionary.NOTIFY_APPLICATION_FAILURE, null,
							GlobalDictionary.FATAL_LEVEL);
				}
				responseXML = response.getOutput();    
			}
		} catch (RemoteException e) {
			AppLogger.print(e.getMessage());
			String[] actions = request.getActions();
			MessageBuilder response = new MessageBuilder();
			for (int i = 0; i < actions.length; i++) {
				response.addAction(actions[i]);
				response.addNotify(actions[i], GlobalDictionary.NOTIFY_NETWORK_FAILURE, null,
						GlobalDictionary.FATAL_LEVEL);
			}
			responseXML = response.getOutput();
		}

		return responseXML;
	}

	/**
	 * @param aMessage String
	 * @return String
	 */
	public String execute(String aMessage) {
		return execute(new MessageBuilder(aMessage));

	}

}
