/*
 * Resizable frame that shows a text in a syntax-highlighting editor chosen by content type, with
 * the syntax kit's toolbar actions above it and a close button below. The constructor builds
 * everything, and getContent returns the editor's current text, including any edits made in the
 * pane.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.button.WebButton;
import com.alee.laf.panel.WebPanel;
import com.alee.laf.rootpane.WebFrame;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebEditorPane;
import com.alee.laf.toolbar.WebToolBar;
import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.JiangUtilsV2;

import de.sciss.syntaxpane.DefaultSyntaxKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.EditorKit;

public class JPanelExpand extends WebFrame {
  private static final long serialVersionUID = -8960350196724016031L;

  private final WebPanel contentPanel = new WebPanel();
  private WebEditorPane txtContent;
  private WebButton btnFechar;

  private WebToolBar jToolBar1;

  /**
   * Create the frame.
   */
  public JPanelExpand(String strTitle, String strContent, String strContentType) {
    setDefaultCloseOperation(WebFrame.DISPOSE_ON_CLOSE);
    setResizable(true);

    setTitle(JiangUtilsV2.messageFormat("17.1", strTitle));
    setSize(1040, 600);
    setIconImage(Toolkit.getDefaultToolkit()
        .getImage(this.getClass().getClassLoader().getResource(JiangConstants.jetlIcon)));

    setLocationRelativeTo(JMainWindow.frmPrincipal);

    getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);

    // Cria o editor de texto
    DefaultSyntaxKit.initKit();

    // initKit runs before this so the syntax kits are registered when setContentType below picks
    // the editor kit for strContentType.
    txtContent = new WebEditorPane();
    txtContent.setFont(JMainWindow.smallFont);

    WebScrollPane scrollPaneText = new WebScrollPane(txtContent);

    // The content type is set before the text, because changing it installs a new kit and document
    // that would drop any text set earlier.
    txtContent.setContentType(strContentType);
    txtContent.setText(strContent);


    jToolBar1 = new WebToolBar();
    jToolBar1.setRollover(true);
    jToolBar1.setFocusable(false);
    // The toolbar is cleared before the syntax actions are added, so it holds only what the kit
    // contributes.
    jToolBar1.removeAll();

    EditorKit kit = txtContent.getEditorKit();
    // Only a DefaultSyntaxKit supplies toolbar actions; for any other kit, such as one for plain
    // text, the toolbar stays empty.
    if (kit instanceof DefaultSyntaxKit) {
      DefaultSyntaxKit defaultSyntaxKit = (DefaultSyntaxKit) kit;
      defaultSyntaxKit.addToolBarActions(txtContent, jToolBar1);
    }

    jToolBar1.validate();


    btnFechar = new WebButton(JiangUtilsV2.messageFormat("1.7"));
    btnFechar.setFont(JMainWindow.smallFont);

    btnFechar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Disposing only closes the frame; the editor object stays, so getContent can still be
        // called afterwards.
        dispose();
      }
    });

    GroupLayout gl_contentPanel = new GroupLayout(contentPanel);
    // Horizontally the toolbar, editor and close button share one column that starts at 569 pixels
    // and stretches with the frame.
    gl_contentPanel.setHorizontalGroup(gl_contentPanel
        .createParallelGroup(Alignment.LEADING)
        .addGroup(
            gl_contentPanel
                .createSequentialGroup()
                .addContainerGap()
                .addGroup(
                    gl_contentPanel
                        .createParallelGroup(Alignment.LEADING)
                        .addGap(35)
                        .addGroup(
                            gl_contentPanel
                                .createParallelGroup(Alignment.TRAILING)
                                .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 569,
                                    Short.MAX_VALUE)
                                .addComponent(scrollPaneText, Alignment.LEADING,
                                    0, 569, Short.MAX_VALUE)
                                .addGroup(
                                    gl_contentPanel.createSequentialGroup().addComponent(btnFechar,
                                        0, 80, GroupLayout.PREFERRED_SIZE)))).addContainerGap(
                    15, GroupLayout.PREFERRED_SIZE)));
    gl_contentPanel.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnFechar});
    // Vertically the toolbar is fixed at 25 pixels, the editor takes all extra height above its
    // 210-pixel preferred size, and the close button sits 10 pixels below it.
    gl_contentPanel.setVerticalGroup(gl_contentPanel
        .createParallelGroup(Alignment.LEADING)
        .addGroup(
            gl_contentPanel
                .createSequentialGroup()
                .addGap(8)
                .addGroup(
                    gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(jToolBar1,
                        GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, 0)
                .addGroup(
                    gl_contentPanel.createParallelGroup(Alignment.LEADING).addComponent(
                        scrollPaneText, GroupLayout.PREFERRED_SIZE, 210, Short.MAX_VALUE)).addGap(
                    10).addGroup(
                    gl_contentPanel.createSequentialGroup().addGroup(
                        gl_contentPanel.createParallelGroup(Alignment.BASELINE).addComponent(
                            btnFechar)).addGap(10))));

    contentPanel.setLayout(gl_contentPanel);
  }


  public String getContent() {
    return txtContent.getText();
  }
}
