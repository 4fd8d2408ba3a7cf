/*
 * Builds a loader preview from an XML file. It reads the KEY=value options, then parses the file
 * with DOCTYPE declarations refused. Each record element becomes a map of column values, while the
 * union of column names is gathered in first-seen order. It then emits a header row and the
 * requested slice of records, with per-value substitutions applied. Any failure is caught and
 * reported under ERROR, and HEADER and DATA are still returned holding whatever was built before
 * it.
 */
package com.alnora.etl.common;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads an XML file as the XML loader does: every element named by ROOTNODE is one record, its
 * child elements (and, with ATTRIBUTE_NAME_AS_COLUMN_NAME=S, its attributes) are the columns.
 * The preview has the shape of the other loaders' previews: HEADER holds one vector ("#" and
 * the column names), DATA one vector per record of the demo range (its counter and values), and
 * ERROR the exception text when the file cannot be read.
 */
public class JETLXmlUtils {

	Logger logger = new Logger();

	public JETLXmlUtils(HashMap<String, String> mapConnection, String strUserName, String strHomeDir, Logger _logger) {
		// A null logger keeps the default instance created by the field initializer.
		if (_logger != null) logger = _logger;
	}

	/**
	 * strLoaderConfig holds "<<JETL:SEP>>KEY=value" entries (ROOTNODE, TRIM_COLUMNS,
	 * REPLACE_NULL_VALUE, SKIP_ROWS, ATTRIBUTE_NAME_AS_COLUMN_NAME, REPLACE_TEXT). With strHeader
	 * "N" the columns are named CAMPO_0 onward instead of by their element names.
	 */
	public LinkedHashMap<String, Vector<Object>> simulateLoaderXmlFile(String strFullFileName, String strLoaderConfig, String strHeader, Integer intStartDemoData, Integer intEndDemoData, String strFileEncoding) {
		LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = new LinkedHashMap<String, Vector<Object>>();
		Vector<Object> vctColumns = new Vector<Object>();
		Vector<Object> vctData = new Vector<Object>();
		try {
			// Only the value S switches an option on, and any other value leaves it off; an empty
			// ROOTNODE takes the document element's children as records.
			String strRootNode = "", strTrim = "N", strReplaceNull = "N", strAttributes = "N";
			int intSkipRows = 0;
			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();
			for (String strItem : (strLoaderConfig == null ? "" : strLoaderConfig).split("<<JETL:SEP>>")) {
				if (strItem.indexOf("=") < 0) continue;
				String strKey = strItem.substring(0, strItem.indexOf("="));
				// The value runs from the first = onward, so it may itself contain =; entries
				// without = and unknown keys are ignored.
				String strValue = strItem.substring(strItem.indexOf("=") + 1);
				switch (strKey) {
				case "ROOTNODE": strRootNode = strValue; break;
				case "TRIM_COLUMNS": strTrim = strValue; break;
				case "REPLACE_NULL_VALUE": strReplaceNull = strValue; break;
				// A SKIP_ROWS that is not a number throws, leaving an empty header and no data
				// beside ERROR.
				case "SKIP_ROWS": intSkipRows = Integer.parseInt(strValue.trim()); break;
				case "ATTRIBUTE_NAME_AS_COLUMN_NAME": strAttributes = strValue; break;
				case "REPLACE_TEXT": {
					String[] arrReplace = strValue.split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|", -1);
					// A missing or empty replacement part removes the searched text; the -1 limit
					// keeps a trailing empty part, and repeating a search text keeps its last
					// replacement.
					mapReplaceText.put(arrReplace[0], arrReplace.length > 1 ? arrReplace[1] : "");
					break;
				}
				default:
				}
			}
			logger.debug(JiangUtilsV2.messageFormat("13.52", strFullFileName));

			Document document;
			// A null or empty encoding reads as UTF-8, and an unknown encoding name throws before
			// parsing.
			try (Reader reader = new InputStreamReader(new FileInputStream(strFullFileName), strFileEncoding == null || strFileEncoding.equals("") ? "UTF-8" : strFileEncoding)) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Any document carrying a DOCTYPE is rejected by the parser, so such files always
				// end in ERROR.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				document = factory.newDocumentBuilder().parse(new InputSource(reader));
			}
			// Searching by tag name finds matching elements at any depth, in document order.
			NodeList lstRecords = strRootNode.equals("") ? document.getDocumentElement().getChildNodes() : document.getElementsByTagName(strRootNode);

			// Columns in the order they first appear over all records
			ArrayList<String> lstColumns = new ArrayList<String>();
			ArrayList<HashMap<String, String>> lstRows = new ArrayList<HashMap<String, String>>();
			for (int intRecord = 0; intRecord < lstRecords.getLength(); intRecord++) {
				// Whitespace text and comments between records are skipped.
				if (lstRecords.item(intRecord).getNodeType() != Node.ELEMENT_NODE) continue;
				Element element = (Element) lstRecords.item(intRecord);
				HashMap<String, String> mapRow = new HashMap<String, String>();
				if (strAttributes.equals("S")) {
					NamedNodeMap mapAttributes = element.getAttributes();
					for (int intAttribute = 0; intAttribute < mapAttributes.getLength(); intAttribute++) {
						putColumn(lstColumns, mapRow, mapAttributes.item(intAttribute).getNodeName(), mapAttributes.item(intAttribute).getNodeValue());
					}
				}
				NodeList lstChildren = element.getChildNodes();
				boolean blnChildElement = false;
				for (int intChild = 0; intChild < lstChildren.getLength(); intChild++) {
					if (lstChildren.item(intChild).getNodeType() == Node.ELEMENT_NODE) {
						blnChildElement = true;
						// A child element with the same name as an attribute, or a repeated child
						// element, overwrites the earlier value; getTextContent joins all nested
						// text.
						putColumn(lstColumns, mapRow, lstChildren.item(intChild).getNodeName(), lstChildren.item(intChild).getTextContent());
					}
				}
				if (!blnChildElement && mapRow.isEmpty()) {
					// A leaf record such as <price>5</price> becomes one column named price
					// holding 5.
					putColumn(lstColumns, mapRow, element.getNodeName(), element.getTextContent());
				}
				// Every record is kept, even one with no values, so it still counts toward
				// SKIP_ROWS and the demo range.
				lstRows.add(mapRow);
			}

			Vector<Object> rowHeader = new Vector<Object>();
			rowHeader.add("#");
			for (int intColumn = 0; intColumn < lstColumns.size(); intColumn++) {
				rowHeader.add(strHeader != null && strHeader.equals("N") ? "CAMPO_" + intColumn : lstColumns.get(intColumn));
			}
			vctColumns.add(rowHeader);

			int intRowNum = 0;
			for (int intRecord = intSkipRows; intRecord < lstRows.size(); intRecord++) {
				// Numbering restarts at 1 after the skipped records: with SKIP_ROWS 2 and a range
				// of 3 to 4, the records at indexes 4 and 5 are shown with counters 1 and 2. A
				// null range bound throws on unboxing.
				int intRecordNum = intRecord - intSkipRows + 1;
				if (intRecordNum > intEndDemoData) break;
				if (intRecordNum < intStartDemoData) continue;
				Vector<Object> row = new Vector<Object>();
				row.add(++intRowNum);
				for (String strColumn : lstColumns) {
					// A column the record lacks shows as empty text.
					String strValue = lstRows.get(intRecord).getOrDefault(strColumn, "");
					// NUL characters are removed first, then the replacements run in the order
					// given, then trimming.
					if (strReplaceNull.equals("S")) strValue = strValue.replace("\0", "");
					for (String strKey : mapReplaceText.keySet()) strValue = strValue.replace(strKey, mapReplaceText.get(strKey));
					row.add(strTrim.equals("S") ? strValue.trim() : strValue);
				}
				vctData.add(row);
			}
		} catch (Exception ex) {
			logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			Vector<Object> vctException = new Vector<Object>();
			vctException.add(ex.toString());
			mapResultLoaderFile.put("ERROR", vctException);
		}
		// These are put after ERROR, so a failed read orders the keys ERROR, HEADER, DATA.
		mapResultLoaderFile.put("HEADER", vctColumns);
		mapResultLoaderFile.put("DATA", vctData);
		return mapResultLoaderFile;
	}

	private static void putColumn(ArrayList<String> lstColumns, HashMap<String, String> mapRow, String strColumn, String strValue) {
		if (!lstColumns.contains(strColumn)) lstColumns.add(strColumn);
		mapRow.put(strColumn, strValue);
	}
}
