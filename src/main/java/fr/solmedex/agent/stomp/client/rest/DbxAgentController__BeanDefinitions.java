package fr.solmedex.agent.stomp.client.rest;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.InstanceSupplier;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Bean definitions for {@link DbxAgentController}.
 */
@Generated
public class DbxAgentController__BeanDefinitions {
	/**
	 * Get the bean definition for 'dbxAgentController'.
	 */
	public static BeanDefinition getDbxAgentControllerBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(DbxAgentController.class);
		beanDefinition.setInstanceSupplier(InstanceSupplier.using(DbxAgentController::new).andThen(DbxAgentController__Autowiring::apply));
		return beanDefinition;
	}

}
