/*
 * Swing panel that shows a diagnostic report in two forms: a four-row status table summarising a
 * DbxScanReport, and a text area holding the full report text as passed in. The constructor stores
 * both inputs, builds the layout through initComponents, then fills the text area and installs the
 * table in its scroll pane. initComponents must run first because it creates the widgets the later
 * steps use. Any error during construction is logged and rethrown, so no half-built panel is
 * returned.
 */
package fr.solmedex.agent.diagnosis;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class DiagnostiquePanel extends JPanel {


    private String reportAsString;
    private DevboxDiagnosisScanner.DbxScanReport scanReport;
    private JTable tableReport;
    /**
     * Creates new form DiagnostiquePanel
     */
    public DiagnostiquePanel(String reportAsString, DevboxDiagnosisScanner.DbxScanReport scanReport) {
        log.debug("DiagnostiquePanel({})", reportAsString);
        try {
            this.reportAsString = reportAsString;
            this.scanReport = scanReport;
            // Creates detailText and tableScrollPane; using either before this line would hit a
            // null field.
            initComponents();
            this.detailText.setText(reportAsString);
            // Starts with zero rows under the Description and Statut columns; each addRow below
            // appends one line.
            DefaultTableModel model = new DefaultTableModel(new Object[]{"Description", "Statut"}, 0);
            model.addRow(new Object[]{"Version", scanReport.getVersion()});
            // getInternetOk returns a Boolean that is unboxed here: true shows OK, false shows KO.
            model.addRow(new Object[]{"Connexion internet", scanReport.getInternetOk() ? "OK" : "KO"});
            // Statut follows the isOk rules of the report parts, so a CPS bean with no readers
            // shows as KO ou absent.
            model.addRow(new Object[]{"Composant CPS", scanReport.getCps().isOk() ? "OK" : "KO ou absent"});
            model.addRow(new Object[]{"Composant Vitale", scanReport.getVitale().isOk() ? "OK" : "KO ou absent"});

            this.tableReport = new JTable(model);
            // The table goes into the scroll pane that initComponents laid out, so its headers
            // show and its rows scroll within the fixed 168-pixel height.
            this.tableScrollPane.setViewportView(tableReport);
        } catch (Throwable th) {
            log.error(th.getMessage(), th);
            // Rethrows after logging so the caller still sees the failure; the constructor
            // declares no checked exceptions, so only unchecked ones can reach this point.
            throw th;
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        detailScrollPane = new javax.swing.JScrollPane();
        detailText = new javax.swing.JTextArea();
        detailLabel = new javax.swing.JLabel();
        separator = new javax.swing.JSeparator();
        tableScrollPane = new javax.swing.JScrollPane();

        // 20 columns by 5 rows only sets the preferred size; the vertical layout gives the scroll
        // pane 549 pixels.
        detailText.setColumns(20);
        detailText.setRows(5);
        detailScrollPane.setViewportView(detailText);

        detailLabel.setText("Détail :");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the table, separator and detail area span the full width, while the label
        // keeps 63 pixels followed by a gap that starts at 776 and can grow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(detailLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(776, Short.MAX_VALUE))
                        .addComponent(tableScrollPane)
                        .addComponent(separator)
                        .addComponent(detailScrollPane)
        );
        // Vertically the gap between table and separator is the only part that stretches, so extra
        // height goes there while the table (168), separator (10) and detail area (549) keep fixed
        // heights.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(tableScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(detailLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(detailScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 549, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );


    }


    /**
     * Widgets created by initComponents; they are null until it runs.
     */
    private javax.swing.JLabel detailLabel;
    private javax.swing.JScrollPane detailScrollPane;
    private javax.swing.JTextArea detailText;
    private javax.swing.JSeparator separator;
    private javax.swing.JScrollPane tableScrollPane;
}
