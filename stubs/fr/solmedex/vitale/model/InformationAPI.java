/*
 * Stand-in for the Vitale card library, which no registry serves: the files api_lec was given.
 */
package fr.solmedex.vitale.model;

public record InformationAPI(String libFilePath, boolean libFileExists, String iniFilePath,
        boolean iniFileExists, String cryptoFilePath, boolean cryptoFileExists) {
}
