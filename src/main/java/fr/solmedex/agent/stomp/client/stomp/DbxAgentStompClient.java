/*
 * Keeps one STOMP-over-WebSocket session to the configured URL. Once the application is ready it
 * connects with login, passcode and agent-version headers, subscribes to the request topic for its
 * session id, and publishes an answer for each Map payload on the matching response topic. The
 * command name in each request is dispatched to the CPS or Vitale facade, and the answer echoes id
 * and command with either a result or an error. When a transport error leaves the session
 * disconnected, a new connect is scheduled reconnectDelay seconds later on the shared task
 * scheduler.
 */
package fr.solmedex.agent.stomp.client.stomp;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.solmedex.cps.CpsFacade;
import fr.solmedex.vitale.VitaleFacade;

import java.lang.reflect.Type;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.messaging.converter.MappingJackson2MessageConverter;
import org.springframework.messaging.simp.stomp.StompCommand;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

/**
 * The agent's STOMP session with the platform: answers the requests published for its session id
 * with the card readers and the Vitale information, and connects again when the link is lost.
 */
public class DbxAgentStompClient extends StompSessionHandlerAdapter implements ApplicationListener<ApplicationReadyEvent> {

    private static final Logger log = LoggerFactory.getLogger(DbxAgentStompClient.class);

    private final String url;
    private final StompHeaders connectHeaders = new StompHeaders();
    private final String sessionId;
    private final int reconnectDelay;
    private final CpsFacade cpsFacade;
    private final VitaleFacade vitaleFacade;
    private final TaskScheduler taskScheduler;
    /**
     * One client for the object's whole life: each connect() reuses it with the same headers and
     * with this object as the session handler.
     */
    private final WebSocketStompClient stompClient = new WebSocketStompClient(new StandardWebSocketClient());
    /**
     * Volatile because afterConnected writes it on the connection's thread, while isConnected
     * reads it from other threads such as the HTTP status request or the tray refresh.
     */
    private volatile StompSession session;

    public DbxAgentStompClient(String url, String login, String passcode, String sessionId, int reconnectDelay,
            String version, CpsFacade cpsFacade, VitaleFacade vitaleFacade, TaskScheduler taskScheduler,
            ObjectMapper objectMapper) {
        this.url = url;
        this.sessionId = sessionId;
        this.reconnectDelay = reconnectDelay;
        this.cpsFacade = cpsFacade;
        this.vitaleFacade = vitaleFacade;
        this.taskScheduler = taskScheduler;
        connectHeaders.setLogin(login);
        connectHeaders.setPasscode(passcode);
        connectHeaders.set("agent-version", version);
        // Payloads are converted with the application's ObjectMapper, so its settings apply both
        // to the incoming request maps and to the answers.
        MappingJackson2MessageConverter converter = new MappingJackson2MessageConverter();
        converter.setObjectMapper(objectMapper);
        stompClient.setMessageConverter(converter);
        // WebSocketStompClient uses this scheduler for STOMP heartbeats.
        stompClient.setTaskScheduler(taskScheduler);
    }

    @Override
    public void onApplicationEvent(ApplicationReadyEvent event) {
        connect();
    }

    private void connect() {
        log.info("connecting to {} for session {}", url, sessionId);
        // Asynchronous: the outcome comes back through afterConnected or handleTransportError on
        // this handler, and the returned future is not kept.
        stompClient.connectAsync(url, new WebSocketHttpHeaders(), connectHeaders, this);
    }

    public boolean isConnected() {
        // The volatile field is read once, so the null check and the isConnected call see the same
        // session.
        StompSession current = session;
        return current != null && current.isConnected();
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void afterConnected(StompSession session, StompHeaders connectedHeaders) {
        log.info("connected to {}", url);
        this.session = session;
        // Passing this as the frame handler routes request frames back through getPayloadType and
        // handleFrame below.
        session.subscribe("/topic/agent/" + sessionId + "/request", this);
    }

    @Override
    public Type getPayloadType(StompHeaders headers) {
        // Every frame body is decoded as a Map, so a JSON object request arrives as a Map.
        return Map.class;
    }

    @Override
    public void handleFrame(StompHeaders headers, Object payload) {
        // Payloads that are not maps, a null payload included, are dropped and get no answer.
        if (payload instanceof Map<?, ?> request) {
            session.send("/topic/agent/" + sessionId + "/response", answer(request));
        }
    }

    /** The answer to {"id", "command"}: {"id", "command", "result"}, or "error" in place of "result". */
    Map<String, Object> answer(Map<?, ?> request) {
        // LinkedHashMap keeps id, command, then result or error in insertion order in the JSON
        // sent.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", request.get("id"));
        answer.put("command", request.get("command"));
        try {
            // A missing command becomes the text "null" through String.valueOf and falls into the
            // unknown-command branch, so its answer carries an error. Example:
            // {"id":7,"command":"cps.readers"} gives
            // {"id":7,"command":"cps.readers","result":[readers]}.
            answer.put("result", execute(String.valueOf(request.get("command"))));
        } catch (Exception ex) {
            log.warn("command {} failed: {}", request.get("command"), ex.toString());
            // Facade failures and unknown commands alike end here; for example, "foo" gives error
            // "unknown command foo". String.valueOf turns a null message into the text "null".
            answer.put("error", String.valueOf(ex.getMessage()));
        }
        return answer;
    }

    private Object execute(String command) throws Exception {
        // A switch on a null String would throw, but answer never passes null because of
        // String.valueOf.
        switch (command) {
            case "cps.readers":
                return cpsFacade.getAvailableReaders();
            case "vitale.readers":
                return vitaleFacade.getAvailableReaders().getCardReaders();
            case "vitale.information":
                return vitaleFacade.getInformationsAPI();
            default:
                throw new IllegalArgumentException("unknown command " + command);
        }
    }

    @Override
    public void handleException(StompSession session, StompCommand command, StompHeaders headers, byte[] payload,
            Throwable exception) {
        // Frames that fail while being handled are only logged, and no answer is sent for them.
        log.warn("STOMP frame not handled: {}", exception.toString());
    }

    @Override
    public void handleTransportError(StompSession session, Throwable exception) {
        // A retry is scheduled only when the session is down, so an error on a live session
        // schedules nothing. A failed connect attempt reports here again, which schedules the next
        // retry.
        if (!session.isConnected()) {
            log.warn("STOMP connection to {} lost or refused ({}), retry in {}s", url, exception.toString(), reconnectDelay);
            // Example: with reconnectDelay 1, as the tests set it, the next attempt starts one
            // second after the error.
            taskScheduler.schedule(this::connect, Instant.now().plusSeconds(reconnectDelay));
        }
    }
}
