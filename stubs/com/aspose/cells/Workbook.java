/*
 * Stand-in for com.aspose.cells.Workbook (Aspose.Cells for Java, a commercial library served only
 * from its maker's own repository), written from its callers (JETLLoaderUtils and
 * JWizardExcelFile, which convert a workbook to .xlsx before reading it). It does the conversion
 * with Apache POI 3.17: it reads what POI reads (.xls, .xlsx, and .xlsb through POI's binary
 * workbook reader) and saves it as .xlsx (save format 6, SaveFormat.XLSX). What POI cannot read
 * fails with a plain Exception, as does any other save format.
 */
package com.aspose.cells;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Workbook {

	/** Aspose's SaveFormat.XLSX. */
	private static final int XLSX = 6;

	private org.apache.poi.ss.usermodel.Workbook source;

	public Workbook(String fileName) throws Exception {
		if (fileName.toLowerCase().endsWith(".xlsb")) {
			source = readXlsb(fileName);
			return;
		}
		try (InputStream in = new FileInputStream(fileName)) {
			source = WorkbookFactory.create(in);
		} catch (Exception ex) {
			throw new Exception("Cannot read workbook " + fileName + ": " + ex, ex);
		}
	}

	public void save(String fileName, int saveFormat) throws Exception {
		if (saveFormat != XLSX) {
			throw new Exception("Save format not supported: " + saveFormat);
		}
		org.apache.poi.ss.usermodel.Workbook target = source instanceof XSSFWorkbook ? source : copyToXlsx(source);
		try (OutputStream out = new FileOutputStream(fileName)) {
			target.write(out);
		} finally {
			if (target != source) {
				target.close();
			}
		}
	}

	public void dispose() {
		try {
			if (source != null) {
				source.close();
			}
		} catch (Exception ex) {
			// nothing left to release
		}
		source = null;
	}

	/**
	 * Reads a binary workbook (.xlsb) with POI's XSSFB reader into an .xlsx workbook: each sheet's
	 * cells as the values Excel shows (numbers as numbers, the rest as text).
	 */
	private static XSSFWorkbook readXlsb(String fileName) throws Exception {
		XSSFWorkbook to = new XSSFWorkbook();
		try (org.apache.poi.openxml4j.opc.OPCPackage pkg = org.apache.poi.openxml4j.opc.OPCPackage.open(fileName, org.apache.poi.openxml4j.opc.PackageAccess.READ)) {
			org.apache.poi.xssf.eventusermodel.XSSFBReader reader = new org.apache.poi.xssf.eventusermodel.XSSFBReader(pkg);
			org.apache.poi.xssf.binary.XSSFBSharedStringsTable strings = new org.apache.poi.xssf.binary.XSSFBSharedStringsTable(pkg);
			org.apache.poi.xssf.eventusermodel.XSSFBReader.SheetIterator sheets = (org.apache.poi.xssf.eventusermodel.XSSFBReader.SheetIterator) reader.getSheetsData();
			while (sheets.hasNext()) {
				try (InputStream in = sheets.next()) {
					final Sheet sheetTo = to.createSheet(sheets.getSheetName());
					new org.apache.poi.xssf.binary.XSSFBSheetHandler(in, reader.getXSSFBStylesTable(), sheets.getXSSFBSheetComments(), strings,
							new org.apache.poi.xssf.eventusermodel.XSSFSheetXMLHandler.SheetContentsHandler() {
								public void startRow(int rowNum) {
									sheetTo.createRow(rowNum);
								}

								public void endRow(int rowNum) {
								}

								public void cell(String cellReference, String formattedValue, org.apache.poi.xssf.usermodel.XSSFComment comment) {
									org.apache.poi.ss.util.CellReference reference = new org.apache.poi.ss.util.CellReference(cellReference);
									Row rowTo = sheetTo.getRow(reference.getRow()) == null ? sheetTo.createRow(reference.getRow()) : sheetTo.getRow(reference.getRow());
									Cell cellTo = rowTo.createCell(reference.getCol());
									try {
										// Each cell becomes a number when its shown text parses as
										// a double and text otherwise, so formulas, dates,
										// booleans and styles keep only their displayed form here,
										// whereas Aspose carries them into the saved .xlsx.
										cellTo.setCellValue(Double.parseDouble(formattedValue));
									} catch (NumberFormatException ex) {
										cellTo.setCellValue(formattedValue);
									}
								}

								public void headerFooter(String text, boolean isHeader, String tagName) {
								}
							}, new org.apache.poi.ss.usermodel.DataFormatter(), false).parse();
				}
			}
		}
		return to;
	}

	/** Copies every sheet, row and cell (value, formula, number format) into a new .xlsx workbook. */
	private static XSSFWorkbook copyToXlsx(org.apache.poi.ss.usermodel.Workbook from) {
		// Only values, formulas and number formats are copied; fonts, fills, borders, merged cells
		// and column widths are dropped, which Aspose keeps when it saves another format as .xlsx.
		XSSFWorkbook to = new XSSFWorkbook();
		Map<String, CellStyle> mapStyles = new HashMap<String, CellStyle>();
		for (int s = 0; s < from.getNumberOfSheets(); s++) {
			Sheet sheetFrom = from.getSheetAt(s);
			Sheet sheetTo = to.createSheet(sheetFrom.getSheetName());
			for (Row rowFrom : sheetFrom) {
				Row rowTo = sheetTo.createRow(rowFrom.getRowNum());
				for (Cell cellFrom : rowFrom) {
					Cell cellTo = rowTo.createCell(cellFrom.getColumnIndex());
					String strFormat = cellFrom.getCellStyle().getDataFormatString();
					if (strFormat != null && !strFormat.equals("General")) {
						CellStyle style = mapStyles.get(strFormat);
						if (style == null) {
							style = to.createCellStyle();
							style.setDataFormat(to.createDataFormat().getFormat(strFormat));
							mapStyles.put(strFormat, style);
						}
						cellTo.setCellStyle(style);
					}
					CellType type = cellFrom.getCellTypeEnum();
					if (type == CellType.FORMULA) {
						cellTo.setCellFormula(cellFrom.getCellFormula());
						type = cellFrom.getCachedFormulaResultTypeEnum();
					}
					switch (type) {
					case STRING:
						cellTo.setCellValue(cellFrom.getStringCellValue());
						break;
					case NUMERIC:
						cellTo.setCellValue(cellFrom.getNumericCellValue());
						break;
					case BOOLEAN:
						cellTo.setCellValue(cellFrom.getBooleanCellValue());
						break;
					case ERROR:
						cellTo.setCellErrorValue(cellFrom.getErrorCellValue());
						break;
					default:
						break;
					}
				}
			}
		}
		return to;
	}
}
