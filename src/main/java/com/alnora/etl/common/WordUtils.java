/*
 * Reads the tables of a Word .docx file with Apache POI and turns them into delimited text lines,
 * then into header and data vectors for a loader preview. loadFromDocument and normalizeWordData
 * walk every table and start collecting at the first cell that contains a given text. They join
 * each row's cells with "||JETL@COLUMN||" and store each non-empty row under keys "1", "2" and so
 * on. simulateLoaderWordFile parses a "<<JETL:SEP>>"-separated option string, calls
 * normalizeWordData, splits each line back into columns and returns a map with HEADER and DATA
 * vectors, or with ERROR on failure. The logger field is shared by all methods, and jLoading, set
 * by one constructor only, decides whether a failure is also shown in a dialog.
 */
package com.alnora.etl.common;

import com.fasterxml.uuid.Generators;
import com.alnora.etl.client.desktop.common.JLoading;
import com.alnora.etl.client.desktop.common.JMainWindow;
import com.alnora.etl.client.desktop.common.JiangUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

/**
 * Instances hold only a logger and an optional loading component; simulateLoaderWordFile keeps all
 * of its parsing state in locals, so the same instance can run several loads one after another.
 */
public class WordUtils {

    /**
     * Created with the instance; the four-argument constructor replaces it with the caller's
     * logger.
     */
    Logger logger = new Logger();
    /**
     * Stays null unless the three-argument constructor runs; simulateLoaderWordFile only checks
     * whether it is null, to decide whether to show a dialog.
     */
    JLoading jLoading;

    /**
     * Demo entry point: loads a sample document starting at a fixed start text and prints every
     * collected row as "[key] - line"; any exception is printed rather than rethrown.
     */
    public static void main(String[] argv) {
        WordUtils wUtils = new WordUtils();

        try {
            // Keys are "1", "2", … in document order, and each value is one table row whose cells
            // are joined by "||JETL@COLUMN||".
            LinkedHashMap<String, String> mapLines = wUtils.loadFromDocument("C:/opt/demo/Word/sample-document.docx", "Approved School Fees Academic");
            for (String strKey : mapLines.keySet()) {
                System.out.println("[" + strKey + "] - " + mapLines.get(strKey));
            }
        } catch (Exception ex) {
            System.out.println("Error - " + ex.toString());
        }
    }

    /**
     * Leaves jLoading null, so a failed load is logged and returned but not shown in a dialog.
     */
    public WordUtils(){
    }
    
    /**
     * Creates a fresh Logger and a JLoading; the non-null jLoading makes simulateLoaderWordFile
     * also show failures in a message dialog over the main window.
     */
    public WordUtils(HashMap<String, String> mapConnection, String strUserName, String strHomeDir) {
        this.logger = new Logger();
        this.jLoading = new JLoading();
    }

    /**
     * Uses the caller's logger and writes an info message through it straight away, so a null
     * logger fails here; jLoading stays null, so no dialog is shown on failure.
     */
    public WordUtils(HashMap<String, String> mapConnection, String strUserName, String strHomeDir, Logger logger) {
        this.logger = logger;
        this.logger.info("Logging inicializado.");
    }

    /**
     * Same table walk as loadFromDocument, but with a fixed file and start text, each cell read as
     * one string through cell.getText(), and the rows printed instead of returned.
     */
    public void test() throws Exception{
        String strTextTable = "Grades";
        String strLineTmp = "";
        int recordCount = 1;
        LinkedHashMap<String, String> mapLines = new LinkedHashMap<String, String>();

        File file = new File("C:/opt/demo/Word/sample-document.docx");
        FileInputStream fis = new FileInputStream(file);
        XWPFDocument doc = new XWPFDocument(fis);

        List<XWPFTable> tables = doc.getTables();

        // cycle on each table
        boolean blnStartTable = false;
        for (XWPFTable table : tables) {

            // get rows
            List<XWPFTableRow> rows = table.getRows();

            // loop through each row
            for (XWPFTableRow row : rows) {

                // get cells
                List<XWPFTableCell> cells = row.getTableCells();

                // loop through each cell of current row
                for (XWPFTableCell cell : cells) {
                    // getText returns the whole cell as one string, so the start text may be found
                    // anywhere inside it, even across paragraphs.
                    String sFieldValue = cell.getText();
                    if (sFieldValue.indexOf(strTextTable) > -1) {
                        // Once set, the flag stays on for the rest of this table, so every later
                        // cell and row is collected; cells to the left of the matching cell in the
                        // same row are left out.
                        blnStartTable = true;
                    }

                    if (blnStartTable) {
                        // The separator is only added once the line is non-empty, so leading empty
                        // cells add no column: cells "", "A", "" give "A||JETL@COLUMN||".
                        strLineTmp = strLineTmp + (strLineTmp != null && !strLineTmp.equals("") ? "||JETL@COLUMN||" + cell.getText() : cell.getText());
                    }
                }
                // A row whose collected text is empty gets no entry and does not advance the
                // numbering, so keys stay consecutive.
                if (strLineTmp != null && !strLineTmp.equals("")) {
                    mapLines.put(String.valueOf(recordCount), strLineTmp);
                    recordCount++;
                }

                // Reiniciando variável.
                strLineTmp = "";
            }
            // Reset per table: each table must contain the start text itself before any of its
            // rows are collected.
            blnStartTable = false;
        }

        for (String strKey : mapLines.keySet()) {
            System.out.println("[" + strKey + "] - " + mapLines.get(strKey));
        }

        // Closing the document releases the package it read from the stream.
        if (doc != null) {
            doc.close();
        }
    }
    
