package fr.solmedex.agent.configuration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.PropertiesPropertySource;

/**
 * Java configuration to provide important application and spring properties.
 * 
 * Initialize devbox-sante environment variables path.
 */
public class PropertiesConfiguration implements ApplicationListener<ApplicationEnvironmentPreparedEvent> {
  private static final Logger log = LoggerFactory.getLogger(PropertiesConfiguration.class);

  private static final String WIN_API_PATH = "\\santesocial\\api_lec\\";
  private static final String WIN_CPS_PATH = "\\santesocial\\cps\\";
  private static final String MAC_API_PATH = "/santesocial/api_lec/";
  private static final String MAC_CPS_PATH = "/santesocial/cps/";

  @Override
  public void onApplicationEvent(ApplicationEnvironmentPreparedEvent event) {

    log.info("version: {}", event.getEnvironment().getProperty("application.version")); //$NON-NLS-1$
    log.info("spring.config.location: {}", event.getEnvironment().getProperty("spring.config.location")); //$NON-NLS-1$
    log.info("logging.file.name: {}", event.getEnvironment().getProperty("logging.file.name")); //$NON-NLS-1$
    updateSpringProperties(event);
    SolmeDexProperties.SYSTEM_PROPERTIES.forEach(System.getProperties()::putIfAbsent);
    // Runs after the Spring overrides so it can check which paths are already configured. It only
    // fills in a value when the existing one is empty.
    updatePropertiesInMemory(event);
    updateApplicationYml();
    updateJrePath();
  }

  /**
   * Sets java.home only when the JVM left it unset and a bundled JRE path is known. An existing
   * value is never overwritten.
   */
  static void updateJrePath() {
    log.info("java.home : {}", System.getProperty("java.home")); //$NON-NLS-1$
    if (System.getProperty("java.home") == null) {
      if (I4jConfiguration.getJREPath() != null) {
        String javaHome = I4jConfiguration.getJREPath().toAbsolutePath().toString();
        System.setProperty("java.home", javaHome);
        log.info("java.home becomes : {}", javaHome); //$NON-NLS-1$
      }
    }
  }

  /**
   * Override useful spring properties to improve application
   * @param event application started
   */
  static void updateSpringProperties(ApplicationEnvironmentPreparedEvent event) {
    log.info("override some spring properties");
    ConfigurableEnvironment environment = event.getEnvironment();
    for (Map.Entry<Object, Object> entry : SolmeDexProperties.SPRING_PROPERTIES.entrySet()) {
      log.debug("{}: {}", entry.getKey(), entry.getValue());
    }
    // addFirst gives these values the highest precedence, above the configuration files and the OS
    // environment.
    environment.getPropertySources().addFirst(new PropertiesPropertySource("myProps", SolmeDexProperties.SPRING_PROPERTIES));
  }

  /**
   * Each path property is filled only when it is unset or empty and the file exists under the
   * DevBox home. For example, home "C:\dbx" on a 64-bit Windows JVM gives
   * "C:\dbx\santesocial\api_lec\api_lec64.dll". logging.file.name is filled whenever it is empty,
   * even if the log file does not exist.
   */
  static void updatePropertiesInMemory(ApplicationEnvironmentPreparedEvent event) {
    String rootPath = I4jConfiguration.getDevBoxHome().toString();
    ConfigurableEnvironment environment = event.getEnvironment();

    Properties props = new Properties();

    // No separator is added because every library name already starts with one.
    Path path = Path.of(rootPath + getCpsLibName());
    if (StringUtils.isEmpty(environment.getProperty("devbox-sante.cps.module.path")) && Files.exists(path)) {
      props.put("devbox-sante.cps.module.path", path.toAbsolutePath().toString()); // $NON-NLS-1$
    }
    path = Path.of(rootPath + getApiLecLibName());
    if (StringUtils.isEmpty(environment.getProperty("devbox-sante.vitale.libFilePath")) && Files.exists(path)) {
      props.put("devbox-sante.vitale.libFilePath", path.toAbsolutePath().toString()); // $NON-NLS-1$
    }
    path = Path.of(rootPath + getApiLecIniName());
    if (StringUtils.isEmpty(environment.getProperty("devbox-sante.vitale.iniFilePath")) && Files.exists(path)) {
      props.put("devbox-sante.vitale.iniFilePath", path.toAbsolutePath().toString()); // $NON-NLS-1$
    }
    if (StringUtils.isEmpty(environment.getProperty("logging.file.name"))) {
      props.put("logging.file.name", getLogPath(rootPath)); // $NON-NLS-1$
      log.info("PUT logging.file.name : {}", getLogPath(rootPath));
    }
    // An empty property source is never registered.
    if (!props.isEmpty()) {
      environment.getPropertySources().addFirst(new PropertiesPropertySource("devboxPaths", props));
    }
  }

