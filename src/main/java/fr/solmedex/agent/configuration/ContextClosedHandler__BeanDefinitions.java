package fr.solmedex.agent.configuration;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.InstanceSupplier;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Bean definitions for {@link ContextClosedHandler}.
 */
@Generated
public class ContextClosedHandler__BeanDefinitions {
	/**
	 * Get the bean definition for 'contextClosedHandler'.
	 */
	public static BeanDefinition getContextClosedHandlerBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(ContextClosedHandler.class);
		beanDefinition.setInstanceSupplier(InstanceSupplier.using(ContextClosedHandler::new)
				.andThen(ContextClosedHandler__Autowiring::apply));
		return beanDefinition;
	}
}
