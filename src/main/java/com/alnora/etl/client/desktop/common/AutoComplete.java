/*
 * Attaches word completion to a text field whose text is a list of words joined by a separator.
 * setupAutoComplete keeps the keyword list as a client property of the field, and on the first
 * call only it builds a popup list and installs a mouse listener on the list and a key listener on
 * the field. Each key release either moves the selection, accepts it, or rebuilds the suggestions
 * from currentWord. complete then cuts that same word off the end of the text and appends the
 * chosen keyword.
 */
package com.alnora.etl.client.desktop.common;

import com.alee.laf.list.WebList;
import com.alee.laf.menu.WebPopupMenu;
import com.alee.laf.scroll.WebScrollPane;
import com.alee.laf.text.WebTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

/**
 * Word completion for a text field that holds words joined by a separator (the Google Analytics
 * metrics, dimensions and segments): while typing, a list under the field offers the keywords that
 * start with the word being typed; a click, or Enter on the selected one (arrows move), puts it in
 * place of that word. Calling it again on the same field only replaces the keywords.
 */
public class AutoComplete {

	/**
	 * Client property key for the field's keyword list; its presence also marks that the listeners
	 * are already installed.
	 */
	private static final String KEYWORDS = "AutoComplete.keywords";

	@SuppressWarnings("unchecked")
	public static void setupAutoComplete(final WebTextField txtField, ArrayList<String> lstKeywords, final String strSeparator) {
		// Read before the put below, so a second call on the same field only swaps the list and
		// never adds a second pair of listeners.
		boolean blnInstalled = txtField.getClientProperty(KEYWORDS) != null;
		txtField.putClientProperty(KEYWORDS, lstKeywords);
		if (blnInstalled) {
			return;
		}

		final DefaultListModel<String> modelSuggestions = new DefaultListModel<String>();
		final WebList lstSuggestions = new WebList(modelSuggestions);
		lstSuggestions.setFont(txtField.getFont());
		final WebPopupMenu popupSuggestions = new WebPopupMenu();
		// A popup that cannot take focus leaves keystrokes going to the text field, whose key
		// listener drives the list.
		popupSuggestions.setFocusable(false);
		popupSuggestions.add(new WebScrollPane(lstSuggestions));

		lstSuggestions.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				// The list has already selected the row under the mouse by the time of the click,
				// so getSelectedValue is the clicked keyword.
				complete(txtField, strSeparator, (String) lstSuggestions.getSelectedValue());
				popupSuggestions.setVisible(false);
			}
		});

		txtField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent event) {
				// Read before any change, so the arrow and Enter branches act on the selection as
				// it was when the key was released.
				int intSelected = lstSuggestions.getSelectedIndex();
				if (popupSuggestions.isVisible() && event.getKeyCode() == KeyEvent.VK_DOWN) {
					// Clamped to the last row: with 3 suggestions and row 2 selected, Down gives
					// min(3, 2) = 2 and the selection stays.
					lstSuggestions.setSelectedIndex(Math.min(intSelected + 1, modelSuggestions.size() - 1));
					return;
				}
				if (popupSuggestions.isVisible() && event.getKeyCode() == KeyEvent.VK_UP) {
					// Clamped at row 0, so Up on the first row stays there.
					lstSuggestions.setSelectedIndex(Math.max(intSelected - 1, 0));
					return;
				}
				// Enter accepts only with the popup up and a row selected; otherwise it falls
				// through and the list is rebuilt as for any other key.
				if (popupSuggestions.isVisible() && event.getKeyCode() == KeyEvent.VK_ENTER && intSelected >= 0) {
					complete(txtField, strSeparator, (String) lstSuggestions.getSelectedValue());
					popupSuggestions.setVisible(false);
					return;
				}

				// Any other key rebuilds the suggestions from the word after the last separator,
				// read after the key took effect.
				String strWord = currentWord(txtField.getText(), strSeparator);
				modelSuggestions.clear();
				// Read from the client property on every key, so a later setupAutoComplete call
				// takes effect without new listeners.
				for (String strKeyword : (ArrayList<String>) txtField.getClientProperty(KEYWORDS)) {
					// An empty word matches nothing, and an exact match is left out. With keywords
					// alpha and alps, the word alp offers both, while the word alps offers none
					// and the popup hides.
					if (!strWord.equals("") && strKeyword.startsWith(strWord) && !strKeyword.equals(strWord)) {
						modelSuggestions.addElement(strKeyword);
					}
				}
				// Escape is tested after the rebuild, so it hides the popup even when there are
				// matches.
				if (modelSuggestions.isEmpty() || event.getKeyCode() == KeyEvent.VK_ESCAPE) {
					popupSuggestions.setVisible(false);
					return;
				}
				// The first match is preselected so that an immediate Enter takes it.
				lstSuggestions.setSelectedIndex(0);
				// At most 8 rows show; the scroll pane holds the rest.
				lstSuggestions.setVisibleRowCount(Math.min(modelSuggestions.size(), 8));
				popupSuggestions.show(txtField, 0, txtField.getHeight());
				// Focus is asked back for the field so typing goes on there after the popup
				// appears.
				txtField.requestFocusInWindow();
			}
		});
	}

	/**
	 * The word after the last separator, without its leading blanks.
	 */
	private static String currentWord(String strText, String strSeparator) {
		// With separator ",", the text "a, b,  cd" has its last separator at 4, substring(5) is "
		// cd", and the word is "cd". With no separator the whole text is the word, and trailing
		// blanks are kept.
		int intSeparator = strText.lastIndexOf(strSeparator);
		return (intSeparator < 0 ? strText : strText.substring(intSeparator + strSeparator.length())).replaceAll("^\\s+", "");
	}

	private static void complete(WebTextField txtField, String strSeparator, String strKeyword) {
		String strText = txtField.getText();
		// Removes exactly the length currentWord returned, so the blanks before the word stay: "a,
		// b,  cd" with keyword "cde" becomes "a, b,  cde".
		txtField.setText(strText.substring(0, strText.length() - currentWord(strText, strSeparator).length()) + strKeyword);
	}
}
