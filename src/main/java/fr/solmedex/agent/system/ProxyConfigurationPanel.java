/*
 * Swing form for editing the HTTP proxy host and port. The constructor builds the widgets, then
 * fills them from the given ProxyInfo. getProxyInfo reads the fields back into a new ProxyInfo,
 * leaving the port null whenever its text is not a whole number. The panel only gathers input;
 * nothing here applies it.
 */
package fr.solmedex.agent.system;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panneau de configuration du proxy http
 */
public class ProxyConfigurationPanel extends JPanel {

    private HttpProxyManager.ProxyInfo proxyInfo;

    /**
     * Creates new form ProxyConfigurationPanel
     */
    public ProxyConfigurationPanel(HttpProxyManager.ProxyInfo proxyInfo) {
        this.proxyInfo = proxyInfo;
        // Must come before the setText calls, since the text fields stay null until initComponents
        // creates them.
        initComponents();
        proxyHostField.setText(proxyInfo.getProxyHost());
        // A null port leaves the field empty.
        proxyPortField.setText(proxyInfo.getProxyPort() != null ? Integer.toString(proxyInfo.getProxyPort()) : null);
    }

    /**
     * renvoie les ProxyInfo issu de la saisie
     *
     * @return les ProxyInfo saisies dans le panneau
     */
    public HttpProxyManager.ProxyInfo getProxyInfo() {
        // Host text is passed on as typed, possibly empty. Port text such as "" or "80a" becomes
        // null through getProxyPort, so bad input quietly yields no port rather than an error.
        return HttpProxyManager.ProxyInfo.builder()
                .proxyHost(proxyHostField.getText())
                .proxyPort(HttpProxyManager.getProxyPort(proxyPortField.getText()))
                .build();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        JLabel titleLabel = new JLabel();
        proxyHostLabel = new JLabel();
        proxyPortLabel = new JLabel();
        proxyHostField = new JTextField();
        proxyPortField = new JTextField();

        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 14.0F));
        titleLabel.setText("Configuration du proxy http");

        proxyHostLabel.setText("Adresse du proxy :");

        proxyPortLabel.setText("Port :");

        proxyHostField.setColumns(30);
        proxyHostField.addActionListener(this::proxyHostFieldActionPerformed);

        proxyPortField.setColumns(8);
        proxyPortField.addActionListener(this::proxyPortFieldActionPerformed);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // A frame titled "Proxy", with 10 pixels of padding inside it on each side.
        this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Proxy"), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Two columns under the title: labels right-aligned on the left, fields on the right. The
        // port field is pinned to 120 pixels wide, since its minimum and maximum both follow its
        // preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                        .addComponent(titleLabel)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(proxyHostLabel)
                                        .addComponent(proxyPortLabel))
                                .addGroup(layout.createParallelGroup()
                                        .addComponent(proxyHostField)
                                        .addComponent(proxyPortField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
        );
        // Rows run title, a 10-pixel gap, then host and port, with each label sharing its field's
        // text baseline.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addComponent(titleLabel)
                        .addGap(10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(proxyHostLabel)
                                .addComponent(proxyHostField))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(proxyPortLabel)
                                .addComponent(proxyPortField))
        );
    }

    private void proxyHostFieldActionPerformed(ActionEvent evt) {
    }

    private void proxyPortFieldActionPerformed(ActionEvent evt) {
    }


    private JLabel proxyHostLabel;
    private JLabel proxyPortLabel;
    /**
     * Both fields are created in initComponents and read by getProxyInfo.
     */
    private JTextField proxyHostField;
    private JTextField proxyPortField;
}
