package fr.solmedex.agent.configuration;

import fr.solmedex.agent.system.DevBoxSystrayManager;

import java.awt.TrayIcon;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Configurates and instantiates two important manager : {@code DevBoxSystrayManager}
 * and {@code TrayIcon}.
 */
@Configuration
public class SystrayConfiguration {

	/**
	 * @param devboxManager application systray manager
	 * @return Create Java tray icon responsible of display.
	 */
	@Bean
	public TrayIcon registerTrayIcon(DevBoxSystrayManager devboxManager) {
		// The manager bean is injected, so it is always created before the tray icon.
		return devboxManager.addTrayIcon();
	}

	/**
	 * @return application systray manager instantiated.
	 */
	@Bean
	public DevBoxSystrayManager systrayManager() {
		// Field autowiring of the manager is applied by the container after this returns.
		return new DevBoxSystrayManager();
	}
}
