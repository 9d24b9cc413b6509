package fr.solmedex.agent.diagnosis;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.InstanceSupplier;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Bean definitions for {@link DevboxDiagnosisScanner}.
 */
@Generated
public class DevboxDiagnosisScanner__BeanDefinitions {
  /**
   * Get the bean definition for 'devboxDiagnosisScanner'.
   */
  public static BeanDefinition getDevboxDiagnosisScannerBeanDefinition() {
    RootBeanDefinition beanDefinition = new RootBeanDefinition(DevboxDiagnosisScanner.class);
    beanDefinition.setInstanceSupplier(InstanceSupplier.using(DevboxDiagnosisScanner::new).andThen(DevboxDiagnosisScanner__Autowiring::apply));
    return beanDefinition;
  }
}
