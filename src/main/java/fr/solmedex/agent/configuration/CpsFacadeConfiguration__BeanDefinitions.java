package fr.solmedex.agent.configuration;

import fr.solmedex.cps.CpsFacade;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.BeanInstanceSupplier;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.InstanceSupplier;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ConfigurationClassUtils;

/**
 * Bean definitions for {@link CpsFacadeConfiguration}.
 */
@Generated
public class CpsFacadeConfiguration__BeanDefinitions {
	/**
	 * Get the bean definition for 'cpsFacadeConfiguration'.
	 */
	public static BeanDefinition getCpsFacadeConfigurationBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(CpsFacadeConfiguration.class);
		beanDefinition.setTargetType(CpsFacadeConfiguration.class);
		ConfigurationClassUtils.initializeConfigurationClass(CpsFacadeConfiguration.class);
		beanDefinition.setInstanceSupplier(InstanceSupplier.using(CpsFacadeConfiguration$$SpringCGLIB$$0::new)
				.andThen(CpsFacadeConfiguration__Autowiring::apply));
		return beanDefinition;
	}

	/**
	 * Get the bean instance supplier for 'cpsFacade'.
	 */
	private static BeanInstanceSupplier<CpsFacade> getCpsFacadeInstanceSupplier() {
		return BeanInstanceSupplier.<CpsFacade>forFactoryMethod(CpsFacadeConfiguration$$SpringCGLIB$$0.class, "cpsFacade")
				.withGenerator((registeredBean) -> registeredBean.getBeanFactory().getBean("cpsFacadeConfiguration", CpsFacadeConfiguration.class).cpsFacade());
	}

	/**
	 * Get the bean definition for 'cpsFacade'.
	 */
	public static BeanDefinition getCpsFacadeBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(CpsFacade.class);
		beanDefinition.setDestroyMethodNames("close");
		beanDefinition.setFactoryBeanName("cpsFacadeConfiguration");
		beanDefinition.setInstanceSupplier(getCpsFacadeInstanceSupplier());
		return beanDefinition;
	}
}
