/*
 * Builds a one-shot diagnostic report of the agent's environment. check() probes the CPS and
 * Vitale card-reader components through beans fetched from the Spring context, tests outbound HTTP
 * reachability and snapshots the JVM system properties. Each probe runs in its own try block, so a
 * failure in one only marks that section as unavailable and the others still run. The context must
 * have been injected through setApplicationContext before check is called. Results go into the
 * nested DbxScanReport, whose CpsInfo and VitaleInfo parts each give an isOk verdict.
 */
package fr.solmedex.agent.diagnosis;

import fr.solmedex.cps.CpsFacade;
import fr.solmedex.cps.model.CardReaderInfo;
import fr.solmedex.cps.model.CpsCardInfo;
import fr.solmedex.vitale.VitaleFacade;
import fr.solmedex.vitale.model.InformationAPI;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class DevboxDiagnosisScanner  implements ApplicationContextAware {

    /**
     * Filled from the application.version property, with a fallback default when that property is
     * missing.
     */
    @Value("${application.version:'?'}")
    private String appVersion;

    private ApplicationContext context;


    private static final String INTERNET_CHECK_URL = "https://status.example";

    public DbxScanReport check() {
        DbxScanReport.DbxScanReportBuilder builder = DbxScanReport.builder().version(appVersion);

        // CPS
        DbxScanReport.CpsInfo.CpsInfoBuilder cps = DbxScanReport.CpsInfo.builder();
        // Looking the bean up at call time means a missing or failing CPS component is caught
        // below and reported, not thrown to the caller.
        try {
            CpsFacade facade = context.getBean(CpsFacade.class);
            cps.cpsBeanAvailable(true);
            cps.cpsReaders(facade.getAvailableReaders());
        } catch (Throwable th) {
            log.error(th.getMessage(), th);
            // If getBean succeeds but listing readers fails, this overwrites the earlier true, so
            // availability means the whole probe worked; cpsReaders then stays null.
            cps.cpsBeanAvailable(false);
        }
        builder.cps(cps.build());

        // VITALE
        DbxScanReport.VitaleInfo.VitaleInfoBuilder vitale = DbxScanReport.VitaleInfo.builder();
        try {
            VitaleFacade facade = context.getBean(VitaleFacade.class);
            vitale.vitaleBeanAvailable(true);
            // Same pattern as CPS: an exception from the lookup, the reader list or the API
            // information resets vitaleBeanAvailable to false.
            vitale.vitaleReaders(facade.getAvailableReaders().getCardReaders());
            vitale.informationApi(facade.getInformationsAPI());
        } catch (Throwable th) {
            log.error(th.getMessage(), th);
            vitale.vitaleBeanAvailable(false);
        }
        builder.vitale(vitale.build());
        // Internet connection
        try {
            URL url =  new URL(INTERNET_CHECK_URL);
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            // Connect and read are each bounded to 10 * 1000 = 10000 ms.
            con.setConnectTimeout(10 * 1000);
            con.setReadTimeout(10 * 1000);
            con.connect();
            int statusCode = con.getResponseCode();
            con.disconnect();
            // Any HTTP status counts as connected, so 200 and 503 both give true; getResponseCode
            // returns -1 when the reply is not valid HTTP, which gives false.
            builder.internetOk(statusCode > 0);
            log.debug("{} status is {}", INTERNET_CHECK_URL, statusCode);
        } catch (Throwable e) {
            log.error(e.getMessage(), e);
            builder.internetOk(false);
        }
        // system properties
        log.debug("load system properties");


        // Properties keys are unique, so the throwing merge function only guards against a case
        // that does not arise here; the TreeMap keeps the properties sorted by key in the report.
        builder.system(System.getProperties().entrySet().stream()
                .collect(Collectors.toMap(
                        entry -> entry.getKey(), // Keys
                        entry -> entry.getValue(),  // Values
                        (v1, v2) -> { // Merge function
                            throw new RuntimeException(String.format("Duplicate key for values %s and %s", v1, v2));
                        },
                        TreeMap::new // Return a TreeMap to enable sorting
                )));


        return builder.build();
    }


    @Override
    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
        // Called by Spring once the bean is created; check relies on this field being set.
        this.context = applicationContext;
    }

    @Getter
    @Setter
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    public static class DbxScanReport {
        private String version;
        private CpsInfo cps;
        private VitaleInfo vitale;
        private Boolean internetOk;
        private Map system;

        @Getter
        @Setter
        @Builder
        @AllArgsConstructor
        @NoArgsConstructor
        public static class CpsInfo {
            private String filePath;
            private Boolean cpsBeanAvailable;
            private List<CardReaderInfo> cpsReaders;
            private CpsCardInfo cardInfo;
            public boolean isOk() {
                // Needs the bean and at least one reader: a bean that is available but has an
                // empty reader list gives false.
                return this.cpsBeanAvailable && this.cpsReaders != null && !this.cpsReaders.isEmpty();
            }
        }
        @Getter
        @Setter
        @Builder
        @AllArgsConstructor
        @NoArgsConstructor
        public static class VitaleInfo {
            private Boolean vitaleBeanAvailable;
            private List<fr.solmedex.vitale.model.CardReaderInfo> vitaleReaders;
            private InformationAPI informationApi;
            public boolean isOk() {
                // Only bean availability counts here, so having no Vitale reader still reports OK.
                return this.vitaleBeanAvailable ;
            }
        }
    }
}
