/*
 * Stand-in for the platform's STOMP server, which commands the agents: a WebSocket endpoint /ws
 * with a simple broker for /topic, and POST /agents/{sessionId}/{command}, which publishes the
 * request {"id", "command"} on /topic/agent/{sessionId}/request and returns the agent's answer
 * from /topic/agent/{sessionId}/response. Run it with --server.port=N (8090 by default).
 */
package stompserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.simp.SimpMessageHeaderAccessor;
import org.springframework.messaging.simp.SimpMessageType;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.messaging.support.AbstractSubscribableChannel;
import org.springframework.messaging.support.ChannelInterceptor;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

@SpringBootApplication
@EnableWebSocketMessageBroker
public class PlatformStompServer implements WebSocketMessageBrokerConfigurer {

    public static void main(String[] args) {
        new SpringApplicationBuilder(PlatformStompServer.class)
                .properties("spring.config.name=platform-stub", "server.port=8090")
                .run(args);
    }

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        registry.addEndpoint("/ws");
    }

    @Override
    public void configureMessageBroker(MessageBrokerRegistry registry) {
        registry.enableSimpleBroker("/topic");
    }

    @RestController
    static class AgentRequests implements ChannelInterceptor {

        private final Map<String, CompletableFuture<Map<?, ?>>> pending = new ConcurrentHashMap<>();
        private final SimpMessagingTemplate template;
        private final ObjectMapper objectMapper;

        AgentRequests(SimpMessagingTemplate template, ObjectMapper objectMapper,
                @Qualifier("clientInboundChannel") AbstractSubscribableChannel clientInboundChannel) {
            this.template = template;
            this.objectMapper = objectMapper;
            clientInboundChannel.addInterceptor(this);
        }

        @PostMapping("/agents/{sessionId}/{command}")
        ResponseEntity<Map<?, ?>> request(@PathVariable String sessionId, @PathVariable String command)
                throws Exception {
            String id = UUID.randomUUID().toString();
            CompletableFuture<Map<?, ?>> answer = new CompletableFuture<>();
            pending.put(id, answer);
            try {
                template.convertAndSend("/topic/agent/" + sessionId + "/request", Map.of("id", id, "command", command));
                return ResponseEntity.ok(answer.get(10, TimeUnit.SECONDS));
            } catch (TimeoutException ex) {
                return ResponseEntity.status(HttpStatus.GATEWAY_TIMEOUT)
                        .body(Map.of("id", id, "command", command, "error", "no answer from agent " + sessionId));
            } finally {
                pending.remove(id);
            }
        }

        /** Hands the answers that agents send on /topic/agent/{sessionId}/response to the waiting requests. */
        @Override
        public Message<?> preSend(Message<?> message, MessageChannel channel) {
            String destination = SimpMessageHeaderAccessor.getDestination(message.getHeaders());
            if (SimpMessageHeaderAccessor.getMessageType(message.getHeaders()) == SimpMessageType.MESSAGE
                    && destination != null && destination.matches("/topic/agent/[^/]*/response")) {
                try {
                    Map<?, ?> answer = objectMapper.readValue((byte[]) message.getPayload(), Map.class);
                    CompletableFuture<Map<?, ?>> waiting = pending.get(String.valueOf(answer.get("id")));
                    if (waiting != null) {
                        waiting.complete(answer);
                    }
                } catch (IOException ex) {
                    // not an answer: the broker still delivers it
                }
            }
            return message;
        }
    }
}
