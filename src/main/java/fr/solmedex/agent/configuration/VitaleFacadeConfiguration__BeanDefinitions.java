package fr.solmedex.agent.configuration;

import fr.solmedex.vitale.VitaleFacade;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.BeanInstanceSupplier;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.InstanceSupplier;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ConfigurationClassUtils;

/**
 * Bean definitions for {@link VitaleFacadeConfiguration}.
 */
@Generated
public class VitaleFacadeConfiguration__BeanDefinitions {
  /**
   * Get the bean definition for 'vitaleFacadeConfiguration'.
   */
  public static BeanDefinition getVitaleFacadeConfigurationBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(VitaleFacadeConfiguration.class);
    beanDefinition.setTargetType(VitaleFacadeConfiguration.class);
    ConfigurationClassUtils.initializeConfigurationClass(VitaleFacadeConfiguration.class);
    beanDefinition.setInstanceSupplier(InstanceSupplier.using(VitaleFacadeConfiguration$$SpringCGLIB$$0::new).andThen(VitaleFacadeConfiguration__Autowiring::apply));
    return beanDefinition;
  }

  private static BeanInstanceSupplier<VitaleFacade> getVitaleFacadeInstanceSupplier() {
    return BeanInstanceSupplier.<VitaleFacade>forFactoryMethod(VitaleFacadeConfiguration$$SpringCGLIB$$0.class, "vitaleFacade").withGenerator((registeredBean) -> registeredBean.getBeanFactory().getBean("vitaleFacadeConfiguration", VitaleFacadeConfiguration.class).vitaleFacade());
  }

  /**
   * Get the bean definition for 'vitaleFacade'.
   */
  public static BeanDefinition getVitaleFacadeBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(VitaleFacade.class);
    beanDefinition.setDestroyMethodNames(new String[] {"close"});
    beanDefinition.setFactoryBeanName("vitaleFacadeConfiguration");
    beanDefinition.setInstanceSupplier(getVitaleFacadeInstanceSupplier());
    return beanDefinition;
  }
}
