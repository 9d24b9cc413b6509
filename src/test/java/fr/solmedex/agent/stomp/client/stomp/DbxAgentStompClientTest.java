/*
 * Drives the agent through the platform: ask posts a command to the platform's
 * /agents/{session}/{command} endpoint and returns the raw answer body, which the tests match
 * against the readers, the Vitale information and the error for an unknown command. One test takes
 * the platform down and up before asking again, and another calls DbxAgentStompClient.answer
 * directly with a CpsFacade whose reader listing throws.
 */
package fr.solmedex.agent.stomp.client.stomp;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.ObjectMapper;

import fr.solmedex.agent.RunningAgent;
import fr.solmedex.cps.CpsFacade;
import fr.solmedex.cps.model.CardReaderInfo;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DbxAgentStompClientTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    /**
     * The POST carries no body; the command travels only in the path, after the session id
     * RunningAgent.SESSION.
     */
    static String ask(String command) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                RunningAgent.platformUrl("/agents/" + RunningAgent.SESSION + "/" + command)))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    void platformGetsTheReadersAndTheVitaleInformationAndAnErrorForAnUnknownCommand() throws Exception {
        RunningAgent.platform(true);
        assertThat(ask("cps.readers")).contains("\"result\":[{\"name\":\"Virtual PCD 00 00\",\"cardPresent\":false}");
        assertThat(ask("vitale.readers")).contains("\"result\":[{\"name\":\"Virtual PCD 00 00\"");
        assertThat(ask("vitale.information")).contains("\"libFileExists\":true");
        // An unknown command is answered with an error field naming it and with no result field at
        // all.
        assertThat(ask("nothing")).contains("\"error\":\"unknown command nothing\"").doesNotContain("result");
        assertThat(RunningAgent.context.getBean(DbxAgentStompClient.class).isConnected()).isTrue();
    }

    @Test
    void agentConnectsAgainWhenThePlatformComesBack() throws Exception {
        RunningAgent.platform(true);
        RunningAgent.platform(false);
        // Turning the platform off and on before asking checks that answers still arrive after the
        // connection was lost; the second reader's name shows that the whole list came through.
        RunningAgent.platform(true);
        assertThat(ask("cps.readers")).contains("Virtual PCD 00 01");
    }

    @Test
    void aFailingCallIsAnsweredWithItsError() {
        CpsFacade failing = new CpsFacade() {
            @Override
            public List<CardReaderInfo> getAvailableReaders() {
                throw new IllegalStateException("PC/SC readers unavailable");
            }
        };
        // Only the client's answer method is exercised, with the failing facade as its CPS source.
        DbxAgentStompClient client = new DbxAgentStompClient("ws://localhost:1/ws", "", "", "s", 1, "1", failing, null,
                null, new ObjectMapper());
        // The answer keeps the request's id and command, in that order, and puts the exception's
        // message under error in place of a result.
        assertThat(client.answer(Map.of("id", "7", "command", "cps.readers")))
                .containsExactly(Map.entry("id", "7"), Map.entry("command", "cps.readers"),
                        Map.entry("error", "PC/SC readers unavailable"));
    }
}
