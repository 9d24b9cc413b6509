package fr.solmedex.agent;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Bean definitions for {@link NativeAgentApplication}.
 */
@Generated
public class NativeAgentApplication__BeanDefinitions {
	/**
	 * Get the bean definition for 'nativeAgentApplication'.
	 */
	public static BeanDefinition getNativeAgentApplicationBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(NativeAgentApplication.class);
		beanDefinition.setInstanceSupplier(NativeAgentApplication::new);
		return beanDefinition;
	}
}
