package fr.solmedex.agent.configuration;

import fr.solmedex.agent.system.DevBoxSystrayManager;
import fr.solmedex.agent.system.DevBoxSystrayManager__Autowiring;

import java.awt.TrayIcon;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.BeanInstanceSupplier;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ConfigurationClassUtils;

/**
 * Bean definitions for {@link SystrayConfiguration}.
 */
@Generated
public class SystrayConfiguration__BeanDefinitions {
  /**
   * Get the bean definition for 'systrayConfiguration'.
   */
  public static BeanDefinition getSystrayConfigurationBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(SystrayConfiguration.class);
    beanDefinition.setTargetType(SystrayConfiguration.class);
    ConfigurationClassUtils.initializeConfigurationClass(SystrayConfiguration.class);
    beanDefinition.setInstanceSupplier(SystrayConfiguration$$SpringCGLIB$$0::new);
    return beanDefinition;
  }

  private static BeanInstanceSupplier<TrayIcon> getRegisterTrayIconInstanceSupplier() {
    return BeanInstanceSupplier.<TrayIcon>forFactoryMethod(SystrayConfiguration$$SpringCGLIB$$0.class, "registerTrayIcon", DevBoxSystrayManager.class)
            .withGenerator((registeredBean, args) -> registeredBean.getBeanFactory().getBean("systrayConfiguration", SystrayConfiguration.class).registerTrayIcon(args.get(0)));
  }

  /**
   * Get the bean definition for 'registerTrayIcon'.
   */
  public static BeanDefinition getRegisterTrayIconBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(TrayIcon.class);
    beanDefinition.setFactoryBeanName("systrayConfiguration");
    beanDefinition.setInstanceSupplier(getRegisterTrayIconInstanceSupplier());
    return beanDefinition;
  }

  private static BeanInstanceSupplier<DevBoxSystrayManager> getSystrayManagerInstanceSupplier() {
    return BeanInstanceSupplier.<DevBoxSystrayManager>forFactoryMethod(SystrayConfiguration$$SpringCGLIB$$0.class, "systrayManager")
            .withGenerator((registeredBean) -> registeredBean.getBeanFactory().getBean("systrayConfiguration", SystrayConfiguration.class).systrayManager());
  }

  /**
   * Get the bean definition for 'systrayManager'.
   */
  public static BeanDefinition getSystrayManagerBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(DevBoxSystrayManager.class);
    beanDefinition.setFactoryBeanName("systrayConfiguration");
    beanDefinition.setInstanceSupplier(getSystrayManagerInstanceSupplier().andThen(DevBoxSystrayManager__Autowiring::apply));
    return beanDefinition;
  }
}
