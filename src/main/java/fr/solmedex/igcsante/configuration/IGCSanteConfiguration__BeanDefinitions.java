package fr.solmedex.igcsante.configuration;

import fr.solmedex.igcsante.CertificateFetcher;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.BeanInstanceSupplier;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ConfigurationClassUtils;

/**
 * Bean definitions for {@link IGCSanteConfiguration}.
 */
@Generated
public class IGCSanteConfiguration__BeanDefinitions {
	/**
	 * Get the bean definition for 'IGCSanteConfiguration'.
	 */
	public static BeanDefinition getIGCSanteConfigurationBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(IGCSanteConfiguration.class);
		beanDefinition.setTargetType(IGCSanteConfiguration.class);
		ConfigurationClassUtils.initializeConfigurationClass(IGCSanteConfiguration.class);
		beanDefinition.setInstanceSupplier(IGCSanteConfiguration$$SpringCGLIB$$0::new);
		return beanDefinition;
	}

	private static BeanInstanceSupplier<CertificateFetcher> getHttpGetterInstanceSupplier() {
		return BeanInstanceSupplier.<CertificateFetcher>forFactoryMethod(IGCSanteConfiguration$$SpringCGLIB$$0.class, "httpGetter")
				.withGenerator((registeredBean) -> registeredBean.getBeanFactory().getBean("IGCSanteConfiguration", IGCSanteConfiguration.class).httpGetter());
	}

	/**
	 * Get the bean definition for 'httpGetter'.
	 */
	public static BeanDefinition getHttpGetterBeanDefinition() {
		RootBeanDefinition beanDefinition = new RootBeanDefinition(CertificateFetcher.class);
		beanDefinition.setFactoryBeanName("IGCSanteConfiguration");
		beanDefinition.setInstanceSupplier(getHttpGetterInstanceSupplier());
		return beanDefinition;
	}

}
