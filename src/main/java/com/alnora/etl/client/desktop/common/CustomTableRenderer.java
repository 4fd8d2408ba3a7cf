/*
 * Renders table cells so that the marker string __JETL_BLANK__ is shown as the text NULL in gray
 * italics, while other values appear in plain black. Unselected rows alternate white and light
 * gray by view row index, and selected cells get a blue background.
 */
package com.alnora.etl.client.desktop.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CustomTableRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1363643457297339098L;
    private Object objOrigValue;
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (isSelected) {
        	c.setBackground(Color.BLUE);
            if (objOrigValue instanceof String && objOrigValue.equals("__JETL_BLANK__"))
                c.setFont(new Font("Dialog", Font.ITALIC, 12));
            else
                c.setFont(new Font("Dialog", Font.PLAIN, 12));
        } else{
            if (objOrigValue instanceof String && objOrigValue.equals("__JETL_BLANK__")){
                c.setForeground(Color.GRAY);
                c.setFont(new Font("Dialog", Font.ITALIC, 12));
            }else{
                setForeground(Color.BLACK);
                c.setFont(new Font("Dialog", Font.PLAIN, 12));
            }
            c.setBackground((row%2==0) ? Color.WHITE : Color.LIGHT_GRAY);
        }
        return c;
    }
    
    @Override
    public void setValue(Object value) {
        // Called by the superclass renderer method before the style checks run, so objOrigValue
        // holds the current cell's raw value when getTableCellRendererComponent tests for the
        // marker. Only an exact match is replaced.
        objOrigValue = value;
        if (value != null && value instanceof String &&
                ((String)value).equals("__JETL_BLANK__")){
            value = ((String)value).replace("__JETL_BLANK__", "NULL");
        }
        super.setValue(value);
    }
}