    /**
     * Returns the rows of every table from its start cell on, keyed "1", "2", … in document order;
     * the numbering continues across tables, so keys are unique for the whole document. Within a
     * cell, paragraphs are joined by the system line separator, so a multi-line cell still counts
     * as one column.
     */
    public LinkedHashMap<String, String> loadFromDocument(String strFilename, String strTextStartTable) throws Exception {
        String strLineTmp = "";
        String strTextTmp = "";
        int recordCount = 1;
        LinkedHashMap<String, String> mapLines = new LinkedHashMap<String, String>();

        File file = new File(strFilename);
        FileInputStream fis = new FileInputStream(file);
        // The constructor reads the whole document from the stream before any table is read.
        XWPFDocument doc = new XWPFDocument(fis);

        List<XWPFTable> tables = doc.getTables();

        // Start text found in the current table?
        boolean blnStartTable = false;
        for (XWPFTable table : tables) {

            // get rows
            List<XWPFTableRow> rows = table.getRows();

            // loop through each row
            for (XWPFTableRow row : rows) {

                // get cells
                List<XWPFTableCell> cells = row.getTableCells();

                // loop through each cell of current row
                for (XWPFTableCell cell : cells) {
                    String sFieldValue = cell.getText();
                    // A substring match: a cell "Approved School Fees Academic Year" matches a
                    // start text of "Approved School Fees Academic".
                    if (sFieldValue.indexOf(strTextStartTable) > -1) {
                        blnStartTable = true;
                    }

                    if (blnStartTable) {
                        // Each paragraph is read separately so that the breaks between paragraphs
                        // can be kept inside the column text.
                        List<XWPFParagraph> pl = cell.getParagraphs();

                        for (XWPFParagraph p : pl) {
                            // Paragraphs "Line one" and "Line two" become "Line one", a line
                            // separator, then "Line two"; an empty first paragraph adds no leading
                            // separator, because strTextTmp is still empty at that point.
                            strTextTmp = strTextTmp + (strTextTmp != null && !strTextTmp.equals("") ? System.lineSeparator() : "") + p.getText();
                        }

                        // As in test, the column separator only follows a non-empty line, so empty
                        // leading cells collapse instead of producing empty columns.
                        strLineTmp = strLineTmp + (strLineTmp != null && !strLineTmp.equals("") ? "||JETL@COLUMN||" + strTextTmp : strTextTmp);
                        // Cleared so that the next cell's paragraphs do not carry over this cell's
                        // text.
                        strTextTmp = "";
                    }
                }
                // Only rows with collected text are numbered; recordCount is not reset between
                // tables.
                if (strLineTmp != null && !strLineTmp.equals("")) {
                    mapLines.put(String.valueOf(recordCount), strLineTmp);
                    recordCount++;
                }

                // Reiniciando variável.
                strLineTmp = "";
            }
            // Each table must match the start text again before its rows are taken.
            blnStartTable = false;
        }
        
        if (doc != null) {
            doc.close();
        }
        // Empty map when no table contains the start text.
        return mapLines;
    }

