package fr.solmedex.agent.configuration;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.BeanInstanceSupplier;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ConfigurationClassUtils;

/**
 * Bean definitions for {@link ProxyConfiguration}.
 */
@Generated
public class ProxyConfiguration__BeanDefinitions {
  /**
   * Get the bean definition for 'proxyConfiguration'.
   */
  public static BeanDefinition getProxyConfigurationBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(ProxyConfiguration.class);
    beanDefinition.setTargetType(ProxyConfiguration.class);
    ConfigurationClassUtils.initializeConfigurationClass(ProxyConfiguration.class);
    beanDefinition.setInstanceSupplier(ProxyConfiguration$$SpringCGLIB$$0::new);
    return beanDefinition;
  }

  /**
   * Get the bean definition for 'proxyInitializer'.
   */
  public static BeanDefinition getProxyInitializerBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(ProxyConfiguration.class);
    beanDefinition.setTargetType(BeanFactoryPostProcessor.class);
    beanDefinition.setInstanceSupplier(BeanInstanceSupplier.<BeanFactoryPostProcessor>forFactoryMethod(ProxyConfiguration.class, "proxyInitializer")
            .withGenerator((registeredBean) -> ProxyConfiguration.proxyInitializer()));
    return beanDefinition;
  }
}
