/*
 * Exits the Spring application through the context received via ApplicationContextAware; the
 * tray's Quitter entry calls shutdown.
 */
package fr.solmedex.agent.system;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Closes the application; ContextClosedHandler then ends the process.
 */
@Component
public class ShutdownManager implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(ShutdownManager.class);

    private ApplicationContext context;

    public void shutdown() {
        log.info("shutdown requested");
        // SpringApplication.exit closes the context and runs its exit code generators. Spring must
        // already have called setApplicationContext, which it does while creating the bean.
        SpringApplication.exit(context);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.context = applicationContext;
    }
}
