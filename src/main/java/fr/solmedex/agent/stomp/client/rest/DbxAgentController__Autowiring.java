package fr.solmedex.agent.stomp.client.rest;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.AutowiredFieldValueResolver;
import org.springframework.beans.factory.support.RegisteredBean;

/**
 * Autowiring for {@link DbxAgentController}.
 */
@Generated
public class DbxAgentController__Autowiring {

	/**
	 * Apply the autowiring.
	 * @param registeredBean the registered bean
	 * @param instance the bean instance to handle
	 * @return the bean instance to use
	 */
	public static DbxAgentController apply(RegisteredBean registeredBean, DbxAgentController instance) {
		AutowiredFieldValueResolver.forRequiredField("stompSessionClient").resolveAndSet(registeredBean, instance);
		return instance;
	}
}
