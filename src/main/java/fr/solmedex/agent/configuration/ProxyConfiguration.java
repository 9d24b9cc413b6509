/*
 * Reads the HTTP proxy host and port from the options file located by HttpProxyManager. It copies
 * them into JVM system properties during bean-factory post-processing, before ordinary beans are
 * created. If the file cannot be read, the error is logged and startup continues.
 */
package fr.solmedex.agent.configuration;

import fr.solmedex.agent.system.HttpProxyManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ProxyConfiguration {

    private static final Logger log = LoggerFactory.getLogger(ProxyConfiguration.class);

    @Bean
    static BeanFactoryPostProcessor proxyInitializer() {
        return beanFactory -> {
            try {
                Path path = HttpProxyManager.getVmOptionsPath();
                // When the file is absent, no property is set and nothing is logged.
                if (Files.exists(path)) {
                    List<String> lines = Files.readAllLines(path, StandardCharsets.UTF_8);
                    String proxyHost = null;
                    Integer proxyPort = null;
                    // Lines must begin exactly with the prefix, so leading spaces stop a match.
                    // When an option appears more than once, the last occurrence wins.
                    for (String line : lines) {
                        if (line.startsWith("-Dhttp.proxyHost=")) {
                            proxyHost = line.substring("-Dhttp.proxyHost=".length());
                            System.setProperty("http.proxyHost", proxyHost);
                        }
                        if (line.startsWith("-Dhttp.proxyPort=")) {
                            // The text after the prefix is handed to
                            // HttpProxyManager.getProxyPort. For the line -Dhttp.proxyPort=3128,
                            // it receives "3128".
                            proxyPort = HttpProxyManager.getProxyPort(line.substring("-Dhttp.proxyPort=".length()));
                            System.setProperty("http.proxyPort", String.valueOf(proxyPort));
                        }
                    }
                    // An option that is missing from the file is logged as null.
                    log.info("proxy http {}:{}", proxyHost, proxyPort);
                }
            } catch (Exception ex) {
                // A failure while parsing leaves in place any properties already set by earlier
                // lines.
                log.warn("Unable to read vmoptions file", ex);
            }
        };
    }

}
