package fr.solmedex.agent.configuration;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.AutowiredFieldValueResolver;
import org.springframework.beans.factory.support.RegisteredBean;

/**
 * Autowiring for {@link CpsFacadeConfiguration}.
 */
@Generated
public class CpsFacadeConfiguration__Autowiring {
	/**
	 * Apply the autowiring.
	 */
	public static CpsFacadeConfiguration apply(RegisteredBean registeredBean,
			CpsFacadeConfiguration instance) {
		instance.module = AutowiredFieldValueResolver.forRequiredField("module").resolve(registeredBean);
		AutowiredFieldValueResolver.forRequiredField("whichProvider").resolveAndSet(registeredBean, instance);
		AutowiredFieldValueResolver.forRequiredField("systray").resolveAndSet(registeredBean, instance);
		return instance;
	}
}
