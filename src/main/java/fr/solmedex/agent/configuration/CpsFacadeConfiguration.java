/*
 * Provides the CpsFacade bean from a running context created by CpsFactory, taking the PIN
 * provider choice and the module path from properties. The bean is created only when no other
 * CpsFacade bean is defined, and a security provider is registered for it afterwards.
 */
package fr.solmedex.agent.configuration;

import fr.solmedex.cps.CpsFacade;
import fr.solmedex.cps.CpsFactory;
import fr.solmedex.cps.PinProvider;
import fr.solmedex.cps.providers.NoPinProvider;
import fr.solmedex.cps.providers.PinProviderFrame;
import fr.solmedex.cps.security.CpsSecurityProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnClass(PropertiesConfiguration.class)
public class CpsFacadeConfiguration {

    private static final Logger log = LoggerFactory.getLogger(CpsFacadeConfiguration.class);
    @Value("${devbox-sante.cps.module.path:}")
    public String module;

    @Value("${devbox-sante.cps.pinProvider:swing}")
    private String whichProvider;

    @Value("${devbox-sante.cps.pinProvider.systray:false}")
    private boolean systray;

    @Bean
    @ConditionalOnMissingBean(CpsFacade.class)
    public CpsFacade cpsFacade() {
        CpsFacade cpsFacade = this.cpsContext().getCpsFacade();
        // on enregistre un securityProvider si aucun n'est encore positionné
        CpsSecurityProvider.registerIfNone(cpsFacade);
        return cpsFacade;
    }

    public CpsFactory.CpsRunningContext cpsContext() {

        // Only the exact value "swing", which is the default, gives the window-based provider with
        // the systray flag; any other value gives NoPinProvider.
        PinProvider pinProvider = whichProvider.equals("swing") ?
                new PinProviderFrame(systray)
                : new NoPinProvider();
        // A blank path, which is the default, becomes null, so CpsFactory receives no module path.
        // After creation, module holds the library path the context reports, so later reads see
        // the resolved file. Each call builds a new context.
        if (module != null && module.isBlank()) module = null;

        CpsFactory.CpsRunningContext cpsContext = CpsFactory.createWithContext(module, pinProvider);
        module = cpsContext.getLibFilePath();
        return cpsContext;
    }
}
