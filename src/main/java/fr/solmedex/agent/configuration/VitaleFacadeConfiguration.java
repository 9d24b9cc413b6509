/*
 * Builds the VitaleFacade bean from four configuration properties: three file paths and a
 * dialog-provider name that picks how the facade interacts with the user. The bean method asks a
 * facade factory to create the instance, and the factory builds a running context from the paths,
 * logs its API information, then hands back that context's facade.
 */
package fr.solmedex.agent.configuration;

import fr.solmedex.vitale.VitaleFacade;
import fr.solmedex.vitale.VitaleFacadeFactory;
import fr.solmedex.vitale.VitaleFactory;
import fr.solmedex.vitale.providers.DialogProviderConsole;
import fr.solmedex.vitale.providers.DialogProviderPopup;
import fr.solmedex.vitale.providers.NoDialogProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The configuration is only registered when PropertiesConfiguration is on the classpath.
 */
@ConditionalOnClass(PropertiesConfiguration.class)
@Configuration
/**
 * Java configuration to instantiate a VitaleFacade capable to communicate with LEC.
 */
public class VitaleFacadeConfiguration {

	private static final Logger log = LoggerFactory.getLogger(VitaleFacadeConfiguration.class);

	/**
	 * Each path property falls back to an empty string when it is not set, and that value is
	 * passed through unchanged.
	 */
	@Value("${devbox-sante.vitale.libFilePath:}")
	private String libFilePath;

	@Value("${devbox-sante.vitale.iniFilePath:}")
	private String iniFilePath;

	@Value("${devbox-sante.cps.module.path:}")
	private String cryptoFilePath;

	@Value("${devbox-sante.vitale.dialogProvider:swing}")
	private String dialogProvider;

	/**
	 * Skipped when the context already holds a VitaleFacade bean.
	 */
	@ConditionalOnMissingBean(VitaleFacade.class)
	@Bean
	public VitaleFacade vitaleFacade() {
		return vitaleFacadeFactory().create();
	}

	/**
	 * The fields are read only when create() runs, so they must already be injected by then.
	 */
	public VitaleFacadeFactory vitaleFacadeFactory() {
		return () -> {
			VitaleFactory.VitaleRunningContext vitaleRunningContext;
			// The match is case-sensitive: "none" and "text" pick their providers, while "swing"
			// and any other value, such as "Swing", fall through to the popup provider.
			switch (dialogProvider) {
			case "none":
				vitaleRunningContext = VitaleFactory.createWithContext(
						libFilePath,
						iniFilePath,
						cryptoFilePath,
						new NoDialogProvider());
				log.info("VitaleFacade created with NoDialogProvider.");
				return initFacade(vitaleRunningContext);
			case "text":
				vitaleRunningContext = VitaleFactory.createWithContext(
						libFilePath,
						iniFilePath,
						cryptoFilePath,
						new DialogProviderConsole());
				log.info("VitaleFacade created with DialogProviderConsole.");
				return initFacade(vitaleRunningContext);
			case "swing":
			default:
				vitaleRunningContext = VitaleFactory.createWithContext(
						libFilePath,
						iniFilePath,
						cryptoFilePath,
						new DialogProviderPopup());
				log.info("VitaleFacade created with DialogProviderPopup.");
				return initFacade(vitaleRunningContext);
			}
		};
	}

	private VitaleFacade initFacade(final VitaleFactory.VitaleRunningContext withConfiguration) {
		log.info("Vitale configuration : {}", withConfiguration.getInformationAPI().toString()); // $NON-NLS-1$
		return withConfiguration.getVitaleFacade();
	}

}
