/*
 * Checks CpsFacadeConfiguration in two settings. In the running agent, its module is the CPS
 * library in the test home, readers are listed, and exactly one provider named CPS is registered.
 * On a fresh instance, a blank module is reset to null and no library path is passed on.
 */
package fr.solmedex.agent.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;
import fr.solmedex.cps.CpsFacade;

import java.security.Security;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

class CpsFacadeConfigurationTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void cpsFacadeIsBuiltOnTheHomeModuleAndRegistersItsProvider() {
        assertThat(RunningAgent.context.getBean(CpsFacadeConfiguration.class).module)
                .isEqualTo(RunningAgent.home.resolve("santesocial/cps/libcps3_pkcs11_lux.so").toString());
        assertThat(RunningAgent.context.getBean(CpsFacade.class).getAvailableReaders()).isNotEmpty();
        // A count of one shows the provider was not registered twice.
        assertThat(Security.getProviders()).filteredOn(provider -> provider.getName().equals("CPS")).hasSize(1);
    }

    @Test
    void blankModuleIsLeftToTheLibrary() {
        CpsFacadeConfiguration configuration = new CpsFacadeConfiguration();
        configuration.module = " ";
        // whichProvider is private, so ReflectionTestUtils sets it.
        ReflectionTestUtils.setField(configuration, "whichProvider", "swing");
        assertThat(configuration.cpsContext().getLibFilePath()).isNull();
        assertThat(configuration.module).isNull();
    }
}
