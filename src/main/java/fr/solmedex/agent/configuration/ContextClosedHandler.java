/*
 * On Spring context close, stops the task scheduler, removes the agent's tray icons and then halts
 * the JVM with status 0. halt ends the process at once without running shutdown hooks, so no close
 * work still pending when it is reached gets to run.
 */
package fr.solmedex.agent.configuration;

import fr.solmedex.agent.system.DevBoxSystrayManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.stereotype.Component;

@Component
public class ContextClosedHandler implements ApplicationListener<ContextClosedEvent> {

    private final static Logger log = LoggerFactory.getLogger(ContextClosedHandler.class);

    @Autowired
    ThreadPoolTaskScheduler scheduler;

    @Autowired
    DevBoxSystrayManager systrayManager;

    @Override
    public void onApplicationEvent(ContextClosedEvent event) {
        log.info("Devbox-santé - shutdown");
        this.scheduler.shutdown();
        this.systrayManager.unregisterPreviousTrayIcons();
        log.info("Force Halt");
        Runtime.getRuntime().halt(0);
    }
}
