/*
 * Tests the diagnosis in two ways: the tray's Diagnostic item opens a DiagnostiquePanel dialog
 * whose table and JSON text are inspected, and the report's CpsInfo and VitaleInfo builders are
 * checked directly for what isOk demands.
 */
package fr.solmedex.agent.diagnosis;

import static org.assertj.core.api.Assertions.assertThat;

import fr.solmedex.agent.RunningAgent;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DevboxDiagnosisScannerTest {

    @BeforeAll
    static void start() throws Exception {
        RunningAgent.start();
    }

    @Test
    void diagnosisFromTheTrayListsTheReaders() throws Exception {
        RunningAgent.click("Diagnostic");
        JDialog dialog = RunningAgent.dialog(DiagnostiquePanel.class);
        // Only the first table and the first text area found in the dialog are read, so the
        // panel's component order matters here.
        JTable table = RunningAgent.find(dialog, JTable.class).get(0);
        assertThat(table.getModel().getValueAt(0, 1)).isEqualTo("1.0.0");
        assertThat(table.getModel().getValueAt(2, 1)).isEqualTo("OK");
        assertThat(table.getModel().getValueAt(3, 1)).isEqualTo("OK");
        String json = RunningAgent.find(dialog, JTextArea.class).get(0).getText();
        // The JSON must name both virtual readers, show the Vitale library as found and carry the
        // proxy key, with no null anywhere in the text.
        assertThat(json).contains("\"name\" : \"Virtual PCD 00 00\"", "\"name\" : \"Virtual PCD 00 01\"",
                "\"libFileExists\" : true", "\"http.proxyHost\"").doesNotContain("null");
        RunningAgent.press(dialog, "OK");
    }

    @Test
    void cpsNeedsAReaderWhileVitaleOnlyNeedsItsLibrary() {
        // An empty reader list makes CPS not OK even with its bean available, while the same empty
        // list leaves Vitale OK.
        assertThat(DevboxDiagnosisScanner.DbxScanReport.CpsInfo.builder().cpsBeanAvailable(true).cpsReaders(List.of())
                .build().isOk()).isFalse();
        assertThat(DevboxDiagnosisScanner.DbxScanReport.VitaleInfo.builder().vitaleBeanAvailable(true).vitaleReaders(List.of())
                .build().isOk()).isTrue();
    }
}
