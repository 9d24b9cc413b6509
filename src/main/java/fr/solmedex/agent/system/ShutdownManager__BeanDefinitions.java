package fr.solmedex.agent.system;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Bean definitions for {@link ShutdownManager}.
 */
@Generated
public class ShutdownManager__BeanDefinitions {
	/**
	 * Get the bean definition for 'shutdownManager'.
	 */
	public static BeanDefinition getShutdownManagerBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(ShutdownManager.class);
		beanDefinition.setInstanceSupplier(ShutdownManager::new);
		return beanDefinition;
	}

}
