/*
 * Builds the agent's STOMP client bean from the devbox-sante.* properties, the application
 * version, the CPS and Vitale facades, the task scheduler and the JSON mapper. Spring creates the
 * client once, and other beans, such as the status controller and the tray manager, then have it
 * injected.
 */
package fr.solmedex.agent.stomp.client.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.solmedex.agent.stomp.client.stomp.DbxAgentStompClient;
import fr.solmedex.cps.CpsFacade;
import fr.solmedex.vitale.VitaleFacade;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.TaskScheduler;

@Configuration
public class DbxAgentStompClientConfiguration {

    @Autowired
    ApplicationContext applicationContext;

    @Bean
    public DbxAgentStompClient dbxAgentWsClient(@Value("${devbox-sante.stomp.url}") String url,
            @Value("${devbox-sante.stomp.login}") String login,
            @Value("${devbox-sante.stomp.passcode}") String passcode,
            @Value("${devbox-sante.agent.sessionId}") String sessionId,
            @Value("${devbox-sante.stomp.reconnectDelay}") int reconnectDelay,
            @Value("${application.version}") String version, CpsFacade cpsFacade, VitaleFacade vitaleFacade,
            TaskScheduler taskScheduler, ObjectMapper objectMapper) {
        return new DbxAgentStompClient(url, login, passcode, sessionId, reconnectDelay, version, cpsFacade,
                vitaleFacade, taskScheduler, objectMapper);
    }
}