  /**
   * Update application yaml file with real useful file path. 
   */
  static void updateApplicationYml() {
    // I/O failures are logged and swallowed, so startup continues with the file unchanged.
    try {
      String rootPath = I4jConfiguration.getDevBoxHome().toString();
      Path applicationYml = Paths.get(rootPath + "/application.yml"); // $NON-NLS-1$
      Charset charset = StandardCharsets.UTF_8;
      if (Files.exists(applicationYml)) {
        String content = new String(Files.readAllBytes(applicationYml), charset);
        boolean isUpdated = false;

        // Only placeholders with these exact defaults are replaced. Once the file has been
        // rewritten they no longer match, so later runs leave the content as it is.
        if (content.contains("${vitale.libFilePath:}")) { // $NON-NLS-1$
          content = content.replace("${vitale.libFilePath:}", rootPath + getApiLecLibName()); // $NON-NLS-1$
          isUpdated = true;
        }
        if (content.contains("${vitale.iniFilePath:}")) { // $NON-NLS-1$
          content = content.replace("${vitale.iniFilePath:}", rootPath + getApiLecIniName()); // $NON-NLS-1$
          isUpdated = true;
        }
        if (content.contains("${cps.module.path:}")) { // $NON-NLS-1$
          content = content.replace("${cps.module.path:}", rootPath + getCpsLibName()); // $NON-NLS-1$
          isUpdated = true;
        }
        if (content.contains("${devbox.logFilePath:./log/solmedex.log}")) { // $NON-NLS-1$
          content = content.replace("${devbox.logFilePath:./log/solmedex.log}", getLogPath(rootPath)); // $NON-NLS-1$
          isUpdated = true;
        }
        // The file is rewritten even when no placeholder was found.
        Files.write(applicationYml, content.getBytes(charset));
        log.info("INFO : libFilePath " + rootPath + getApiLecLibName()); //$NON-NLS-1$
        log.info("INFO : iniFilePath " + rootPath + getApiLecIniName()); //$NON-NLS-1$
        log.info("INFO : cpsPath " + rootPath + getCpsLibName()); //$NON-NLS-1$
        if (isUpdated) {
          log.info("INFO : application yaml updated"); //$NON-NLS-1$
        }
      } else {
        log.warn("WARN : {} not found.", applicationYml.toAbsolutePath());
      }
    } catch (IOException ex) {
      log.error("ERROR : " + ex.getMessage(), ex);
    }
  }

  /**
   * For example, "/opt/dbx" on Linux gives "/opt/dbx/log/solmedex.log".
   */
  private static String getLogPath(String rootPath) {
    return rootPath + File.separator + "log" + File.separator + "solmedex.log";
  }

  /**
   * @return path of windows or macosx or linux lib vitale file
   */
  private static String getApiLecLibName() {
    if (isWindows()) {
      if (isX86Architecture()) {
        return WIN_API_PATH + "api_lec.dll"; // $NON-NLS-1$
      } else {
        return WIN_API_PATH + "api_lec64.dll"; // $NON-NLS-1$
      }
    } else if (isMac()) {
      return MAC_API_PATH + "libapi_lec.dylib"; // $NON-NLS-1$
    } else {
      // Every OS that is neither Windows nor Mac takes this Linux library.
      return "/santesocial/api_lec/libapileclux64.so"; // $NON-NLS-1$
    }
  }

  private static String getApiLecIniName() {
    if (isWindows()) {
      return WIN_API_PATH + "api_lec.ini"; // $NON-NLS-1$
    }
    // All non-Windows systems share the same ini location.
    return MAC_API_PATH + "api_lec.ini"; // $NON-NLS-1$
  }

  private static String getCpsLibName() {
    if (isWindows()) {
      if (isX86Architecture()) {
        return WIN_CPS_PATH + "cps3_pkcs11_w32.dll";
      } else {
        return WIN_CPS_PATH + "cps3_pkcs11_w64.dll";
      }
    } else if (isMac()) {
      return MAC_CPS_PATH + "libcps3_pkcs11_osx.dylib";
    } else {
      // Non-Windows, non-Mac systems reuse the Mac cps directory.
      return MAC_CPS_PATH + "libcps3_pkcs11_lux.so";
    }
  }

  /**
   * Read once when the class loads, so later changes to os.name are not seen.
   */
  private static final String osname = System.getProperty("os.name");//$NON-NLS-1$

  /**
   * Get the operating system name.
   * 
   * @return The operating system name.
   */
  public static String name() {
    return osname;
  }

  /**
   * Test whether the OS a Linux OS. Linux OS is defined as one whose name
   * contains "linux".
   * 
   * @return {@code true} if you have a Linux OS, {@code false} otherwise.
   */
  public static boolean isLinux() {
    return osname.toLowerCase().contains("linux");//$NON-NLS-1$
  }

  /**
   * Test whether the OS is a MacOS X or not. Mac OS X is defined as one whose
   * name contains "mac".
   * 
   * @return {@code true} if you have a Mac OS X, {@code false} otherwise.
   */
  public static boolean isMac() {
    // This is a substring match on the lowercased name. Callers test isWindows first.
    return osname.toLowerCase().contains("mac");//$NON-NLS-1$
  }

  /**
   * Test whether the OS is a Windows or not. Windows is defined as one
   * whose name starts with "windows".
   * 
   * @return {@code true} if you have a Windows OS, {@code false} otherwise.
   */
  public static boolean isWindows() {
    return osname.toLowerCase().startsWith("windows");//$NON-NLS-1$
  }

  /**
   * Test if the current architecture is a x86 32 bits architecture.
   * 
   * @return {@code true} if the architecture is x86 32 bits, {@code false} otherwise.
   */
  public static boolean isX86Architecture() {
    // This reflects the JVM data model, not the OS. A 32-bit JVM on 64-bit Windows therefore
    // selects the 32-bit DLLs.
    return System.getProperty("sun.arch.data.model").equals("32");//$NON-NLS-1$
  }

}
