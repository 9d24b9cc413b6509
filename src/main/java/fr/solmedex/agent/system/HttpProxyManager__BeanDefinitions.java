package fr.solmedex.agent.system;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Bean definitions for {@link HttpProxyManager}.
 */
@Generated
public class HttpProxyManager__BeanDefinitions {
    /**
     * Get the bean definition for 'httpProxyManager'.
     */
    public static BeanDefinition getHttpProxyManagerBeanDefinition() {
        RootBeanDefinition beanDefinition = new RootBeanDefinition(HttpProxyManager.class);
        beanDefinition.setInstanceSupplier(HttpProxyManager::new);
        return beanDefinition;
    }

}
