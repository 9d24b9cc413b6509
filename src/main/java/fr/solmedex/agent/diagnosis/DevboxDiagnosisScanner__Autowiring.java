package fr.solmedex.agent.diagnosis;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.AutowiredFieldValueResolver;
import org.springframework.beans.factory.support.RegisteredBean;

/**
 * Autowiring for {@link DevboxDiagnosisScanner}.
 */
@Generated
public class DevboxDiagnosisScanner__Autowiring {
  /**
   * Apply the autowiring.
   */
  public static DevboxDiagnosisScanner apply(RegisteredBean registeredBean,
      DevboxDiagnosisScanner instance) {
    AutowiredFieldValueResolver.forRequiredField("appVersion").resolveAndSet(registeredBean, instance);
    return instance;
  }
}
