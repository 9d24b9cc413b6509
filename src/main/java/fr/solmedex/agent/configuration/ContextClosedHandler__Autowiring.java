package fr.solmedex.agent.configuration;

import fr.solmedex.agent.system.DevBoxSystrayManager;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.AutowiredFieldValueResolver;
import org.springframework.beans.factory.support.RegisteredBean;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

/**
 * Autowiring for {@link ContextClosedHandler}.
 */
@Generated
public class ContextClosedHandler__Autowiring {
	/**
	 * Apply the autowiring.
	 */
	public static ContextClosedHandler apply(RegisteredBean registeredBean,
			ContextClosedHandler instance) {
		instance.scheduler = AutowiredFieldValueResolver.forRequiredField("scheduler").<ThreadPoolTaskScheduler>resolve(registeredBean);
		instance.systrayManager = AutowiredFieldValueResolver.forRequiredField("systrayManager").<DevBoxSystrayManager>resolve(registeredBean);
		return instance;
	}
}
