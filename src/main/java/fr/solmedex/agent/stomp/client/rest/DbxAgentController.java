/*
 * Serves GET /status with the configured session id and whether the shared STOMP client's session
 * is connected right now.
 */
package fr.solmedex.agent.stomp.client.rest;

import fr.solmedex.agent.stomp.client.stomp.DbxAgentStompClient;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Local status of the agent's STOMP session.
 */
@RestController
public class DbxAgentController {

    @Autowired
    private DbxAgentStompClient stompSessionClient;

    @GetMapping("/status")
    public Map<String, Object> status() {
        // Map.of rejects null values, so a null session id would make this call throw.
        return Map.of("sessionId", stompSessionClient.getSessionId(), "connected", stompSessionClient.isConnected());
    }
}
