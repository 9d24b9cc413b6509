/*
 * Stand-in for the Vitale card library, which no registry serves: api_lec's library, ini and
 * crypto files are only checked for, not loaded.
 */
package fr.solmedex.vitale;

import fr.solmedex.vitale.model.InformationAPI;

import java.nio.file.Files;
import java.nio.file.Path;

public class VitaleFactory {

    public static VitaleRunningContext createWithContext(String libFilePath, String iniFilePath,
            String cryptoFilePath, DialogProvider dialogProvider) {
        InformationAPI information = new InformationAPI(libFilePath, exists(libFilePath), iniFilePath,
                exists(iniFilePath), cryptoFilePath, exists(cryptoFilePath));
        return new VitaleRunningContext(information, new VitaleFacade(information));
    }

    private static boolean exists(String path) {
        return path != null && !path.isBlank() && Files.exists(Path.of(path));
    }

    public record VitaleRunningContext(InformationAPI informationAPI, VitaleFacade vitaleFacade) {

        public InformationAPI getInformationAPI() {
            return informationAPI;
        }

        public VitaleFacade getVitaleFacade() {
            return vitaleFacade;
        }
    }
}
