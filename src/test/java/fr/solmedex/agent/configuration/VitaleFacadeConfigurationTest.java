/*
 * Checks in the agent's log that the Vitale facade was created with NoDialogProvider and pointed
 * at the api_lec library under the agent home.
 */
package fr.solmedex.agent.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VitaleFacadeConfigurationTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void vitaleFacadeIsBuiltWithTheChosenDialogsOnTheHomeLibraries() throws Exception {
        // The second string stops after libFileExists=true, so the remaining InformationAPI fields
        // in the log line are not checked.
        assertThat(RunningAgent.log()).contains("VitaleFacade created with NoDialogProvider.",
                "Vitale configuration : InformationAPI[libFilePath="
                        + RunningAgent.home.resolve("santesocial/api_lec/libapileclux64.so") + ", libFileExists=true");
    }
}
