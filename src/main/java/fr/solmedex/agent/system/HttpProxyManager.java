/*
 * Reads and writes the JVM's HTTP proxy settings, held in the http.proxyHost and http.proxyPort
 * system properties. getInfo reports the live properties as a ProxyInfo. save applies a ProxyInfo
 * to those properties first, then mirrors it into a vmoptions file, creating the file and its
 * folders when absent. In that file, every line starting with -Dhttp.proxy is dropped and fresh -D
 * lines are appended, so other options survive. I/O failures are logged and swallowed, so the
 * properties may already be changed when the file write fails.
 */
package fr.solmedex.agent.system;

import fr.solmedex.agent.configuration.I4jConfiguration;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *
 * configuration du proxy http pour la jvm.
 * Les paramètres sont stockés dans le fichier vmoptions
 */
@Component
public class HttpProxyManager {

    private static final Logger log = LoggerFactory.getLogger(HttpProxyManager.class);
    public static final String HTTP_PROXY_PORT = "http.proxyPort";
    public static final String HTTP_PROXY_HOST = "http.proxyHost";

    public ProxyInfo getInfo() {
        log.info("getInfo proxy http {}:{}", System.getProperty(HTTP_PROXY_HOST),
                getProxyPort(System.getProperty(HTTP_PROXY_PORT)));
        // Reflects the running JVM, not the vmoptions file; a port property that does not parse
        // shows as null.
        return ProxyInfo.builder()
                .proxyHost(System.getProperty(HTTP_PROXY_HOST))
                .proxyPort(getProxyPort(System.getProperty(HTTP_PROXY_PORT)))
                .build();
    }

    /**
     * Parses a port leniently: "8080" gives 8080, while null, "", " 8080" or "abc" give null
     * instead of an exception.
     */
    public static Integer getProxyPort(String value) throws NumberFormatException {
        Integer proxyPort;
        try {
            proxyPort = Integer.valueOf(value);
        } catch (NumberFormatException | NullPointerException ex) {
            proxyPort = null;
        }
        return proxyPort;
    }


    public void save(ProxyInfo proxyInfo) {
        // Blank host text such as "" or "  " counts as no host, so the property and the file line
        // are removed rather than set empty.
        String proxyHost = proxyInfo.getProxyHost() == null || proxyInfo.getProxyHost().isBlank() ?
                null :
                proxyInfo.getProxyHost();

        if (proxyHost == null) {
            System.getProperties().remove(HTTP_PROXY_HOST);
        } else {
            System.setProperty(HTTP_PROXY_HOST, proxyHost);
        }

        String proxyPort = proxyInfo.getProxyPort() == null ? null : proxyInfo.getProxyPort().toString();
        if (proxyPort == null) {
            System.getProperties().remove(HTTP_PROXY_PORT);
        } else {
            System.setProperty(HTTP_PROXY_PORT, proxyPort);
        }

        // Runs after the properties are set, so an I/O failure below leaves the JVM updated but
        // the file stale.
        try {
            Path vmOptionsPath = getVmOptionsPath();
            if (!Files.exists(vmOptionsPath)) {
                Files.createDirectories(vmOptionsPath.getParent());
                Files.createFile(vmOptionsPath);

            }
            saveInVmOptions(vmOptionsPath, proxyHost, proxyPort);

        } catch (IOException ex) {
            log.error(ex.getMessage(), ex);
        }
    }

    private void saveInVmOptions(Path path, String proxyHost, String proxyPort) {
        log.info("saveInVmOptions({},{},{})", path.toString(), proxyHost, proxyPort);
        try {
            List<String> fileContent = new ArrayList<>(Files.readAllLines(path, StandardCharsets.UTF_8));

            for (int i = 0; i < fileContent.size(); i++) {
                // Matching lines are nulled rather than removed so indexes stay valid during the
                // loop, and the filter on write drops them; the prefix also catches any other
                // -Dhttp.proxy option. Example: ["-Xmx512m", "-Dhttp.proxyHost=old"] with host p
                // and port 3128 becomes ["-Xmx512m", "-Dhttp.proxyHost=p",
                // "-Dhttp.proxyPort=3128"].
                if (fileContent.get(i).startsWith("-Dhttp.proxy")) {
                    log.debug("erase {}", fileContent.get(i));
                    fileContent.set(i, null);
                }
            }
            if (proxyHost != null) {
                log.debug("add -D"+ HTTP_PROXY_HOST + "="+proxyHost);
                fileContent.add("-D"+ HTTP_PROXY_HOST + "="+proxyHost);
            }
            if (proxyPort != null) {
                log.debug("add -D"+ HTTP_PROXY_PORT + "="+proxyPort);
                fileContent.add("-D"+ HTTP_PROXY_PORT + "="+proxyPort);
            }
            Files.write(path, fileContent.stream().filter(Objects::nonNull).collect(Collectors.toList()),
                    StandardCharsets.UTF_8);

        } catch (IOException ex) {
            log.error(ex.getMessage(), ex);
        }
    }


    /**
     * The file sits directly in the directory given by I4jConfiguration.getDevBoxHome(), resolved
     * to an absolute path.
     */
    public static Path getVmOptionsPath() throws IOException {

        String rootPath = I4jConfiguration.getDevBoxHome().toAbsolutePath().toString();

        return Paths.get(rootPath, "SolmeDex-agent"+".vmoptions");
    }


    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    @Setter
    @Builder(toBuilder = true)
    @ToString
    public static class ProxyInfo {
        /**
         * A null host or port means unset: save removes the matching property and file line.
         */
        private String proxyHost;
        private Integer proxyPort;
    }
}
