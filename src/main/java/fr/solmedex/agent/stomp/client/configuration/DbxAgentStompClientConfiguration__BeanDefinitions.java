package fr.solmedex.agent.stomp.client.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.solmedex.agent.stomp.client.stomp.DbxAgentStompClient;
import fr.solmedex.cps.CpsFacade;
import fr.solmedex.vitale.VitaleFacade;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.aot.BeanInstanceSupplier;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.InstanceSupplier;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ConfigurationClassUtils;
import org.springframework.scheduling.TaskScheduler;

@Generated
public class DbxAgentStompClientConfiguration__BeanDefinitions {

    public static BeanDefinition getDbxAgentStompClientConfigurationBeanDefinition() {
        RootBeanDefinition dbxAgentStompClientConfigurationBeanDef = new RootBeanDefinition(DbxAgentStompClientConfiguration.class);
        dbxAgentStompClientConfigurationBeanDef.setTargetType(DbxAgentStompClientConfiguration.class);
        ConfigurationClassUtils.initializeConfigurationClass(DbxAgentStompClientConfiguration.class);
        dbxAgentStompClientConfigurationBeanDef.setInstanceSupplier(InstanceSupplier.using(DbxAgentStompClientConfiguration$$SpringCGLIB$$0::new).andThen(DbxAgentStompClientConfiguration__Autowiring::apply));
        return dbxAgentStompClientConfigurationBeanDef;
    }

    private static BeanInstanceSupplier<DbxAgentStompClient> getDbxAgentWsClientInstanceSupplier() {
        return BeanInstanceSupplier.<DbxAgentStompClient>forFactoryMethod(DbxAgentStompClientConfiguration$$SpringCGLIB$$0.class, "dbxAgentWsClient", String.class, String.class, String.class, String.class, int.class, String.class, CpsFacade.class, VitaleFacade.class, TaskScheduler.class, ObjectMapper.class)
                .withGenerator((registeredBean, args) -> registeredBean.getBeanFactory().getBean("dbxAgentStompClientConfiguration", DbxAgentStompClientConfiguration.class).dbxAgentWsClient(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), args.get(5), args.get(6), args.get(7), args.get(8), args.get(9)));
    }

    public static BeanDefinition getDbxAgentWsClientBeanDefinition() {
        RootBeanDefinition dbxAgentWsClientBeanDef = new RootBeanDefinition(DbxAgentStompClient.class);
        dbxAgentWsClientBeanDef.setFactoryBeanName("dbxAgentStompClientConfiguration");
        dbxAgentWsClientBeanDef.setInstanceSupplier(getDbxAgentWsClientInstanceSupplier());
        return dbxAgentWsClientBeanDef;
    }
}