    /*
     * Only the header row and the rows between intStartDemoData and
     * intEndDemoData (inclusive) are loaded.
     */
    public LinkedHashMap<String, Vector<Object>> simulateLoaderWordFile(String strFullFileName, String strLoaderConfig, String strHeader,
            int intStartDemoData, int intEndDemoData, String strFileEncoding) {

        // Result map: on success it holds "HEADER" and "DATA"; on any failure it holds only
        // "ERROR" with the exception text. Rows are loaded only if they fall inside the demo range
        // or sit at the header position.
        LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = new LinkedHashMap<String, Vector<Object>>();
        // vctColumns receives the header row(s) and vctData the data rows; each element is a
        // Vector whose slot 0 is the running row number, or "#" for a header.
        Vector<Object> vctColumns = new Vector<Object>(),
                vctData = new Vector<Object>();

        try {
            // Logs, through a coded message, which file is about to be read.
            this.logger.debug(JiangUtilsV2.messageFormat("13.51", strFullFileName));

            /* Verificando parâmetros para leitura do arquivo. */
            String strInitialText = "";
            // Options are items separated by "<<JETL:SEP>>", each written as KEY=value. Every
            // matching item is read and the last one wins. The value is the text between the first
            // and second "=": "INITIALTEXT=a=b" yields "a".
            if (strLoaderConfig.indexOf("INITIALTEXT=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("INITIALTEXT=")) {
                        String[] tmpRootNode = strItemParameter.split("=");
                        // A bare "INITIALTEXT=" splits into one element, so this index throws; the
                        // outer catch then turns that into an ERROR result. The same holds for
                        // each of the single-value options below.
                        strInitialText = tmpRootNode[1];
                    }
                }
            }

            // "S" trims the text that the enclosed-field branches cut out; plain columns are never
            // trimmed.
            String strTrimField = "N";
            if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
                        String[] tmpTrimField = strItemParameter.split("=");
                        strTrimField = tmpTrimField[1];
                    }
                }
            }

            // Replacement pairs, kept in the order they first appear; a repeated search text
            // updates its value but keeps its first position.
            LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();
            if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("REPLACE_TEXT=")) {
                        // The limit of 2 keeps any "=" inside the value, and the pair is split on
                        // the literal text "|JETL:SEP|<->|JETL:SEP|" (the bars are escaped for the
                        // regex).
                        String[] tmpReplaceText = strItemParameter.split("=", 2)[1].split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|");
                        // One part means delete the search text. A value that ends with the
                        // separator also lands here, because split drops trailing empty strings.
                        // Three or more parts are ignored.
                        if (tmpReplaceText.length == 1) {
                            mapReplaceText.put(tmpReplaceText[0], "");
                        } else if (tmpReplaceText.length == 2) {
                            mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
                        }
                    }
                }
            }

            // "S" removes NUL characters from each line before it is split.
            String strReplaceNullField = "N";
            if (strLoaderConfig.indexOf("REPLACE_NULL_VALUE=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("REPLACE_NULL_VALUE=")) {
                        String[] tmpTrimField = strItemParameter.split("=");
                        strReplaceNullField = tmpTrimField[1];
                    }
                }
            }

            // Extra rows to skip before the header, kept as text and added to zero below.
            String strSkipAdditionalRows = "0";
            if (strLoaderConfig.indexOf("SKIP_ROWS=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("SKIP_ROWS=")) {
                        String[] tmpTrimField = strItemParameter.split("=");
                        strSkipAdditionalRows = tmpTrimField[1];
                    }
                }
            }

            // Comma list that picks and orders the output columns; numbers are row positions (1 is
            // the first column) and tokens in "<<…>>" add computed values.
            String strIndexOrder = "";
            if (strLoaderConfig.indexOf("INDEX_ORDER=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("INDEX_ORDER=")) {
                        String[] tmpTrimField = strItemParameter.split("=");
                        strIndexOrder = tmpTrimField[1];
                    }
                }
            }

            // Comma list of row positions whose values are Base64-decoded.
            String strIndexDecodeColumn = "";
            if (strLoaderConfig.indexOf("INDEX_DECODE_COLUMN=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("INDEX_DECODE_COLUMN=")) {
                        String[] tmpTrimField = strItemParameter.split("=");
                        strIndexDecodeColumn = tmpTrimField[1];
                    }
                }
            }

            // Only the text before the literal "|JETL:SEP|<->|JETL:SEP|" is kept; later code only
            // tests whether it is empty before decoding.
            String strDecodeType = "";
            if (strLoaderConfig.indexOf("DECODE_TYPE=") >= 0) {
                for (String strItemParameter : strLoaderConfig.split("<<JETL:SEP>>")) {
                    if (strItemParameter.startsWith("DECODE_TYPE=")) {
                        String[] tmpDecodeType = strItemParameter.split("=");
                        if (tmpDecodeType.length > 1 && tmpDecodeType[1].split("|JETL:SEP|<->|JETL:SEP|").length > 1) {
                            strDecodeType = tmpDecodeType[1].split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|")[0];
                        }
                    }
                }
            }

            /* Definição das variaveis para leitura do arquivo. */
            java.io.File fileArrItem = new java.io.File(strFullFileName);
            // A missing file throws here, and the outer catch returns it as an ERROR result.
            if (!fileArrItem.exists()) {
                this.logger.error(JiangUtilsV2.messageFormat("1.32", "File not found"));
                throw new Exception("File not found");
            }

            // File name without directories, used for the <<FILENAME>> token.
            String strFileName = fileArrItem.getName();
            String strSkipRows = "0";
            // Applied only when the option is all digits; any other text leaves the header at
            // entry 0. With SKIP_ROWS=2, entry index 2 becomes the header.
            if (StringUtils.isNumeric(strSkipAdditionalRows)) {
                strSkipRows = String.valueOf(Integer.valueOf(strSkipRows) + Integer.valueOf(strSkipAdditionalRows));
            }

            // tmpTotalRecords is the zero-based index of the entry being read, and tmpRowNum
            // counts only the entries actually turned into rows; it fills slot 0.
            int tmpTotalRecords = 0;
            int tmpRowNum = 0;
            String fileLine = "";
            String fileHeader = "";
            // Must equal the separator normalizeWordData puts between cells, or every line would
            // come out as a single column.
            String strFieldDelimiter = "||JETL@COLUMN||";
            // These three settings are fixed here and not read from strLoaderConfig.
            String strEnclosedCharacter = "";
            String strSkipInvalidLine = "";
            String strSkipFooter = "N";

            // Receives lines set aside for having fewer columns than the template.
            ArrayList<String> vctInvalidData = new ArrayList<String>();
            // Column template taken from the first line that gets split; it fixes how many columns
            // every later row has.
            String[] arrFileLineColumnsOld = new String[0];
            // Entries are compared as exact strings with row positions, so "2" matches but " 2"
            // and "02" do not.
            String[] arrIndexDecodeColumn = strIndexDecodeColumn.split(",");

            SimpleDateFormat sdfCurrentDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfCurrentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Captured once, so every row of one load gets the same current date and time.
            long longCurrentTime = System.currentTimeMillis();

            LinkedHashMap<String, String> mapWordData = null;
            // INITIALTEXT is the start text that decides where in the document rows begin to be
            // collected.
            mapWordData = normalizeWordData(strFullFileName, strInitialText, strFileEncoding);

            /* Leitura do arquivo e carga dos dados do arquivo no vetor. */
            try {
                for (String strWordDataKey : mapWordData.keySet()) {
                    fileLine = mapWordData.get(strWordDataKey);

                    if (tmpTotalRecords == 0) {
                        // fileHeader is the raw text of entry 0, still holding "||JETL@COLUMN||"
                        // separators and taken before any replacement, whatever SKIP_ROWS says.
                        fileHeader = fileLine;
                    }

                    // Ignorar todos os registro superiores a limitação de demonstração.
                    if (tmpTotalRecords > intEndDemoData) {
                        // Reading stops past the demo range. Only the entry at strSkipRows and
                        // entries from intStartDemoData to intEndDemoData are processed: with skip
                        // 0, start 1 and end 3, entries 0 to 3 are processed and the loop stops at
                        // index 4.
                        break;
                    }

                    // Ignorar todos os registros inferiores a limitação de demonstração.
                    // Ou ignorar linha chamada de header.
                    if (tmpTotalRecords == Integer.valueOf(strSkipRows) || (tmpTotalRecords >= intStartDemoData && tmpTotalRecords <= intEndDemoData)) {
                        // Substituir valor nulo com espaço
                        if (strReplaceNullField.equals("S")) {
                            // "\000" is the NUL character, and it is removed outright rather than
                            // replaced.
                            fileLine = fileLine.replaceAll("\000", "");
                        }

                        Vector<Object> row = new Vector<Object>();
                        // Slot 0 holds the running number, so file columns start at position 1;
                        // this is why INDEX_ORDER numbers start at 1 and why header rows put "#"
                        // in slot 0.
                        row.addElement(tmpRowNum);

                        // Ignorar linhas contendo "(160563 rows affected)"
                        if (!fileLine.equals("") && !fileLine.endsWith("rows affected)")) {
                            // Empty entries and entries ending in "rows affected)" are not split;
                            // if they are in range they still yield a row that holds only its
                            // number.
                            String[] arrColumnsTmp;
                            String strPrevious = "";
                            String strLineTmp = "";

                            for (String strKey : mapReplaceText.keySet()) {
                                // Replacements run on the whole line before it is split, in option
                                // order, so a replacement that adds or removes "||JETL@COLUMN||"
                                // changes the column count.
                                fileLine = fileLine.replace(strKey, mapReplaceText.get(strKey));
                            }

                            // Pattern.quote is needed because "|" is a regex operator. The -1
                            // limit keeps trailing empty columns: "A||JETL@COLUMN||" gives ["A",
                            // ""].
                            arrColumnsTmp = fileLine.split((strFieldDelimiter.equals("\\t") ? strFieldDelimiter : Pattern.quote(strFieldDelimiter)), -1);

                            strPrevious = "";
                            fileLine = "";
                            // Rebuilds the line with "__FIELD_DELIMITER__" between columns;
                            // strPrevious holds the text of an enclosed field that is still open
                            // across separators.
                            for (int intColumns = 0; intColumns < arrColumnsTmp.length; intColumns++) {
                                strLineTmp = "";
                                // An enclosure that opens in this column but does not close here:
                                // the text after it is saved in strPrevious. All three enclosure
                                // branches need a non-empty strEnclosedCharacter.
                                if ((strPrevious.equals("")) && !strEnclosedCharacter.equals("")
                                        && (arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) > -1
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, ((arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1))) == -1)) {
                                    strPrevious = strTrimField != null && strTrimField.equals("S")
                                            ? arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length()).trim()
                                            : arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length());

                                    // The placeholder marks a field that is open but empty, so
                                    // strPrevious still counts as open.
                                    strPrevious = strPrevious.equals("") ? "__BLANK__" : strPrevious;
                                } else if (!strPrevious.equals("") && (!strEnclosedCharacter.equals("")
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) > -1)) {
                                    // Closes the saved field by joining the saved text with this
                                    // column's text before the enclosure.
                                    strLineTmp = (strPrevious.equals("__BLANK__") ? strPrevious.replace("__BLANK__", "") : strPrevious) + (strTrimField != null && strTrimField.equals("S")
                                            ? arrColumnsTmp[intColumns].substring(0, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter)).trim()
                                            : arrColumnsTmp[intColumns].substring(0, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter)));

                                    strPrevious = "";
                                } else if ((!strEnclosedCharacter.equals("")
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) > -1 && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, ((arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1))) > -1)) {
                                    // An enclosure that opens and closes inside the same column:
                                    // only the text between the two marks is kept.
                                    strLineTmp = strTrimField != null && strTrimField.equals("S")
                                            ? arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length(),
                                                    arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, ((arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1)))).trim()
                                            : arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length(),
                                                    arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, ((arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1))));
                                } else {
                                    // Plain column, taken as is.
                                    strLineTmp = arrColumnsTmp[intColumns];
                                }

                                // An empty column becomes "__BLANK__" so the line is non-empty and
                                // the next column still gets its separator. For example ["", "B",
                                // ""] builds
                                // "__BLANK____FIELD_DELIMITER__B__FIELD_DELIMITER____BLANK__",
                                // which becomes "__FIELD_DELIMITER__B__FIELD_DELIMITER__" and
                                // splits back into three columns.
                                strLineTmp = (strPrevious.equals("") && strLineTmp.equals("") ? "__BLANK__" : strLineTmp);
                                if (strPrevious.equals("")) {
                                    fileLine = fileLine.equals("") ? fileLine + strLineTmp : fileLine + "__FIELD_DELIMITER__" + strLineTmp;
                                } else {
                                    // While a field is open, the text built so far is wrapped in
                                    // the enclosure and the open field is appended after the
                                    // original delimiter.
                                    fileLine = strEnclosedCharacter + fileLine + strEnclosedCharacter
                                            + strFieldDelimiter + strEnclosedCharacter + strPrevious;
                                }
                            }

                            // A field still open at the end of the line drops the entry. This
                            // continue also skips both counter increments at the end of the loop,
                            // so the next entry is read under the same index.
                            if (!strPrevious.equals("")) {
                                continue;
                            }

                            // Placeholders are only removed after the line is joined, which keeps
                            // empty columns in their places when it is split below.
                            fileLine = fileLine.replace("__BLANK__", "");
                            String[] arrFileLineColumns = fileLine.split("__FIELD_DELIMITER__", -1);
                            // With strSkipInvalidLine "S", a line shorter than the template is set
                            // aside; like the continue above, this skips both counters.
                            if (arrFileLineColumnsOld.length > arrFileLineColumns.length && strSkipInvalidLine.equals("S")) {
                                vctInvalidData.add(fileLine);
                                continue;
                            }

                            // The first line that gets here, normally the header, sets the column
                            // count.
                            if (arrFileLineColumnsOld.length == 0) {
                                arrFileLineColumnsOld = arrFileLineColumns;
                            }

                            for (int intColumns = 0; intColumns < arrFileLineColumnsOld.length; intColumns++) {
                                // Rows are padded or cut to the template: with a 3-column
                                // template, a 2-column line gets "" as its third column and a
                                // 4-column line loses its fourth.
                                row.addElement(intColumns < arrFileLineColumns.length ? arrFileLineColumns[intColumns] : "");
                            }
                        }

                        // Coluna de índice receberá # ao inves do número da linha.
                        if (tmpTotalRecords == Integer.valueOf(strSkipRows)) {
                            // Header position. Unless strHeader is "S", this entry holds data, so
                            // generic column names are made up for it and the entry is also added
                            // to the data rows.
                            if (!strHeader.equals("S")) {
                                Vector<Object> rowHeader = new Vector<Object>();
                                for (int columns = 0; columns < row.size(); columns++) {
                                    // Names run CAMPO_0 … CAMPO_n-1 over every slot; for a row of
                                    // size 4 the header becomes "#", CAMPO_1, CAMPO_2, CAMPO_3
                                    // once slot 0 is replaced.
                                    rowHeader.addElement("CAMPO_" + columns);
                                }

                                rowHeader.set(0, "#");
                                if (!strIndexOrder.equals("")) {
                                    if (strIndexOrder.indexOf("*") > -1) {
                                        String strIndexOrderTmp = "";
                                        for (int headerColumnCount = 0; headerColumnCount < row.size() - 1; headerColumnCount++) {
                                            strIndexOrderTmp = strIndexOrderTmp + (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                        }
                                        // The "*" is replaced by every position from 1 to
                                        // row.size() - 1, joined by commas. For a row of size 4 it
                                        // becomes "1,2,3". strIndexOrder keeps the expanded
                                        // text, so later rows reuse this list and the expansion
                                        // runs only once.
                                        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);
                                    }
                                    // Header names follow INDEX_ORDER: a number picks the generic
                                    // name at that position, each computed token gets a fixed
                                    // JETL_ name, and any other text is used as the name itself.
                                    String[] arrIndexOrder = strIndexOrder.split(",");
                                    Vector<Object> rowTmp = new Vector<Object>();
                                    rowTmp.add(rowHeader.get(0));

                                    for (String strItem : arrIndexOrder) {
                                        if (NumberUtils.isNumber(strItem)) {
                                            // A position beyond the row's last slot throws here,
                                            // and the outer catch turns the whole load into an
                                            // ERROR result.
                                            rowTmp.add(rowHeader.get(Integer.parseInt(strItem)));
                                        } else if (strItem.equals("<<FILENAME>>")) {
                                            rowTmp.add("JETL_FILENAME");
                                        } else if (strItem.equals("<<FILE_HEADER>>")) {
                                            rowTmp.add("JETL_FILE_HEADER");
                                        } else if (strItem.equals("<<FILE_FOOTER>>")) {
                                            rowTmp.add("JETL_FILE_FOOTER");
                                        } else if (strItem.equals("<<CURRENT_DATE>>")) {
                                            rowTmp.add("JETL_CURRENT_DATE");
                                        } else if (strItem.equals("<<CURRENT_DATETIME>>")) {
                                            rowTmp.add("JETL_CURRENT_DATETIME");
                                        } else if (strItem.equals("<<ROW_NUMBER>>")) {
                                            rowTmp.add("JETL_ROW_NUMBER");
                                        } else if (strItem.equals("<<GUID>>")) {
                                            rowTmp.add("JETL_GUID");
                                        } else if (strItem.equals("<<FILE_MODIFIED_DATE>>")) {
                                            rowTmp.add("JETL_FILE_MODIFIED_DATE");
                                        } else if (strItem.equals("[NULL]")) {
                                            rowTmp.add("[NULL]");
                                        } else {
                                            rowTmp.add(strItem);
                                        }
                                    }

                                    // The header is the reordered row, so its columns line up with
                                    // the data rows built from the same order.
                                    vctColumns.addElement(rowTmp);
                                } else {
                                    vctColumns.addElement(rowHeader);
                                }

                                // Builds the data row from this same entry; "*" was already
                                // expanded above, because replace swaps every occurrence.
                                if (!strIndexOrder.equals("")) {
                                    if (strIndexOrder.indexOf("*") > -1) {
                                        String strIndexOrderTmp = "";
                                        for (int headerColumnCount = 0; headerColumnCount < row.size(); headerColumnCount++) {
                                            strIndexOrderTmp = strIndexOrderTmp + (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                        }
                                        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);
                                    }
                                    String[] arrIndexOrder = strIndexOrder.split(",");
                                    Vector<Object> rowTmp = new Vector<Object>();
                                    // Data rows keep the running number in slot 0.
                                    rowTmp.add(row.get(0));

                                    for (String strItem : arrIndexOrder) {
                                        // Decoding applies only when DECODE_TYPE is set and this
                                        // position is listed in INDEX_DECODE_COLUMN.
                                        if (NumberUtils.isNumber(strItem) && strDecodeType != null && !strDecodeType.equals("")
                                                && strIndexDecodeColumn != null && !strIndexDecodeColumn.equals("")
                                                && arrIndexDecodeColumn.length >= 1 && ArrayUtils.contains(arrIndexDecodeColumn, strItem)) {
                                            try {
                                                // The MIME decoder skips characters outside the
                                                // Base64 alphabet; the URL-safe decoder and then the
                                                // basic decoder are tried only if it throws. The
                                                // bytes are turned back into text with the platform
                                                // default charset.
                                                rowTmp.add(new String(Base64.getMimeDecoder().decode(String.valueOf(row.get(Integer.parseInt(strItem))).getBytes())));
                                            } catch (Exception ex) {
                                                try {
                                                    rowTmp.add(new String(Base64.getUrlDecoder().decode(String.valueOf(row.get(Integer.parseInt(strItem))).getBytes())));
                                                } catch (Exception ex2) {
                                                    try {
                                                        rowTmp.add(new String(Base64.getDecoder().decode(String.valueOf(row.get(Integer.parseInt(strItem))).getBytes())));
                                                    } catch (Exception ex3) {
                                                        // Não foi possivel decodificar o campo corretamente.
                                                        System.out.println("Error MimeDecoder - " + ex.toString());
                                                        System.out.println("Error URLDecoder - " + ex2.toString());
                                                        System.out.println("Error BasicDecoder - " + ex3.toString());

                                                        // When all three decoders fail, their errors are
                                                        // printed and the raw value is kept, so the row
                                                        // never loses a column.
                                                        rowTmp.add(row.get(Integer.parseInt(strItem)));
                                                    }
                                                }
                                            }
                                        } else if (NumberUtils.isNumber(strItem)) {
                                            // Positions count from slot 0, so 1 is the first file
                                            // column.
                                            rowTmp.add(row.get(Integer.parseInt(strItem)));
                                        } else if (strItem.equals("<<FILENAME>>")) {
                                            rowTmp.add(strFileName);
                                        } else if (strItem.equals("<<FILE_HEADER>>")) {
                                            // The raw first entry of the document, with its column
                                            // separators still in it.
                                            rowTmp.add(fileHeader);
                                        } else if (strItem.equals("<<CURRENT_DATE>>")) {
                                            // Every row of one load shares the timestamp taken
                                            // before reading.
                                            rowTmp.add(sdfCurrentDate.format(longCurrentTime));
                                        } else if (strItem.equals("<<CURRENT_DATETIME>>")) {
                                            rowTmp.add(sdfCurrentDateTime.format(longCurrentTime));
                                        } else if (strItem.equals("<<ROW_NUMBER>>")) {
                                            // Position of this row among the data rows, counting
                                            // from 1, taken before the row is added.
                                            rowTmp.add(String.valueOf(vctData.size() + 1));
                                        } else if (strItem.equals("<<GUID>>")) {
                                            // A new time-based UUID for each row.
                                            rowTmp.add(String.valueOf(Generators.timeBasedGenerator().generate()));
                                        } else if (strItem.equals("<<FILE_MODIFIED_DATE>>")) {
                                            // Last-modified time of the file, in the same
                                            // date-time format.
                                            rowTmp.add(sdfCurrentDateTime.format(fileArrItem.lastModified()));
                                        } else if (strItem.equals("[NULL]")) {
                                            rowTmp.add("[NULL]");
                                        } else {
                                            rowTmp.add(strItem);
                                        }
                                    }

                                    vctData.addElement(rowTmp);
                                } else {
                                    // Without INDEX_ORDER, the whole row is copied, decoding only
                                    // the listed positions; position "0" would be the row-number
                                    // slot.
                                    Vector<Object> rowTmp = new Vector<Object>();
                                    for (int countElementsRow = 0; countElementsRow < row.size(); countElementsRow++) {
                                        if (strDecodeType != null && !strDecodeType.equals("")
                                                && strIndexDecodeColumn != null && !strIndexDecodeColumn.equals("")
                                                && arrIndexDecodeColumn.length >= 1 && ArrayUtils.contains(arrIndexDecodeColumn, String.valueOf(countElementsRow))) {
                                            try {
                                                rowTmp.add(new String(Base64.getMimeDecoder().decode(String.valueOf(row.get(countElementsRow)).getBytes())));
                                            } catch (Exception ex) {
                                                try {
                                                    rowTmp.add(new String(Base64.getUrlDecoder().decode(String.valueOf(row.get(countElementsRow)).getBytes())));
                                                } catch (Exception ex2) {
                                                    try {
                                                        rowTmp.add(new String(Base64.getDecoder().decode(String.valueOf(row.get(countElementsRow)).getBytes())));
                                                    } catch (Exception ex3) {
                                                        // Não foi possivel decodificar o campo corretamente.
                                                        System.out.println("Error MimeDecoder - " + ex.toString());
                                                        System.out.println("Error URLDecoder - " + ex2.toString());
                                                        System.out.println("Error BasicDecoder - " + ex3.toString());

                                                        rowTmp.add(row.get(countElementsRow));
                                                    }
                                                }
                                            }
                                        } else {
                                            rowTmp.add(row.get(countElementsRow));
                                        }
                                    }

                                    vctData.addElement(rowTmp);
                                }
                            } else {

                                // strHeader "S": this entry holds the column names, so it goes
                                // only to vctColumns, with "#" in the number slot.
                                row.set(0, "#");
                                if (!strIndexOrder.equals("")) {
                                    if (strIndexOrder.indexOf("*") > -1) {
                                        String strIndexOrderTmp = "";
                                        for (int headerColumnCount = 0; headerColumnCount < row.size() - 1; headerColumnCount++) {
                                            strIndexOrderTmp = strIndexOrderTmp + (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                        }
                                        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);
                                    }
                                    String[] arrIndexOrder = strIndexOrder.split(",");
                                    Vector<Object> rowTmp = new Vector<Object>();
                                    rowTmp.add(row.get(0));

                                    for (String strItem : arrIndexOrder) {
                                        // Only this loop catches an out-of-range position: it
                                        // empties the header row and stops, instead of failing the
                                        // load.
                                        try {
                                            if (NumberUtils.isNumber(strItem)) {
                                                rowTmp.add(row.get(Integer.parseInt(strItem)));
                                            } else if (strItem.equals("<<FILENAME>>")) {
                                                rowTmp.add("JETL_FILENAME");
                                            } else if (strItem.equals("<<FILE_HEADER>>")) {
                                                rowTmp.add("JETL_FILE_HEADER");
                                            } else if (strItem.equals("<<FILE_FOOTER>>")) {
                                                rowTmp.add("JETL_FILE_FOOTER");
                                            } else if (strItem.equals("<<CURRENT_DATE>>")) {
                                                rowTmp.add("JETL_CURRENT_DATE");
                                            } else if (strItem.equals("<<CURRENT_DATETIME>>")) {
                                                rowTmp.add("JETL_CURRENT_DATETIME");
                                            } else if (strItem.equals("<<ROW_NUMBER>>")) {
                                                rowTmp.add("JETL_ROW_NUMBER");
                                            } else if (strItem.equals("<<GUID>>")) {
                                                rowTmp.add("JETL_GUID");
                                            } else if (strItem.equals("<<FILE_MODIFIED_DATE>>")) {
                                                rowTmp.add("JETL_FILE_MODIFIED_DATE");
                                            } else if (strItem.equals("[NULL]")) {
                                                rowTmp.add("[NULL]");
                                            } else {
                                                rowTmp.add(strItem);
                                            }
                                        } catch (StringIndexOutOfBoundsException | ArrayIndexOutOfBoundsException ex) {
                                            // Problemas com o tamanho da linha.
                                            rowTmp.clear();
                                            break;
                                        }
                                    }

                                    // The header may be an empty vector if the catch above ran.
                                    vctColumns.addElement(rowTmp);
                                } else {
                                    vctColumns.addElement(row);
                                }
                            }
                        } else if (strSkipFooter.equals("N")) { // Adicionar o registro se não for o último caso esteja definido para não adicionar.
                            if (!strIndexOrder.equals("")) {
                                if (strIndexOrder.indexOf("*") > -1) {
                                    String strIndexOrderTmp = "";
                                    for (int headerColumnCount = 0; headerColumnCount < row.size() - 1; headerColumnCount++) {
                                        strIndexOrderTmp = strIndexOrderTmp + (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                    }
                                    strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);
                                }

                                // Same mapping as the header-position data row: numbers pick row
                                // slots and tokens become computed values.
                                String[] arrIndexOrder = strIndexOrder.split(",");
                                Vector<Object> rowTmp = new Vector<Object>();
                                rowTmp.add(row.get(0));

                                for (String strItem : arrIndexOrder) {
                                    // Decoding uses the same INDEX_DECODE_COLUMN membership test
                                    // as the header-position row.
                                    if (NumberUtils.isNumber(strItem) && strDecodeType != null && !strDecodeType.equals("")
                                            && strIndexDecodeColumn != null && !strIndexDecodeColumn.equals("")
                                            && arrIndexDecodeColumn.length >= 1 && ArrayUtils.contains(arrIndexDecodeColumn, strItem)) {
                                        try {
                                            // Same three-decoder fallback: MIME, then URL-safe,
                                            // then basic.
                                            rowTmp.add(new String(Base64.getMimeDecoder().decode(String.valueOf(row.get(Integer.parseInt(strItem))).getBytes())));
                                        } catch (Exception ex) {
                                            try {
                                                rowTmp.add(new String(Base64.getUrlDecoder().decode(String.valueOf(row.get(Integer.parseInt(strItem))).getBytes())));
                                            } catch (Exception ex2) {
                                                try {
                                                    rowTmp.add(new String(Base64.getDecoder().decode(String.valueOf(row.get(Integer.parseInt(strItem))).getBytes())));
                                                } catch (Exception ex3) {
                                                    // Não foi possivel decodificar o campo corretamente.
                                                    System.out.println("Error MimeDecoder - " + ex.toString());
                                                    System.out.println("Error URLDecoder - " + ex2.toString());
                                                    System.out.println("Error BasicDecoder - " + ex3.toString());

                                                    // The raw value is kept when no decoder accepts it.
                                                    rowTmp.add(row.get(Integer.parseInt(strItem)));
                                                }
                                            }
                                        }
                                    } else if (NumberUtils.isNumber(strItem)) {
                                        // Unlike the header loop, an out-of-range position is not
                                        // caught here, and neither is a NumberFormatException from
                                        // values NumberUtils.isNumber accepts but parseInt
                                        // rejects, such as "1.0"; both end the load as an ERROR.
                                        rowTmp.add(row.get(Integer.parseInt(strItem)));
                                    } else if (strItem.equals("<<FILENAME>>")) {
                                        rowTmp.add(strFileName);
                                    } else if (strItem.equals("<<FILE_HEADER>>")) {
                                        rowTmp.add(fileHeader);
                                    } else if (strItem.equals("<<CURRENT_DATE>>")) {
                                        rowTmp.add(sdfCurrentDate.format(longCurrentTime));
                                    } else if (strItem.equals("<<CURRENT_DATETIME>>")) {
                                        rowTmp.add(sdfCurrentDateTime.format(longCurrentTime));
                                    } else if (strItem.equals("<<ROW_NUMBER>>")) {
                                        // Starts at 1 for the first data row; when strHeader is
                                        // not "S", the header entry already holds 1.
                                        rowTmp.add(String.valueOf(vctData.size() + 1));
                                    } else if (strItem.equals("<<GUID>>")) {
                                        rowTmp.add(String.valueOf(Generators.timeBasedGenerator().generate()));
                                    } else if (strItem.equals("<<FILE_MODIFIED_DATE>>")) {
                                        rowTmp.add(sdfCurrentDateTime.format(fileArrItem.lastModified()));
                                    } else if (strItem.equals("[NULL]")) {
                                        rowTmp.add("[NULL]");
                                    } else {
                                        rowTmp.add(strItem);
                                    }
                                }

                                vctData.addElement(rowTmp);
                            } else if (row.size() > 0) {
                                Vector<Object> rowTmp = new Vector<Object>();
                                for (int countElementsRow = 0; countElementsRow < row.size(); countElementsRow++) {
                                    if (strDecodeType != null && !strDecodeType.equals("")
                                            && strIndexDecodeColumn != null && !strIndexDecodeColumn.equals("")
                                            && arrIndexDecodeColumn.length >= 1 && ArrayUtils.contains(arrIndexDecodeColumn, String.valueOf(countElementsRow))) {

                                        try {
                                            rowTmp.add(new String(Base64.getMimeDecoder().decode(String.valueOf(row.get(countElementsRow)).getBytes())));
                                        } catch (Exception ex) {
                                            try {
                                                rowTmp.add(new String(Base64.getUrlDecoder().decode(String.valueOf(row.get(countElementsRow)).getBytes())));
                                            } catch (Exception ex2) {
                                                try {
                                                    rowTmp.add(new String(Base64.getDecoder().decode(String.valueOf(row.get(countElementsRow)).getBytes())));
                                                } catch (Exception ex3) {
                                                    // Não foi possivel decodificar o campo corretamente.
                                                    System.out.println("Error MimeDecoder - " + ex.toString());
                                                    System.out.println("Error URLDecoder - " + ex2.toString());
                                                    System.out.println("Error BasicDecoder - " + ex3.toString());

                                                    rowTmp.add(row.get(countElementsRow));
                                                }
                                            }
                                        }
                                    } else {
                                        rowTmp.add(row.get(countElementsRow));
                                    }
                                }
                                // Columns are copied in file order, with the listed positions
                                // decoded.
                                vctData.addElement(rowTmp);
                            }
                        }
                        // Counts only processed entries, so row numbers run without gaps over the
                        // loaded rows.
                        tmpRowNum++;
                    }
                    // Counts every entry read, including those outside the range, which keeps the
                    // demo range tied to positions in the document.
                    tmpTotalRecords++;
                }
            } catch (Exception ex) {
                // Logs the index of the entry that failed before passing the exception to the
                // outer handler.
                this.logger.error(JiangUtilsV2.messageFormat("13.53", String.valueOf(tmpTotalRecords)));
                this.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
                throw ex;
            }
        } catch (Exception ex) {
            // Every failure, from config parsing to row building, ends here: it is logged, shown
            // in a dialog when jLoading exists, and returned as the only "ERROR" entry.
            this.logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));

            if (this.jLoading != null) {
                JiangUtils.showMessageDialog(JMainWindow.frmPrincipal, ex.toString());
            }

            Vector<Object> vctException = new Vector<Object>();
            vctException.add(ex.toString());

            mapResultLoaderFile.put("ERROR", vctException);
            // HEADER and DATA are absent from an error result, so callers must check for "ERROR"
            // first.
            return mapResultLoaderFile;
        }

        // On success, both keys are always present, even if their vectors are empty.
        mapResultLoaderFile.put("HEADER", vctColumns);
        mapResultLoaderFile.put("DATA", vctData);

        return mapResultLoaderFile;
    }

    /**
     * Same table walk and row format as loadFromDocument, but the document and the stream are
     * closed in finally, even when reading fails.
     */
    public LinkedHashMap<String, String> normalizeWordData(String strFilename, String strTextStartTable, String strFileEncoding) throws Exception {
        String strLineTmp = "";
        String strTextTmp = "";
        int recordCount = 1;
        LinkedHashMap<String, String> mapLines = new LinkedHashMap<String, String>();

        File file = new File(strFilename);
        FileInputStream fis = new FileInputStream(file);
        XWPFDocument doc = null;
        try {
            // If the document cannot be parsed, doc stays null and finally closes only the stream.
            doc = new XWPFDocument(fis);

        List<XWPFTable> tables = doc.getTables();

        // Start text found in the current table?
        boolean blnStartTable = false;
        for (XWPFTable table : tables) {

            // get rows
            List<XWPFTableRow> rows = table.getRows();

            // loop through each row
            for (XWPFTableRow row : rows) {

                // get cells
                List<XWPFTableCell> cells = row.getTableCells();

                // loop through each cell of current row
                for (XWPFTableCell cell : cells) {
                    String sFieldValue = cell.getText();
                    // A substring match on the cell's full text decides where collecting starts.
                    if (sFieldValue.indexOf(strTextStartTable) > -1) {
                        blnStartTable = true;
                    }

                    if (blnStartTable) {
                        List<XWPFParagraph> pl = cell.getParagraphs();

                        for (XWPFParagraph p : pl) {
                            // Paragraphs of one cell are joined with the system line separator, so
                            // a multi-line cell stays one column.
                            strTextTmp = strTextTmp + (strTextTmp != null && !strTextTmp.equals("") ? System.lineSeparator() : "") + p.getText();
                        }

                        // The column separator follows only a non-empty line, so empty leading
                        // cells add no column.
                        strLineTmp = strLineTmp + (strLineTmp != null && !strLineTmp.equals("") ? "||JETL@COLUMN||" + strTextTmp : strTextTmp);
                        strTextTmp = "";
                    }
                }
                // Empty rows get no key, and the numbering carries on across tables.
                if (strLineTmp != null && !strLineTmp.equals("")) {
                    mapLines.put(String.valueOf(recordCount), strLineTmp);
                    recordCount++;
                }

                // Reiniciando variável.
                strLineTmp = "";
            }
            // The start text must appear again in each table.
            blnStartTable = false;
        }
        } finally {
            if (doc != null) {
                doc.close();
            }
            // Closed after the document, so the stream is released on both success and failure.
            fis.close();
        }
        
        // Insertion order of the LinkedHashMap is document order, which simulateLoaderWordFile
        // relies on to find the header by position.
        return mapLines;
    }
}
