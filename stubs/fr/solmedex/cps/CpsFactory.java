/*
 * Stand-in for the CPS card library, which no registry serves.
 */
package fr.solmedex.cps;

public class CpsFactory {

    public static CpsRunningContext createWithContext(String module, PinProvider pinProvider) {
        return new CpsRunningContext(new CpsFacade(), module);
    }

    public record CpsRunningContext(CpsFacade cpsFacade, String libFilePath) {

        public CpsFacade getCpsFacade() {
            return cpsFacade;
        }

        public String getLibFilePath() {
            return libFilePath;
        }
    }
}
