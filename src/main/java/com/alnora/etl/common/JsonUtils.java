/*
 * Turns a JSON file into a header and rows of table data. simulateLoaderJsonFile reads its options
 * from a <<JETL:SEP>>-separated config string, parses the file with json-simple (retrying
 * concatenated objects as one array) and picks the records, optionally under ROOTNODE.
 * normalizeJsonData then flattens every record through the recursive normalizeJsonDataStep1 and
 * normalizeJsonDataStep2 into a temporary text file of name=value lines, with nested names joined
 * by "_" and arrays expanded into extra rows. Back in simulateLoaderJsonFile, each line is put
 * into header order, changed by REPLACE_TEXT and INDEX_ORDER, and cut to the requested line
 * window. The column list lives in the instance field arrLstHeader, which both steps append to and
 * which must be complete before normalizeJsonData writes the header line.
 */
package com.alnora.etl.common;

import com.fasterxml.uuid.Generators;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.simple.JSONArray;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;

public class JsonUtils {

    /**
     * Both constructors assign this field again, the second one with the caller's logger, so the
     * initial instance is only used until construction ends.
     */
    Logger logger = new Logger();
    /**
     * Column separator of the flattened temp file. Step1, Step2 and the row rebuild in
     * simulateLoaderJsonFile write the literal "||JETL@COLUMN||" instead of this field, so the
     * value must stay equal to that literal or the splits on it will no longer find the columns.
     */
    String strFieldDelimiter = "||JETL@COLUMN||";
    /**
     * Every flattened column name seen, each once, in first-seen order. Step1 and Step2 append to
     * it and normalizeJsonData writes it as the header line. It belongs to the instance and is
     * only ever appended to, so a second file loaded through the same object keeps the first
     * file's columns in its header.
     */
    ArrayList<String> arrLstHeader = new ArrayList<>();

    public JsonUtils(HashMap<String, String> mapConnection, String strUserName, String strHomeDir) {
        this.logger = new Logger();
    }

    /**
     * All later messages go to the caller's logger; the info line is written to it at once, so a
     * null logger throws a NullPointerException here.
     */
    public JsonUtils(HashMap<String, String> mapConnection, String strUserName, String strHomeDir, Logger logger) {
        this.logger = logger;
        this.logger.info("Logging inicializado.");
    }

    /**
     * Método simulateLoaderJsonFile
     *
     * @param strFullFileName    String
     * @param strLoaderConfig    String
     * @param strHeader          String
     * @param intStartDemoData   int
     * @param intEndDemoData     int
     * @param strFileEncoding    String
     * @return LinkedHashMap<String, Vector<Object>>
     * @throws Exception
     */
    public LinkedHashMap<String, Vector<Object>> simulateLoaderJsonFile(String strFullFileName, String strLoaderConfig, String strHeader,
                                                                        int intStartDemoData, int intEndDemoData, String strFileEncoding) throws Exception {

        // Resultado del proceso
        LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = new LinkedHashMap<String, Vector<Object>>();

        // vctColumns gathers header rows and vctData the data rows. Each is a vector of row
        // vectors whose element 0 is the row number or "#". They are returned under HEADER and
        // DATA, or dropped in favour of a one-element ERROR vector when an Exception escapes.
        Vector<Object> vctColumns, vctData;

        vctColumns = new Vector();
        vctData = new Vector();

        try {

            logger.debug(JiangUtilsV2.messageFormat("13.52", strFullFileName));

            String strRootNode = "";

            // Each option is a NAME=value item in the <<JETL:SEP>>-separated config, and the last
            // matching item wins. split("=") keeps only the text up to a second '=', so
            // ROOTNODE=a=b yields "a". An item with nothing after '=' has no element 1, so it
            // throws and the call returns the ERROR result.
            if (strLoaderConfig.indexOf("ROOTNODE=") >= 0) {
                String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
                for (String strItemParameter : arrFlatFileParameters) {
                    if (strItemParameter.startsWith("ROOTNODE=")) {
                        String tmpRootNode[] = strItemParameter.split("=");
                        strRootNode = tmpRootNode[1];
                    }
                }
            }

            // Read the same way as ROOTNODE; later code tests only for the exact value "S".
            String strTrimField = "N";

            if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
                String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
                for (String strItemParameter : arrFlatFileParameters) {
                    if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
                        String tmpTrimField[] = strItemParameter.split("=");
                        strTrimField = tmpTrimField[1];
                    }
                }
            }

            // Unlike the other options, every REPLACE_TEXT item adds an entry, and split("=", 2)
            // keeps any further '=' inside the search text. The value holds search and replacement
            // joined by |JETL:SEP|<->|JETL:SEP|, so "a|JETL:SEP|<->|JETL:SEP|b" maps a to b. A
            // value without the marker, or with an empty replacement that split drops, maps to "".
            // Three or more parts are ignored. A repeated search text keeps its first position but
            // the last replacement.
            LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap();

