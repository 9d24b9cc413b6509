package fr.solmedex.agent.configuration;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.AutowiredFieldValueResolver;
import org.springframework.beans.factory.support.RegisteredBean;

/**
 * Autowiring for {@link VitaleFacadeConfiguration}.
 */
@Generated
public class VitaleFacadeConfiguration__Autowiring {
  public static VitaleFacadeConfiguration apply(RegisteredBean registeredBean,
      VitaleFacadeConfiguration instance) {
    AutowiredFieldValueResolver.forRequiredField("libFilePath").resolveAndSet(registeredBean, instance);
    AutowiredFieldValueResolver.forRequiredField("iniFilePath").resolveAndSet(registeredBean, instance);
    AutowiredFieldValueResolver.forRequiredField("cryptoFilePath").resolveAndSet(registeredBean, instance);
    AutowiredFieldValueResolver.forRequiredField("dialogProvider").resolveAndSet(registeredBean, instance);
    return instance;
  }
}
