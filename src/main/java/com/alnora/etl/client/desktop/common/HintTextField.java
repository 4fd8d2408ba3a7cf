/*
 * A text field that shows a hint in gray italics while it is empty and unfocused; gaining focus
 * clears the hint, and losing focus with empty text puts the hint back.
 */
package com.alnora.etl.client.desktop.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class HintTextField extends JTextField {
	private static final long serialVersionUID = 1L;
	Font gainFont = new Font("Tahoma", Font.PLAIN, 11);
	Font lostFont = new Font("Tahoma", Font.ITALIC, 11);

	public HintTextField(final String hint) {
		setText(hint); // Set initial text
		setFont(lostFont);
		setForeground(Color.GRAY);
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if (getText().equals(hint)) {
					setText("");
					setFont(gainFont);
				} else {
					setText(getText());
					setFont(gainFont);
				}
			}

			@Override
			public void focusLost(FocusEvent e) {
				// Text typed to match the hint exactly is treated as empty and shown as the hint
				// again.
				if (getText().equals(hint) || getText().length() == 0) {
					setText(hint);
					setFont(lostFont);
					setForeground(Color.GRAY);
				} else {
					setText(getText());
					setFont(gainFont);
					setForeground(Color.BLACK);
				}
			}
		});
	}

}