            if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
                String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
                for (String strItemParameter : arrFlatFileParameters) {
                    if (strItemParameter.startsWith("REPLACE_TEXT=")) {
                        String tmpReplaceText[] = strItemParameter.split("=", 2)[1].split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|");
                        if (tmpReplaceText.length == 1) {
                            mapReplaceText.put(tmpReplaceText[0], "");
                        } else if (tmpReplaceText.length == 2) {
                            mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
                        }
                    }
                }
            }

            // Only "S" turns this on; it strips NUL characters from each kept line before the line
            // is split.
            String strReplaceNullField = "N";

            if (strLoaderConfig.indexOf("REPLACE_NULL_VALUE=") >= 0) {
                String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
                for (String strItemParameter : arrFlatFileParameters) {
                    if (strItemParameter.startsWith("REPLACE_NULL_VALUE=")) {
                        String tmpTrimField[] = strItemParameter.split("=");
                        strReplaceNullField = tmpTrimField[1];
                    }
                }
            }

            // Added to 0 below only when StringUtils.isNumeric accepts it, so values such as "-1"
            // or "2a" leave the header-row line at index 0.
            String strSkipAdditionalRows = "0";

            if (strLoaderConfig.indexOf("SKIP_ROWS=") >= 0) {
                String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
                for (String strItemParameter : arrFlatFileParameters) {
                    if (strItemParameter.startsWith("SKIP_ROWS=")) {
                        String tmpTrimField[] = strItemParameter.split("=");
                        strSkipAdditionalRows = tmpTrimField[1];
                    }
                }
            }

            String strIndexOrder = "";

            // INDEX_ORDER is a comma list that picks and orders the output columns. A number is a
            // position in the row, where 0 is the row number. The <<...>> tokens add the file
            // name, dates, row number, GUID or file date, and any other text is copied as a
            // constant. A "*" is replaced once by "1,2,...,n", n being the column count of the first
            // row that reaches it, and the expanded list is reused for every later row.
            if (strLoaderConfig.indexOf("INDEX_ORDER=") >= 0) {
                String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
                for (String strItemParameter : arrFlatFileParameters) {
                    if (strItemParameter.startsWith("INDEX_ORDER=")) {
                        String tmpTrimField[] = strItemParameter.split("=");
                        strIndexOrder = tmpTrimField[1];
                    }
                }
            }

            // Integer.valueOf throws on a non-numeric value, which ends in the ERROR result. Zero
            // or less keeps every array element; a positive n keeps indexes 0 to n, that is n + 1
            // elements, in the loops of normalizeJsonDataStep1.
            int intMaxNestedArrayElements = 0;

            if (strLoaderConfig.indexOf("MAX_NESTED_ARRAYS=") >= 0) {
                String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
                for (String strItemParameter : arrFlatFileParameters) {
                    if (strItemParameter.startsWith("MAX_NESTED_ARRAYS=")) {
                        String tmpTrimField[] = strItemParameter.split("=");
                        intMaxNestedArrayElements = Integer.valueOf(tmpTrimField[1]);
                    }
                }
            }

            /* Cargar Archivo */

            File fileArrItem = new File(strFullFileName);

            // Only the last path segment; it fills the <<FILENAME>> columns.
            String strFileName = fileArrItem.getName();

            // The flattened rows go to one path that is the same on every call: normalizeJsonData
            // truncates and fills it, and this method deletes it after reading. Loads that share a
            // home directory must therefore run one at a time.
            String strFilenameJsonFlattenTmp = launcherJETL.getHomeDir() + "/tmp/json_loader_to_csv.jetl_tmp";
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(strFullFileName), strFileEncoding));

            Object jsonObj = null;

            JSONParser jsonParser = new JSONParser();

            // Objects are parsed into LinkedHashMap so keys keep their file order, which in turn
            // fixes column order. The casts and instanceof LinkedHashMap tests below need this,
            // because json-simple's own JSONObject is a plain HashMap. Returning null for arrays
            // makes json-simple create its default JSONArray.
            ContainerFactory orderedKeyFactory = new ContainerFactory() {
                public List creatArrayContainer() {
                    return null;
                }

                public Map createObjectContainer() {
                    return new LinkedHashMap();
                }
            };

            try {

                // The file must hold a single JSON value, array or object; objects written one
                // after another fail here and are retried below.
                jsonObj = jsonParser.parse(br, orderedKeyFactory);

            } catch (Exception ex) {

                // Objects separated by commas without brackets, such as {...},{...}, stop the
                // parser at the first comma, so the whole file is wrapped in [ ] and parsed again.
                // The bytes are decoded here with the platform default charset, not
                // strFileEncoding. If the retry fails, the first exception is rethrown.
                if ((ex.toString().indexOf("Unexpected token COMMA(,)") > -1)) {

                    try {

                        logger.warn("Failed to parse file: " + ex.toString());
                        logger.warn("Trying to parse as Array...");

                        String strFileContent = "[" + new String(
                                Files.readAllBytes(Paths.get(strFullFileName))
                        ) + "]";
                        jsonObj = jsonParser.parse(strFileContent, orderedKeyFactory);

                    } catch (Exception | OutOfMemoryError | NoClassDefFoundError ex2) {
                        throw ex;
                    }

                } else if (ex.toString().indexOf("Unexpected token LEFT BRACE({)") > -1) {

                    // Objects one after another with no comma, such as one object per line, stop
                    // the parser at the second brace. Each line is joined to the previous one with
                    // a comma and the result is wrapped in [ ], so {"a":1} and {"a":2} on two
                    // lines become [{"a":1},<newline>{"a":2}]. This parses only when every object
                    // sits on a single line; a blank line after the first or an object spread over
                    // lines adds stray commas, and the retry's own exception is thrown. FileReader
                    // also uses the default charset.
                    try {

                        String strFileContent = "";
                        String line;
                        try (BufferedReader br2 = new BufferedReader(new FileReader(strFullFileName))) {
                            while ((line = br2.readLine()) != null) {
                                strFileContent += (strFileContent.equals("") ? "" : "," + System.lineSeparator()) + line;
                            }
                        }

                        strFileContent = "[" + strFileContent + "]";

                        jsonObj = jsonParser.parse(strFileContent, orderedKeyFactory);

                    } catch (Exception | OutOfMemoryError | NoClassDefFoundError ex2) {
                        throw ex2;
                    }

                } else {
                    throw ex;
                }

            }

            // After the choice below exactly one of these is set: the array when the file is an
            // array or ROOTNODE names an array, otherwise the object.
            JSONArray jsonArray = null;
            LinkedHashMap jsonObject = null;

            // True when the root was an object. This tells normalizeJsonData that ROOTNODE has
            // already been applied and must not be looked up again inside each record.
            boolean blnFiltered = false;

            if (jsonObj instanceof JSONArray) {
                /* Está formteado directamente como array. (Ejemplo:[{},{},{}])*/
                jsonArray = (JSONArray) jsonObj;
            } else {

                /* Se debe evaluar el root node. */
                LinkedHashMap jsonObjectRoot = (LinkedHashMap) jsonObj;

                // ROOTNODE picks the part of a root object to load. An array there becomes the
                // list of records, and an object there is one record. Anything else (no ROOTNODE,
                // a missing key or a scalar) makes the whole root object one record.
                if (jsonObjectRoot.get(strRootNode) instanceof JSONArray) {
                    jsonArray = (JSONArray) jsonObjectRoot.get(strRootNode);
                } else if (!strRootNode.equals("") && jsonObjectRoot.get(strRootNode) instanceof LinkedHashMap) {
                    jsonObject = (LinkedHashMap) jsonObjectRoot.get(strRootNode);
                } else {
                    // No hay root node. (Ejemplo:{fields:{},data:[{}]})
                    jsonObject = jsonObjectRoot;
                }

                blnFiltered = true;

            }

            if (!(jsonObject == null && jsonArray == null)) {

                boolean blnJsonArrayFake = false;

                // normalizeJsonData loops over an array, so a lone object gets a one-element array
                // that only drives a single pass. blnJsonArrayFake tells it to flatten jsonObject
                // and ignore the element.
                if (jsonArray == null) {
                    blnJsonArrayFake = true;

                    JSONParser jsonParserFake = new JSONParser();
                    jsonArray = (JSONArray) jsonParserFake.parse("[{\"fake\": 1}]");
                }

                this.normalizeJsonData(
                        strRootNode
                        , jsonObject
                        , jsonArray
                        , blnJsonArrayFake
                        , strFilenameJsonFlattenTmp
                        , strFileEncoding
                        , intMaxNestedArrayElements
                        , blnFiltered
                );

            }

            String strSkipRows = "0";

            if (StringUtils.isNumeric(strSkipAdditionalRows)) {
                strSkipRows = String.valueOf(Integer.valueOf(strSkipRows) + Integer.valueOf(strSkipAdditionalRows));
            }

            // tmpTotalRecords counts every line read, header line included. tmpRowNum counts only
            // the kept lines and becomes element 0 of each row, so the first kept line gets 0.
            int tmpTotalRecords = 0;
            int tmpRowNum = 0;

            Vector<Object> row;

            String fileLine = "", fileHeader = "";
            String strEnclosedCharacter = "";
            String strSkipInvalidLine = "";
            String strSkipFooter = "N";
            String strColumnLineOrderedTmp = "";

            ArrayList<String> vctInvalidData = new ArrayList();

            String[] arrColumnsTmp, rowHeaderTmp = {}, arrFileLineOrdered = {}, arrFileLineColumnsOld = {};

            SimpleDateFormat sdfCurrentDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfCurrentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The clock is read once, so <<CURRENT_DATE>> and <<CURRENT_DATETIME>> give the same
            // value on every row of one load.
            long longCurrentTime = System.currentTimeMillis();

            try {

                br = new BufferedReader(
                        new InputStreamReader(new FileInputStream(strFilenameJsonFlattenTmp), strFileEncoding));

                while ((fileLine = br.readLine()) != null) {

                    if (tmpTotalRecords != 0) {

                        arrColumnsTmp = fileLine.split(
                                (strFieldDelimiter.equals("\\t") ? strFieldDelimiter : java.util.regex.Pattern.quote(strFieldDelimiter))
                                , -1);
                        fileLine = "";
                        rowHeaderTmp = fileHeader.split(
                                (strFieldDelimiter.equals("\\t") ? strFieldDelimiter : java.util.regex.Pattern.quote(strFieldDelimiter))
                                , -1);
                        arrFileLineOrdered = new String[rowHeaderTmp.length];

                        // Each pair is split at its first '='. The name is looked up in the header
                        // and the value stored at that index, and columns the row lacks stay null
                        // and become "". Example: header a|b|c and line c=3|a=1 give
                        // "1||JETL@COLUMN||||JETL@COLUMN||3". When a name occurs twice, the later
                        // pair overwrites the earlier one. Every pair needs an '='; without one,
                        // substring(0, -1) throws and the load returns ERROR.
                        for (int countColumnTmp = 0; countColumnTmp < arrColumnsTmp.length; countColumnTmp++) {

                            strColumnLineOrderedTmp = arrColumnsTmp[countColumnTmp].substring(
                                    0, arrColumnsTmp[countColumnTmp].indexOf("="));

                            for (int countColumnOrderTmp = 0; countColumnOrderTmp < rowHeaderTmp.length; countColumnOrderTmp++) {

                                if (strColumnLineOrderedTmp.equals(String.valueOf(rowHeaderTmp[countColumnOrderTmp]))) {
                                    arrFileLineOrdered[countColumnOrderTmp] = arrColumnsTmp[countColumnTmp].substring(arrColumnsTmp[countColumnTmp].indexOf("=") + 1);
                                    break;
                                }

                            }

                        }

                        for (String strFileLineOrderedTmp : arrFileLineOrdered) {
                            fileLine += (fileLine.equals("") ? (strFileLineOrderedTmp == null ? "" : strFileLineOrderedTmp) : "||JETL@COLUMN||" + (strFileLineOrderedTmp == null ? "" : strFileLineOrderedTmp));
                        }

                    } else {
                        fileHeader = fileLine;
                    }

                    if (tmpTotalRecords > intEndDemoData) {
                        break;
                    }

                    if (tmpTotalRecords == Integer.valueOf(strSkipRows) || (tmpTotalRecords >= intStartDemoData && tmpTotalRecords <= intEndDemoData)) {

                        if (strReplaceNullField.equals("S")) {
                            fileLine = fileLine.replaceAll("\0", "");
                        }

                        row = new Vector();

                        row.addElement(tmpRowNum);

                        // An empty line, or one ending in "rows affected)", keeps only its row
                        // number and no columns.
                        if (!fileLine.equals("") && !fileLine.endsWith("rows affected)")) {

                            // Replacements run in config order over the whole rebuilt line,
                            // delimiters included, so a search text can match across two columns
                            // or change how many columns the split finds.
                            for (String strKey : mapReplaceText.keySet()) {
                                fileLine = fileLine.replace(strKey, mapReplaceText.get(strKey));
                            }

                            arrColumnsTmp = fileLine.split(
                                    (strFieldDelimiter.equals("\\t") ? strFieldDelimiter : java.util.regex.Pattern.quote(strFieldDelimiter))
                                    , -1);

                            String strPrevious = "";

                            fileLine = "";

                            for (int intColumns = 0; intColumns < arrColumnsTmp.length; intColumns++) {

                                String strLineTmp = "";

                                if (strPrevious.equals("")
                                        && !strEnclosedCharacter.equals("")
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) > -1
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1) == -1) {
                                    strPrevious = (strTrimField != null && strTrimField.equals("S")) ? arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length()).trim() : arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length());

                                    strPrevious = (strPrevious.equals("") ? "__BLANK__" : strPrevious);

                                } else if (!strPrevious.equals("")
                                        && !strEnclosedCharacter.equals("")
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) > -1) {
                                    strLineTmp = (strPrevious.equals("__BLANK__") ? strPrevious.replace("__BLANK__", "") : strPrevious) + ((strTrimField != null && strTrimField.equals("S")) ? arrColumnsTmp[intColumns].substring(0, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter)).trim() : arrColumnsTmp[intColumns].substring(0, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter)));

                                    strPrevious = "";

                                } else if (!strEnclosedCharacter.equals("")
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) > -1
                                        && arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1) > -1) {
                                    strLineTmp = ((strTrimField != null && strTrimField.equals("S")) ? arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length(), arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1)).trim() : arrColumnsTmp[intColumns].substring(arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + strEnclosedCharacter.length(), arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter, arrColumnsTmp[intColumns].indexOf(strEnclosedCharacter) + 1)));
                                } else {
                                    strLineTmp = arrColumnsTmp[intColumns];
                                }

                                // An empty column is held as __BLANK__ so the fileLine.equals("")
                                // test, which decides whether to add __FIELD_DELIMITER__, does not
                                // take it for the start of the line. The marker is removed before
                                // the split. Example: columns "" and "b" build
                                // "__BLANK____FIELD_DELIMITER__b", then "__FIELD_DELIMITER__b",
                                // which splits back into "" and "b".
                                if (strPrevious.equals("") && strLineTmp.equals("")) {
                                    strLineTmp = "__BLANK__";
                                }

                                if (strPrevious.equals("")) {

                                    if (fileLine.equals("")) {
                                        fileLine += strLineTmp;
                                    } else {
                                        fileLine += "__FIELD_DELIMITER__" + strLineTmp;
                                    }

                                } else {
                                    fileLine = strEnclosedCharacter + fileLine + strEnclosedCharacter
                                            + strFieldDelimiter
                                            + strEnclosedCharacter + strPrevious;
                                }

                            }

                            if (!strPrevious.equals("")) {
                                continue;
                            }

                            fileLine = fileLine.replace("__BLANK__", "");

                            String[] arrFileLineColumns = fileLine.split("__FIELD_DELIMITER__", -1);

                            if (arrFileLineColumnsOld.length > arrFileLineColumns.length && strSkipInvalidLine.equals("S")) {
                                vctInvalidData.add(fileLine);
                                continue;
                            }

                            // The first line that reaches this point, normally the header row,
                            // fixes the column count. Later rows are padded with "" or cut to that
                            // many values, and the <<JETL:NEW_LINE>> markers written by
                            // normalizeJsonData become real line breaks again.
                            if (arrFileLineColumnsOld.length == 0) {
                                arrFileLineColumnsOld = arrFileLineColumns;
                            }

                            for (int intColumns = 0; intColumns < arrFileLineColumnsOld.length; intColumns++) {
                                row.addElement(intColumns < arrFileLineColumns.length ? arrFileLineColumns[intColumns].replaceAll("<<JETL:NEW_LINE>>", System.lineSeparator()) : "");
                            }

                        }

                        // The header-row line. With strHeader "S" its own values become the
                        // header. Otherwise generic names CAMPO_1, CAMPO_2 and so on are made,
                        // with "#" over the row-number column, and the line itself is kept as the
                        // first data row.
                        if (tmpTotalRecords == Integer.valueOf(strSkipRows)) {

                            Vector<Object> rowHeader;

                            if (!strHeader.equals("S")) {

                                rowHeader = new Vector();

                                for (int columns = 0; columns < row.size(); columns++) {
                                    rowHeader.addElement("CAMPO_" + columns);
                                }

                                rowHeader.set(0, "#");

                                // For the generated header, a number picks a CAMPO_ name and each
                                // <<...>> token gets a fixed column name such as FILENAME or
                                // JETL_ROW_NUMBER. An index past the last column throws and the
                                // load returns ERROR. NumberUtils.isNumber also accepts forms like
                                // 1.5 that parseInt rejects, and those end the same way.
                                if (!strIndexOrder.equals("")) {

                                    // Example: with three columns after the row number, row.size()
                                    // is 4, so "*,<<FILENAME>>" becomes "1,2,3,<<FILENAME>>". The
                                    // replaced list stays in strIndexOrder for every later line.
                                    if (strIndexOrder.indexOf("*") > -1) {

                                        String strIndexOrderTmp = "";

                                        for (int headerColumnCount = 0; headerColumnCount < row.size() - 1; headerColumnCount++) {
                                            strIndexOrderTmp += (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                        }

                                        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);

                                    }

                                    String[] arrIndexOrder = strIndexOrder.split(",");

                                    Vector<Object> rowTmp = new Vector();

                                    rowTmp.add(rowHeader.get(0));

                                    for (String strItem : arrIndexOrder) {

                                        if (NumberUtils.isNumber(strItem)) {
                                            rowTmp.add(rowHeader.get(Integer.parseInt(strItem)));
                                        } else if (strItem.equals("<<FILENAME>>")) {
                                            rowTmp.add("FILENAME");
                                        } else if (strItem.equals("<<FILE_HEADER>>")) {
                                            rowTmp.add("FILE_HEADER");
                                        } else if (strItem.equals("<<FILE_FOOTER>>")) {
                                            rowTmp.add("FILE_FOOTER");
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
                                            rowTmp.add(strItem.replaceAll("<<JETL:NEW_LINE>>", System.lineSeparator()));
                                        }

                                    }

                                    vctColumns.addElement(rowTmp);

                                } else {
                                    vctColumns.addElement(rowHeader);
                                }

                                // The same list now maps this line as data: numbers pick the row's
                                // own values, and tokens are filled with values for this row.
                                if (!strIndexOrder.equals("")) {

                                    if (strIndexOrder.indexOf("*") > -1) {

                                        String strIndexOrderTmp = "";

                                        for (int headerColumnCount = 0; headerColumnCount < row.size(); headerColumnCount++) {
                                            strIndexOrderTmp += (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                        }

                                        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);

                                    }

                                    String[] arrIndexOrder = strIndexOrder.split(",");

                                    Vector<Object> rowTmp = new Vector();

                                    // Element 0 stays the row number in front of the chosen
                                    // columns, so an item 0 repeats it.
                                    rowTmp.add(row.get(0));

                                    for (String strItem : arrIndexOrder) {

                                        if (NumberUtils.isNumber(strItem)) {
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
                                            // A 1-based position among the rows already in
                                            // vctData, so it counts kept data rows only and
                                            // ignores the header and any skipped lines.
                                            rowTmp.add(String.valueOf(vctData.size() + 1));
                                        } else if (strItem.equals("<<GUID>>")) {
                                            // A new time-based UUID for every row, from the Java
                                            // UUID Generator library.
                                            rowTmp.add(String.valueOf(com.fasterxml.uuid.Generators.timeBasedGenerator().generate()));
                                        } else if (strItem.equals("<<FILE_MODIFIED_DATE>>")) {
                                            // The input file's last-modified time, in the same
                                            // yyyy-MM-dd HH:mm:ss form as <<CURRENT_DATETIME>>.
                                            rowTmp.add(sdfCurrentDateTime.format(fileArrItem.lastModified()));
                                        } else if (strItem.equals("[NULL]")) {
                                            rowTmp.add("[NULL]");
                                        } else {
                                            rowTmp.add(strItem.replaceAll("<<JETL:NEW_LINE>>", System.lineSeparator()));
                                        }

                                    }

                                    vctData.addElement(rowTmp);

                                } else {
                                    vctData.addElement(row);
                                }

                            } else {

                                row.set(0, "#");

                                if (!strIndexOrder.equals("")) {

                                    if (strIndexOrder.indexOf("*") > -1) {

                                        String strIndexOrderTmp = "";

                                        for (int headerColumnCount = 0; headerColumnCount < row.size() - 1; headerColumnCount++) {
                                            strIndexOrderTmp += (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                        }

                                        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);

                                    }

                                    // Unlike the other branches, the -1 limit keeps trailing empty
                                    // items, so "1,2," yields a third header column holding "".
                                    String[] arrIndexOrder = strIndexOrder.split(",", -1);

                                    Vector<Object> rowTmp = new Vector();

                                    rowTmp.add(row.get(0));

                                    for (String strItem : arrIndexOrder) {

                                        // An index past the end of this row clears what was built
                                        // and stops, so the header becomes an empty vector instead
                                        // of ending the load. Data rows have no such catch and end
                                        // in ERROR.
                                        try {

                                            if (NumberUtils.isNumber(strItem)) {
                                                rowTmp.add(row.get(Integer.parseInt(strItem)));
                                            } else if (strItem.equals("<<FILENAME>>")) {
                                                rowTmp.add("FILENAME");
                                            } else if (strItem.equals("<<FILE_HEADER>>")) {
                                                rowTmp.add("FILE_HEADER");
                                            } else if (strItem.equals("<<FILE_FOOTER>>")) {
                                                rowTmp.add("FILE_FOOTER");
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
                                                rowTmp.add(strItem.replaceAll("<<JETL:NEW_LINE>>", System.lineSeparator()));
                                            }

                                        } catch (java.lang.StringIndexOutOfBoundsException | java.lang.ArrayIndexOutOfBoundsException ex) {
                                            rowTmp.clear();
                                            break;
                                        }

                                    }

                                    vctColumns.addElement(rowTmp);

                                } else {
                                    vctColumns.addElement(row);
                                }

                            }

                        } else if (strSkipFooter.equals("N")) {

                            // Every other kept line is a data row. It is mapped through
                            // INDEX_ORDER the same way as the data copy of the header row above.
                            if (!strIndexOrder.equals("")) {

                                if (strIndexOrder.indexOf("*") > -1) {

                                    String strIndexOrderTmp = "";

                                    for (int headerColumnCount = 0; headerColumnCount < row.size() - 1; headerColumnCount++) {
                                        strIndexOrderTmp += (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
                                    }

                                    strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);

                                }

                                String[] arrIndexOrder = strIndexOrder.split(",");

                                Vector<Object> rowTmp = new Vector();

                                rowTmp.add(row.get(0));

                                for (String strItem : arrIndexOrder) {

                                    if (NumberUtils.isNumber(strItem)) {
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
                                        rowTmp.add(String.valueOf(vctData.size() + 1));
                                    } else if (strItem.equals("<<GUID>>")) {
                                        rowTmp.add(String.valueOf(com.fasterxml.uuid.Generators.timeBasedGenerator().generate()));
                                    } else if (strItem.equals("<<FILE_MODIFIED_DATE>>")) {
                                        rowTmp.add(sdfCurrentDateTime.format(fileArrItem.lastModified()));
                                    } else if (strItem.equals("[NULL]")) {
                                        rowTmp.add("[NULL]");
                                    } else {
                                        rowTmp.add(strItem.replaceAll("<<JETL:NEW_LINE>>", System.lineSeparator()));
                                    }

                                }

                                vctData.addElement(rowTmp);

                            } else if (row.size() > 0) {
                                vctData.addElement(row);
                            }

                        }

                        // tmpRowNum advances only for kept lines, while tmpTotalRecords below
                        // advances for every line read.
                        tmpRowNum++;

                    }

                    tmpTotalRecords++;
                }

                br.close();

                try {
                    // deleteQuietly reports failure through its return value, not an exception,
                    // and that value is ignored, so a leftover temp file does not stop the load.
                    FileUtils.deleteQuietly(new File(strFilenameJsonFlattenTmp));
                } catch (Exception ex) {
                }

            } catch (Exception | OutOfMemoryError | NoClassDefFoundError ex) {

                // Logs how many lines were read, removes the temp file and rethrows. An Exception
                // reaches the outer catch and becomes the ERROR result. OutOfMemoryError and
                // NoClassDefFoundError are not Exceptions, so they leave the method.
                logger.error(JiangUtilsV2.messageFormat("13.53", String.valueOf(tmpTotalRecords)));
                logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));

                try {
                    FileUtils.deleteQuietly(new File(strFilenameJsonFlattenTmp));
                } catch (Exception ex2) {
                }

                throw ex;
            }

        } catch (Exception ex) {

            // Every Exception from any step, including bad options and parse errors, ends here.
            // The caller gets a map whose only key is ERROR, holding the exception text, with no
            // HEADER or DATA.
            logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));

            Vector<Object> vctException = new Vector();
            vctException.add(ex.toString());

            mapResultLoaderFile.put("ERROR", vctException);

            return mapResultLoaderFile;

        }

        // On success the map holds HEADER and then DATA, in that insertion order.
        mapResultLoaderFile.put("HEADER", vctColumns);
        mapResultLoaderFile.put("DATA", vctData);

        return mapResultLoaderFile;

    }

    /**
     * Writes the flattened form of the parsed JSON to strFileDest in two passes. The first pass
     * flattens each record with normalizeJsonDataStep1 into one line per produced row, made of
     * name=value pairs joined by ||JETL@COLUMN||. The second pass moves that file to strFileDest +
     * "_2" and copies it back under a header line built from arrLstHeader, which is complete only
     * once every record has been flattened. blnJsonArrayFake, strRootNode and blnFiltered decide
     * which objects count as records.
     */
    public void normalizeJsonData(
            String strRootNode
            , LinkedHashMap jsonObject
            , JSONArray jsonArray
            , boolean blnJsonArrayFake
            , String strFileDest
            , String strEncoding
            , int intMaxNestedArrayElements
            , boolean blnFiltered
    ) throws Exception {

        /* Normalizar datos. */
        Writer out = new OutputStreamWriter(new FileOutputStream(new File(strFileDest), false), strEncoding);
        BufferedWriter bw = new BufferedWriter(out);

        // One map serves every record. Keys "1", "2" and so on hold that record's rows, while "-1"
        // and "-2" hold header strings kept by Step1 and are skipped on output. Step1 fills and
        // returns this same map, so putAll copies the map onto itself, and the LinkedHashMap
        // writes rows in the order Step1 created them.
        LinkedHashMap<String, String> mapJsonRows = new LinkedHashMap();

        for (int s = 0; s < jsonArray.size(); s++) {

            if (!blnJsonArrayFake) {
                // Each element of a real array must be an object; a scalar element throws
                // ClassCastException and the load returns ERROR.
                jsonObject = (LinkedHashMap) jsonArray.get(s);
            }

            // A record is flattened whole when the source is a lone object, when no ROOTNODE is
            // set, or when the root was an object and ROOTNODE was already applied. Only a
            // top-level array with ROOTNODE set takes the else path, where ROOTNODE is looked up
            // inside each element.
            if (blnJsonArrayFake || strRootNode.equals("") || blnFiltered) {

                mapJsonRows.clear();
                mapJsonRows.putAll(this.normalizeJsonDataStep1(jsonObject, mapJsonRows, "", 0, 0, "", 0, intMaxNestedArrayElements));

                for (String strKeyRow : mapJsonRows.keySet()) {

                    if (strKeyRow.equals("-1") || strKeyRow.equals("-2")) {
                        continue;
                    }

                    // Step1 has already turned \r\n and \n inside values into spaces, so this
                    // mostly catches a lone \r or line breaks in key names. The marker keeps each
                    // row on one line, and simulateLoaderJsonFile turns it back into a line break.
                    bw.write(mapJsonRows.get(strKeyRow).replaceAll("\\r\\n|\\n|\\r", "<<JETL:NEW_LINE>>"));
                    bw.newLine();
                }

            } else {

                // Inside each element, an array under ROOTNODE gives one record per item and an
                // object gives one record. Column names get ROOTNODE and "_" in front, so
                // ROOTNODE=items and key id give items_id. An element where ROOTNODE is missing or
                // holds a scalar adds no row.
                if (jsonObject.get(strRootNode) instanceof JSONArray) {

                    JSONArray jsonArray2 = (JSONArray) jsonObject.get(strRootNode);

                    for (int s2 = 0; s2 < jsonArray2.size(); s2++) {

                        jsonObject = (LinkedHashMap) jsonArray2.get(s2);

                        mapJsonRows.clear();
                        mapJsonRows.putAll(this.normalizeJsonDataStep1(jsonObject, mapJsonRows, "", 0, 0, strRootNode, 0, intMaxNestedArrayElements));

                        for (String strKeyRow : mapJsonRows.keySet()) {

                            if (strKeyRow.equals("-1") || strKeyRow.equals("-2")) {
                                continue;
                            }

                            bw.write(mapJsonRows.get(strKeyRow).replaceAll("\\r\\n|\\n|\\r", "<<JETL:NEW_LINE>>"));
                            bw.newLine();
                        }

                    }

                } else if (!strRootNode.equals("") && jsonObject.get(strRootNode) instanceof LinkedHashMap) {

                    jsonObject = (LinkedHashMap) jsonObject.get(strRootNode);

                    mapJsonRows.clear();
                    mapJsonRows.putAll(this.normalizeJsonDataStep1(jsonObject, mapJsonRows, "", 0, 0, strRootNode, 0, intMaxNestedArrayElements));

                    for (String strKeyRow : mapJsonRows.keySet()) {

                        if (strKeyRow.equals("-1") || strKeyRow.equals("-2")) {
                            continue;
                        }

                        bw.write(mapJsonRows.get(strKeyRow).replaceAll("\\r\\n|\\n|\\r", "<<JETL:NEW_LINE>>"));
                        bw.newLine();
                    }

                } else if (!strRootNode.equals("")) {

                }

            }

        }

        bw.close();
        out.close();

        // The first file is closed so all buffered rows are on disk before the move. A leftover _2
        // file is removed first, because FileUtils.moveFile fails when the destination exists.
        FileUtils.deleteQuietly(new File(strFileDest + "_2"));

        FileUtils.moveFile(new File(strFileDest), new File(strFileDest + "_2"));

        out = new OutputStreamWriter(new FileOutputStream(new File(strFileDest), false), strEncoding);
        bw = new BufferedWriter(out);

        String line = "";

        int countRecord = 0;

        BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(strFileDest + "_2"), strEncoding));

        // Rewrites the flattened rows, prefixed by the consolidated header line
        while ((line = reader.readLine()) != null) {

            // The header is written just before the first row, so a file with no rows stays empty
            // and has no header. It joins arrLstHeader with strFieldDelimiter in first-seen order,
            // for example id||JETL@COLUMN||tags.
            if (countRecord == 0) {

                String strJSONHeader = "";

                for (String strKey : arrLstHeader) {
                    strJSONHeader += (strJSONHeader.equals("") ? "" : strFieldDelimiter) + strKey;
                }

                bw.write(strJSONHeader);
                bw.newLine();

                countRecord++;
            }

            bw.write(line);
            bw.newLine();

            countRecord++;

        }

        reader.close();
        reader = null;

        // The intermediate copy is deleted before the final writer is closed; only strFileDest
        // remains for simulateLoaderJsonFile to read.
        FileUtils.deleteQuietly(new File(strFileDest + "_2"));

        bw.close();
        out.close();

    }

    /**
     * Flattens one JSON object into rows of name=value pairs in mapJsonData and returns that same
     * map. Row keys are "1", "2" and so on, and jsonCountRows is the highest of them so far; "-1"
     * holds the running header and "-2" the longest one seen. Names join the key path with "_". An
     * array repeats the row: each element after the first copies the rows as they were before the
     * array and writes into the copies only, so {"id":1,"tags":["x","y"]} gives id=1|tags=x and
     * id=1|tags=y. minAddCountRows is the lowest row this call may write to.
     */
    public HashMap<String, String> normalizeJsonDataStep1(
            LinkedHashMap jsonObject
            , HashMap<String, String> mapJsonData
            , String strJsonHeader
            , int jsonCountRows
            , int depth
            , String strPrefix
            , int minAddCountRows
            , int intMaxNestedArrayElements) {

        // Set after a recursive call, which has already recorded its own column names. It makes
        // this call take its header from "-1" instead of adding the key.
        boolean blnSkipAddHeader = false;

        // Lowest row key this call writes to: the smaller of the caller's limit and the current
        // row count. normalizeJsonData passes 0 for both, so at depth 0 every row of the record
        // qualifies.
        int jsonCountRowsStart = minAddCountRows < jsonCountRows ? minAddCountRows : jsonCountRows;

        // At depth 0 a new record starts with one empty row, key "1", because normalizeJsonData
        // clears the map before each record.
        if (depth == 0) {
            jsonCountRows++;

            mapJsonData.put(String.valueOf(jsonCountRows), "");

            strJsonHeader = "";

        }

        String strPrefixTmp = strPrefix;

        for (Object jsonKey : jsonObject.keySet()) {

            // The prefix is reset for every key, so one key's path does not carry over into the
            // next key's column name.
            strPrefixTmp = strPrefix;

            if (jsonObject.get(jsonKey) != null && jsonObject.get(jsonKey) instanceof LinkedHashMap) {

                // A nested object with a single entry folds both keys into the name: {"a":{"b":5}}
                // gives column a_b with value 5. A deeper object or array under b continues from
                // a_b.
                if (((LinkedHashMap) jsonObject.get(jsonKey)).size() == 1) {

                    LinkedHashMap jsonObjectTmp = (LinkedHashMap) jsonObject.get(jsonKey);

                    for (Object jsonKeySub : jsonObjectTmp.keySet()) {

                        if (strPrefixTmp.equals("")) {
                            strPrefixTmp = jsonKey.toString() + "_" + jsonKeySub.toString();
                        } else {
                            strPrefixTmp += "_" + jsonKey.toString() + "_" + jsonKeySub.toString();
                        }

                        if (jsonObjectTmp.get(jsonKeySub) instanceof LinkedHashMap) {

                            mapJsonData = this.normalizeJsonDataStep1(
                                    (LinkedHashMap) jsonObjectTmp.get(jsonKeySub)
                                    , mapJsonData
                                    , strJsonHeader
                                    , jsonCountRows
                                    , depth + 1
                                    , strPrefixTmp
                                    , minAddCountRows
                                    , intMaxNestedArrayElements
                            );

                            blnSkipAddHeader = true;
                            // After a recursive call the row count is read again from the map,
                            // leaving out the two header keys, because the callee may have added
                            // rows.
                            jsonCountRows = (mapJsonData.size() - (mapJsonData.containsKey("-1") ? 1 : 0) - (mapJsonData.containsKey("-2") ? 1 : 0));
                        } else if (jsonObjectTmp.get(jsonKeySub) != null && jsonObjectTmp.get(jsonKeySub) instanceof JSONArray) {

                            JSONArray jsonObjectArray = (JSONArray) jsonObjectTmp.get(jsonKeySub);

                            // Same row expansion as for a plain array value further down, under
                            // the two-key name built above.
                            HashMap<String, String> mapJsonDataOld = new HashMap<String, String>();
                            mapJsonDataOld.putAll(mapJsonData);
                            mapJsonDataOld.remove("-1"); //Cabeceras
                            mapJsonDataOld.remove("-2"); //Filas de cabeceras

                            int minAddCountRowsTmp = minAddCountRows;

                            // With intMaxNestedArrayElements = 2 the loop stops after index 2, so
                            // three elements are kept; 0 or less keeps every element.
                            for (int s = 0; s < jsonObjectArray.size()
                                    && (intMaxNestedArrayElements <= 0 || s <= intMaxNestedArrayElements); s++) {

                                if (s > 0) {
                                    minAddCountRowsTmp = jsonCountRows + 1;

                                    for (String jsonKeyNew : mapJsonDataOld.keySet()) {

                                        if (Integer.valueOf(jsonKeyNew) >= jsonCountRowsStart) {
                                            jsonCountRows++;
                                            mapJsonData.put(String.valueOf(jsonCountRows), mapJsonDataOld.get(jsonKeyNew));
                                        }

                                    }

                                }

                                if (jsonObjectArray.get(s) != null && jsonObjectArray.get(s) instanceof LinkedHashMap) {

                                    mapJsonData = this.normalizeJsonDataStep1(
                                            (LinkedHashMap) jsonObjectArray.get(s)
                                            , mapJsonData
                                            , strJsonHeader
                                            , jsonCountRows
                                            , depth + 1
                                            , strPrefixTmp
                                            , minAddCountRowsTmp
                                            , intMaxNestedArrayElements
                                    );

                                    blnSkipAddHeader = true;
                                    jsonCountRows = (mapJsonData.size() - (mapJsonData.containsKey("-1") ? 1 : 0) - (mapJsonData.containsKey("-2") ? 1 : 0));

                                } else if (jsonObjectArray.get(s) != null && jsonObjectArray.get(s) instanceof JSONArray) {

                                    mapJsonData = this.normalizeJsonDataStep2(
                                            (JSONArray) jsonObjectArray.get(s)
                                            , mapJsonData
                                            , strJsonHeader
                                            , jsonCountRows
                                            , depth + 1
                                            , strPrefixTmp
                                            , minAddCountRowsTmp
                                            , intMaxNestedArrayElements
                                    );

                                    blnSkipAddHeader = true;
                                    jsonCountRows = (mapJsonData.size() - (mapJsonData.containsKey("-1") ? 1 : 0) - (mapJsonData.containsKey("-2") ? 1 : 0));

                                } else {

                                    for (String jsonRowsKey : mapJsonData.keySet()) {

                                        if (jsonRowsKey.equals("-1")
                                                || jsonRowsKey.equals("-2")
                                                || Integer.valueOf(jsonRowsKey) < jsonCountRowsStart
                                                || Integer.valueOf(jsonRowsKey) < minAddCountRowsTmp) {
                                            continue;
                                        }

                                        if (s == 0) {

                                            // Same writing rule as for a plain array of scalars
                                            // further down.
                                            if (mapJsonData.get(jsonRowsKey).equals("")) {
                                                mapJsonData.put(jsonRowsKey, strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                            } else {
                                                mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                            }

                                        } else if (Integer.valueOf(jsonRowsKey) >= minAddCountRows) {

                                            if (mapJsonData.get(jsonRowsKey).equals("")) {
                                                mapJsonData.put(jsonRowsKey, strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                            } else {
                                                mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                            }

                                        }

                                    }

                                }

                            }

                        } else {

                            // The single entry's value is a scalar here, so it is taken from the
                            // printed form of the one-entry map. For {"a":{"b":5}} that form is
                            // {b=5}, and the text between the first '=' and the closing brace, 5,
                            // is stored under a_b. A null value prints as null, and a key holding
                            // '=' moves the cut.
                            for (String jsonRowsKey : mapJsonData.keySet()) {

                                if (jsonRowsKey.equals("-1")
                                        || jsonRowsKey.equals("-2")
                                        || Integer.valueOf(jsonRowsKey) < jsonCountRowsStart
                                        || Integer.valueOf(jsonRowsKey) < minAddCountRows) {
                                    continue;
                                }

                                // The single-entry map prints as "{key=value}"; keep only the value part
                                if (mapJsonData.get(jsonRowsKey).equals("")) {

                                    if (jsonObject.get(jsonKey).toString().startsWith("{")) {
                                        mapJsonData.put(jsonRowsKey, strPrefixTmp + "=" + (jsonObject.get(jsonKey) == null ? " " : jsonObject.get(jsonKey).toString().substring(jsonObject.get(jsonKey).toString().indexOf("=") + 1, jsonObject.get(jsonKey).toString().length() - 1).replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                    } else {
                                        mapJsonData.put(jsonRowsKey, strPrefixTmp + "=" + (jsonObject.get(jsonKey) == null ? " " : jsonObject.get(jsonKey).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                    }

                                } else if (jsonObject.get(jsonKey).toString().startsWith("{")) {
                                    mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefixTmp + "=" + (jsonObject.get(jsonKey) == null ? " " : jsonObject.get(jsonKey).toString().substring(jsonObject.get(jsonKey).toString().indexOf("=") + 1, jsonObject.get(jsonKey).toString().length() - 1).replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                } else {
                                    mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefixTmp + "=" + (jsonObject.get(jsonKey) == null ? " " : jsonObject.get(jsonKey).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                }

                            }

                        }

                    }

                } else {

                    // Other nested objects, empty ones included, recurse with the key added to the
                    // prefix, so {"a":{"b":1,"c":2}} gives a_b and a_c. An empty object adds no
                    // column.
                    if (strPrefixTmp.equals("")) {
                        strPrefixTmp = jsonKey.toString();
                    } else {
                        strPrefixTmp += "_" + jsonKey.toString();
                    }

                    mapJsonData = this.normalizeJsonDataStep1(
                            (LinkedHashMap) jsonObject.get(jsonKey)
                            , mapJsonData
                            , strJsonHeader
                            , jsonCountRows
                            , depth + 1
                            , strPrefixTmp
                            , minAddCountRows
                            , intMaxNestedArrayElements
                    );

                    blnSkipAddHeader = true;
                    jsonCountRows = (mapJsonData.size() - (mapJsonData.containsKey("-1") ? 1 : 0) - (mapJsonData.containsKey("-2") ? 1 : 0));

                }

            } else if (jsonObject.get(jsonKey) != null && jsonObject.get(jsonKey) instanceof JSONArray) {

                JSONArray jsonObjectArray = (JSONArray) jsonObject.get(jsonKey);

                if (strPrefixTmp.equals("")) {
                    strPrefixTmp = jsonKey.toString();
                } else {
                    strPrefixTmp += "_" + jsonKey.toString();
                }

                // Snapshot of the rows before the array is expanded, without the two header keys.
                // Each element after the first appends copies of these rows, so fields seen before
                // the array are repeated on every copy.
                HashMap<String, String> mapJsonDataOld = new HashMap<String, String>();
                mapJsonDataOld.putAll(mapJsonData);
                mapJsonDataOld.remove("-1"); //Cabeceras
                mapJsonDataOld.remove("-2"); //Filas de cabeceras

                int minAddCountRowsTmp = minAddCountRows;

                for (int s = 0; s < jsonObjectArray.size()
                        && (intMaxNestedArrayElements <= 0 || s <= intMaxNestedArrayElements); s++) {
                    // For each element after the first, snapshot rows at or above
                    // jsonCountRowsStart are appended under new keys, and minAddCountRowsTmp moves
                    // to the first new key so the element writes only into its own copies.
                    // Example: with one row, element 0 writes into row 1, and element 1 copies row
                    // 1 to row 2 and writes into row 2.
                    if (s > 0) {
                        minAddCountRowsTmp = jsonCountRows + 1;

                        for (String jsonKeyNew : mapJsonDataOld.keySet()) {

                            if (Integer.valueOf(jsonKeyNew) >= jsonCountRowsStart) {
                                jsonCountRows++;
                                mapJsonData.put(String.valueOf(jsonCountRows), mapJsonDataOld.get(jsonKeyNew));
                            }

                        }

                    }

                    // Object elements recurse with the lower limit moved to their copies, so their
                    // fields fill only their own rows. An array element is handed to
                    // normalizeJsonDataStep2.
                    if (jsonObjectArray.get(s) != null && jsonObjectArray.get(s) instanceof LinkedHashMap) {

                        mapJsonData = this.normalizeJsonDataStep1(
                                (LinkedHashMap) jsonObjectArray.get(s)
                                , mapJsonData
                                , strJsonHeader
                                , jsonCountRows
                                , depth + 1
                                , strPrefixTmp
                                , minAddCountRowsTmp
                                , intMaxNestedArrayElements
                        );

                        blnSkipAddHeader = true;
                        jsonCountRows = (mapJsonData.size() - (mapJsonData.containsKey("-1") ? 1 : 0) - (mapJsonData.containsKey("-2") ? 1 : 0));

                    } else if (jsonObjectArray.get(s) != null && jsonObjectArray.get(s) instanceof JSONArray) {

                        mapJsonData = this.normalizeJsonDataStep2(
                                (JSONArray) jsonObjectArray.get(s)
                                , mapJsonData
                                , strJsonHeader
                                , jsonCountRows
                                , depth + 1
                                , strPrefixTmp
                                , minAddCountRowsTmp
                                , intMaxNestedArrayElements
                        );

                        blnSkipAddHeader = true;
                        jsonCountRows = (mapJsonData.size() - (mapJsonData.containsKey("-1") ? 1 : 0) - (mapJsonData.containsKey("-2") ? 1 : 0));

                    } else {

                        // Scalar elements: element 0 goes into every row at or above both limits,
                        // and each later element only into the rows just copied for it. A null
                        // element is written as a single space.
                        for (String jsonRowsKey : mapJsonData.keySet()) {

                            if (jsonRowsKey.equals("-1") || jsonRowsKey.equals("-2")) {
                                continue;
                            }

                            if (Integer.valueOf(jsonRowsKey) < jsonCountRowsStart || Integer.valueOf(jsonRowsKey) < minAddCountRowsTmp) {
                                continue;
                            }

                            if (s == 0) {

                                if (mapJsonData.get(jsonRowsKey).equals("")) {
                                    mapJsonData.put(jsonRowsKey, strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                } else {
                                    mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                }

                            } else if (Integer.valueOf(jsonRowsKey) >= minAddCountRows) {

                                if (mapJsonData.get(jsonRowsKey).equals("")) {
                                    mapJsonData.put(jsonRowsKey, strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                } else {
                                    mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefixTmp + "=" + (jsonObjectArray.get(s) == null ? " " : jsonObjectArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                                }

                            }

                        }

                    }

                }

            } else {

                // A scalar or null value is appended as prefix=value to every row at or above both
                // limits, so after an array expansion it reaches every copy. Null becomes a single
                // space, and \r\n and \n become spaces. Example: row "id=1" and key name with
                // value x give "id=1||JETL@COLUMN||name=x".
                if (strPrefixTmp.equals("")) {
                    strPrefixTmp = jsonKey.toString();
                } else {
                    strPrefixTmp += "_" + jsonKey.toString();
                }

                for (String jsonRowsKey : mapJsonData.keySet()) {

                    if (jsonRowsKey.equals("-1") || jsonRowsKey.equals("-2")) {
                        continue;
                    }

                    if (Integer.valueOf(jsonRowsKey) < minAddCountRows) {
                        continue;
                    }

                    if (Integer.valueOf(jsonRowsKey) < jsonCountRowsStart) {
                        continue;
                    }

                    if (mapJsonData.get(jsonRowsKey).equals("")) {
                        mapJsonData.put(jsonRowsKey, strPrefixTmp + "=" + (jsonObject.get(jsonKey) == null ? " " : jsonObject.get(jsonKey).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                    } else {
                        mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefixTmp + "=" + (jsonObject.get(jsonKey) == null ? " " : jsonObject.get(jsonKey).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                    }

                }

            }

            // A key written directly at this level adds its name to the running header, and adds
            // it once to arrLstHeader, which fixes the output column order.
            if (!blnSkipAddHeader) {

                if (jsonObject.get(jsonKey) != null) {

                    if (strJsonHeader.equals("")) {
                        strJsonHeader = strPrefixTmp;
                    } else {
                        strJsonHeader += "||JETL@COLUMN||" + strPrefixTmp;
                    }

                    if (!arrLstHeader.contains(strPrefixTmp)) {
                        arrLstHeader.add(strPrefixTmp);
                    }

                } else {

                    // For a null value, columns in "-2" that start with this name plus "_" (left
                    // by an object under the same key earlier in this record) are added to the
                    // header instead of the bare name. From the second such column on, each row in
                    // range also gets one more empty slot. The bare name is added only when no
                    // such column is found.
                    LinkedList<String> arrHeaderTmp = new LinkedList<String>(Arrays.asList(strJsonHeader.split("\\|\\|JETL@COLUMN\\|\\|")));

                    boolean blnFirstValueNull = true;

                    if (mapJsonData.get("-2") != null && !mapJsonData.get("-2").equals("")) {
                        for (String keyHeader : mapJsonData.get("-2").split("\\|\\|JETL@COLUMN\\|\\|")) {
                            if (keyHeader.startsWith(strPrefixTmp + "_") && !arrHeaderTmp.contains(keyHeader)) {
                                strJsonHeader += "||JETL@COLUMN||" + keyHeader;

                                if (!arrLstHeader.contains(keyHeader)) {
                                    arrLstHeader.add(keyHeader);
                                }

                                //Agregar los vacíos
                                if (!blnFirstValueNull) {
                                    if (jsonKey.toString().equals("QuestionDescriptionOption")) {
                                        System.out.println("QuestionDescriptionOption");
                                    }
                                    for (String jsonRowsKey : mapJsonData.keySet()) {

                                        if (!jsonRowsKey.equals("-1") && !jsonRowsKey.equals("-2") && Integer.valueOf(jsonRowsKey) >= minAddCountRows) {
                                            if (Integer.valueOf(jsonRowsKey) >= jsonCountRowsStart) {

                                                mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||");
                                            }
                                        }

                                    }
                                } else {
                                    blnFirstValueNull = false;
                                }

                            }
                        }
                    }

                    if (blnFirstValueNull) {

                        if (strJsonHeader.equals("")) {
                            strJsonHeader = strPrefixTmp;
                        } else {
                            strJsonHeader += "||JETL@COLUMN||" + strPrefixTmp;
                        }

                        if (!arrLstHeader.contains(strPrefixTmp)) {
                            arrLstHeader.add(strPrefixTmp);
                        }

                    }

                }

                // "-2" keeps the longest header of the record so far, which the null case above
                // searches; "-1" always holds the current one.
                if (mapJsonData.get("-2") == null || strJsonHeader.length() > mapJsonData.get("-2").length()) {
                    mapJsonData.put("-2", strJsonHeader);
                }
                mapJsonData.put("-1", strJsonHeader);

            } else {

                // After a recursion, the header left by the callee becomes this call's running
                // header, and the flag is cleared for the next key.
                strJsonHeader = mapJsonData.get("-1");

                blnSkipAddHeader = false;

            }

        }

        return mapJsonData;

    }

    /**
     * Handles an array directly inside an array, such as {"m":[[1,2],[3]]}. Objects and deeper
     * arrays recurse with the same prefix. Scalars are all appended to the same rows under one
     * name, so no rows are added per element. Because the name repeats, as in
     * m=1||JETL@COLUMN||m=2, the later pair overwrites the earlier when simulateLoaderJsonFile
     * puts values into header order. A null element is written as an empty value here, not a
     * space.
     */
    public HashMap<String, String> normalizeJsonDataStep2(
            JSONArray jsonArray
            , HashMap<String, String> mapJsonData
            , String strJsonHeader
            , int jsonCountRows
            , int depth
            , String strPrefix
            , int minAddCountRows
            , int intMaxNestedArrayElements
    ) {

        for (int s = 0; s < jsonArray.size(); s++) {

            if (jsonArray.get(s) != null && jsonArray.get(s) instanceof LinkedHashMap) {

                mapJsonData = this.normalizeJsonDataStep1(
                        (LinkedHashMap) jsonArray.get(s)
                        , mapJsonData
                        , strJsonHeader
                        , jsonCountRows
                        , depth + 1
                        , strPrefix
                        , minAddCountRows
                        , intMaxNestedArrayElements
                );

            } else if (jsonArray.get(s) != null && jsonArray.get(s) instanceof JSONArray) {

                mapJsonData = this.normalizeJsonDataStep2(
                        (JSONArray) jsonArray.get(s)
                        , mapJsonData
                        , strJsonHeader
                        , jsonCountRows
                        , depth + 1
                        , strPrefix
                        , minAddCountRows
                        , intMaxNestedArrayElements
                );

            } else {

                // The name goes straight into arrLstHeader, because the calling Step1 treats this
                // call as recursion and skips adding the name to its header.
                if (!arrLstHeader.contains(strPrefix)) {
                    arrLstHeader.add(strPrefix);
                }

                for (String jsonRowsKey : mapJsonData.keySet()) {

                    if (jsonRowsKey.equals("-1") || jsonRowsKey.equals("-2") || Integer.valueOf(jsonRowsKey) < minAddCountRows) {
                        continue;
                    }

                    if (mapJsonData.get(jsonRowsKey).equals("")) {
                        mapJsonData.put(jsonRowsKey, strPrefix + "=" + (jsonArray.get(s) == null ? "" : jsonArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                    } else {
                        mapJsonData.put(jsonRowsKey, mapJsonData.get(jsonRowsKey) + "||JETL@COLUMN||" + strPrefix + "=" + (jsonArray.get(s) == null ? "" : jsonArray.get(s).toString().replaceAll("\r\n", " ").replaceAll("\n", " ")));
                    }

                }

            }

        }

        return mapJsonData;

    }

}
