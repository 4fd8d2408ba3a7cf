/*
 * Previews how a loader configuration would read a text file or an Excel workbook, returning only
 * a window of rows for display. Both public methods take a configuration string of KEY=value items
 * joined by <<JETL:SEP>> and scan it once per key. On success they return a LinkedHashMap with
 * HEADER (column-name vectors, each led by "#") and DATA (one vector per row, led by a counter);
 * on any exception the map holds only ERROR with the exception text. Text files go through a
 * univocity parser chosen by file type and delimiter. Workbooks are read with Apache POI or a
 * streaming reader, and a .xlsb file is first converted to a temporary .xlsx. INDEX_ORDER lets
 * each output column be a 1-based source column, a <<...>> token filled per row, or a literal.
 */
package com.alnora.etl.common;

import com.fasterxml.uuid.Generators;
import com.alnora.etl.client.desktop.common.JiangUtils;
import com.monitorjbl.xlsx.StreamingReader;
import com.univocity.parsers.common.AbstractParser;
import com.univocity.parsers.csv.CsvFormat;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;
import com.univocity.parsers.csv.UnescapedQuoteHandling;
import com.univocity.parsers.fixed.FixedWidthFields;
import com.univocity.parsers.fixed.FixedWidthFormat;
import com.univocity.parsers.fixed.FixedWidthParser;
import com.univocity.parsers.fixed.FixedWidthParserSettings;
import com.univocity.parsers.tsv.TsvParser;
import com.univocity.parsers.tsv.TsvParserSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.OLE2NotOfficeXmlFileException;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The logger is the only field, so each call parses its own configuration and builds its own
 * result map.
 */
public class JETLLoaderUtils {
	
	/**
	 * Used by the no-argument constructor; the other constructor replaces it so messages go to the
	 * caller's logger.
	 */
	Logger logger = new Logger();
	
    public JETLLoaderUtils() {
    	
    }

    public JETLLoaderUtils(Logger _logger) {
    	this.logger = _logger;
    }

    /**
     * Previews a text file: builds a parser from the configuration, reads records until the count
     * passes intEndDemoData, and keeps those whose 1-based count is at least intStartDemoData,
     * laid out per INDEX_ORDER. strHeader other than "N" turns on header extraction. Otherwise the
     * names become FIELD_1 onward, built from the first stored row after reading. DATA rows are
     * vectors of strings led by the record count as text. strFileEncoding names the charset used
     * to decode the file.
     */
    public LinkedHashMap<String, Vector<Object>> simulateLoaderFlatFile(String strFullFileName, String strLoaderConfig, String strHeader, int intStartDemoData, int intEndDemoData, String strFileEncoding) {
	    LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = new LinkedHashMap<String, Vector<Object>>();
	    Vector<Object> vctColumns = new Vector<Object>();
	    Vector<Object> vctData = new Vector<Object>();
		// Any exception, including those rethrown by the inner try, reaches the outer catch, which
		// turns the result into an ERROR-only map.
		try {
	    	logger.debug(JiangUtilsV2.messageFormat("13.51", strFullFileName));
			//por padrao delimitado
	        String strFileType = "DELIMITED";
			// Every option is read the same way: the whole configuration is split on <<JETL:SEP>>,
			// and each item starting with the key overrides the default, so a repeated key keeps
			// its last value. An item such as "FILETYPE=" with nothing after '=' makes
			// split("=")[1] throw ArrayIndexOutOfBoundsException, which ends in ERROR.
			if (strLoaderConfig.indexOf("FILETYPE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FILETYPE=")) {
						String[] tmpFieldDelimiterName = strItemParameter.split("=");
						strFileType = tmpFieldDelimiterName[1];
					}
				}
			}
			
			LinkedHashMap<String, String> mapFixedWidthFields = new LinkedHashMap<String, String>();
			// FIELDS holds the fixed-width layout as one bracketed list. The first and last
			// characters are dropped, then entries separated by || are read as name:start-end. For
			// example, {CODE:1-5||NAME:6-30} maps CODE to "1-5" and NAME to "6-30", trimmed and
			// kept in declared order, and that order later fixes both column order and header
			// names.
			if (strLoaderConfig.indexOf("FIELDS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELDS=")) {
						String strFixedWidthFieldsTmp = strItemParameter.split("=")[1];
						String[] arrFixedWidthFieldsTmp = strFixedWidthFieldsTmp.substring(1, strFixedWidthFieldsTmp.length() - 1).split(Pattern.quote("||"));
						String strFieldName = "";
						String strFieldValue = "";
						for (String strItem: arrFixedWidthFieldsTmp) {
							// An entry without ':' makes split(":")[1] throw
							// ArrayIndexOutOfBoundsException, and the call returns ERROR.
							strFieldName = strItem.split(":")[0];
							strFieldValue = strItem.split(":")[1];
							mapFixedWidthFields.put(strFieldName.trim(), strFieldValue.trim());
						}
					}
				}
			}

			//Atribuir valores padroes aos parametros
			String strFieldDelimiter = ";";
			// The default is ';'. The literal two characters \t (a backslash followed by t) select
			// the TSV parser below instead of CSV.
			if (strLoaderConfig.indexOf("FIELD_DELIMITER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("FIELD_DELIMITER=")) {
						// The limit of 2 keeps everything after the first '=', so a delimiter that
						// contains '=' survives intact.
						String[] tmpFieldDelimiterName = strItemParameter.split("=", 2);
						strFieldDelimiter = tmpFieldDelimiterName[1];
						// The configuration itself is cut on <<JETL:SEP>>, so that text cannot be
						// written as a delimiter directly; the placeholder JETL_DELIMITER is
						// turned back into it here.
						strFieldDelimiter = strFieldDelimiter.replace("JETL_DELIMITER", "<<JETL:SEP>>");
					}
				}
			}
			// Only the first character is used, as both quote and quote escape; an empty value
			// turns quoting off entirely.
			String strEnclosedCharacter = "";
			if (strLoaderConfig.indexOf("ENCLOSED_CHARACTER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("ENCLOSED_CHARACTER=")) {
						String[] tmpEnclosedCharacterName = strItemParameter.split("=");
						strEnclosedCharacter = tmpEnclosedCharacterName[1];
					}
				}
			}
			// Names one of the UnescapedQuoteHandling choices matched in the switch below; it only
			// takes effect when a quote character is set.
			String strUnescapedQuoteHandling = "";
			if (strLoaderConfig.indexOf("UNESCAPED_QUOTED_HANDLING=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("UNESCAPED_QUOTED_HANDLING=")) {
						String[] tmpUnescapedQuoteHandling = strItemParameter.split("=");
						strUnescapedQuoteHandling = tmpUnescapedQuoteHandling[1];
					}
				}
			}
			// Any value other than "N" turns trimming on in the parser, while the Excel method
			// trims only on "S".
			String strTrimField = "N";
			if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strTrimField = tmpTrimField[1];
					}
				}
			}
			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();
			// Each REPLACE_TEXT item adds one pair, written as old|JETL:SEP|<->|JETL:SEP|new, so
			// several items build a list that is applied in order. With no separator, or nothing
			// after it (String.split drops trailing empty parts), the text is replaced with an
			// empty string. A value that splits into three or more parts adds nothing.
			if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_TEXT=")) {
						String[] tmpReplaceText = strItemParameter.split("=", 2)[1].split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|");
						if (tmpReplaceText.length == 1) {
							mapReplaceText.put(tmpReplaceText[0], "");
						} else if (tmpReplaceText.length == 2) {
							mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
						}
					}
				}
			}
			String strReplaceNullField = "N";
			// Any value but "N" makes the parser report missing values as "" instead of null.
			if (strLoaderConfig.indexOf("REPLACE_NULL_VALUE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_NULL_VALUE=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strReplaceNullField = tmpTrimField[1];
					}
				}
			}
			String strReplaceEmptyWithNull = "N";
			// Used only by the CSV parser: any value but "N" sets the value reported for empty
			// quoted fields to "".
			if (strLoaderConfig.indexOf("REPLACE_EMPTY_NULL=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_EMPTY_NULL=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strReplaceEmptyWithNull = tmpTrimField[1];
					}
				}
			}
			String strSkipAdditionalRows = "0";
			if (strLoaderConfig.indexOf("SKIP_ROWS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("SKIP_ROWS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strSkipAdditionalRows = tmpTrimField[1];
					}
				}
			}
			String strIndexOrder = "";
			// A comma-separated list, e.g. "2,1,<<FILENAME>>,X", that picks and orders the output
			// columns. Numbers are 1-based source columns, <<...>> tokens are filled per row, "*"
			// stands for all columns, and anything else is emitted as a literal.
			if (strLoaderConfig.indexOf("INDEX_ORDER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("INDEX_ORDER=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strIndexOrder = tmpTrimField[1];
					}
				}
			}
    		// SKIP_ROWS is added to a base of 0 only when StringUtils.isNumeric accepts it, so a
    		// negative or non-numeric value leaves 0. SKIP_ROWS=3 gives "3", which the parser
    		// skips before reading. A digit string too large for an int throws
    		// NumberFormatException and ends in ERROR.
    		String strSkipRows = "0";
            if (StringUtils.isNumeric(strSkipAdditionalRows)) {
            	strSkipRows = String.valueOf(Integer.valueOf(strSkipRows) + Integer.valueOf(strSkipAdditionalRows));
            }
			
            // The File is used only for its bare name in <<FILENAME>> and its modification time in
            // <<FILE_MODIFIED_DATE>>.
            File fileArrItem = new File(strFullFileName);
            String strFileName = fileArrItem.getName();
            String strFileHeader = "";
            
			AbstractParser parser = null;
			// Counts logical records after broken lines are joined. It sets the leading counter of
			// each data row and is logged when parsing fails.
			int tmpTotalRecords = 0;

			// inicializando variavies de linhas - por problemas com quebra de linhas no meio
			String[] previousRow = null;
			String[] nextRow = null;
			
	        // The inner try only adds a log line with the record count reached, then rethrows so
	        // the outer catch builds the ERROR result.
	        try {
	        	//Tipos de arquivos suportado: FIXED_WIDTH, DELIMITED
	        	if (strFileType == null || strFileType.equals("FIXED_WIDTH")) {
					if (strFileType != null && strFileType.equals("FIXED_WIDTH")) {
						//Pegar valores de incio e quantidades de posicoes
						LinkedHashMap<String, Integer> vctFixedWidth = new LinkedHashMap<String, Integer>();
						int intStartValue = 0;
						int intEndValue = 0;
						for (String strKey : mapFixedWidthFields.keySet()) {
							String strFieldValue = mapFixedWidthFields.get(strKey);
			    			// Positions are 1-based and inclusive, so the width is end - (start -
			    			// 1): 1-5 gives 5 and 6-30 gives 25. Only the width is kept and fields
			    			// are consumed left to right, so with a gap (1-5 then 8-10) the second
			    			// field starts at position 6. Non-numeric bounds throw
			    			// NumberFormatException and end in ERROR.
			    			intStartValue = Integer.valueOf(strFieldValue.split("-")[0]) - 1;
			    			intEndValue =  Integer.valueOf(strFieldValue.split("-")[1]);
			    			
			    			vctFixedWidth.put(strKey, intEndValue - intStartValue);
			    		}
						

						// Names and widths go to the parser in the map's insertion order, which is
						// the order of the FIELDS entries.
						FixedWidthFields lengths = new FixedWidthFields(vctFixedWidth);
						FixedWidthParserSettings parserSettings = new FixedWidthParserSettings(lengths);
						parserSettings.setLineSeparatorDetectionEnabled(true);
						// Padding is '_' instead of the default space, so underscores, not spaces,
						// are taken as fill around a value.
						parserSettings.getFormat().setPadding('_');
						//Tratar valores nulos
						if (strReplaceNullField != null && !strReplaceNullField.equals("N")) {
							parserSettings.setNullValue("");
						}
						//Tratando espacos depois do valor
			        	if (strTrimField != null && !strTrimField.equals("N")) {
			        		parserSettings.trimValues(true);
			        	} else {
			        		parserSettings.trimValues(false);
			        	}
			        	
			        	//parar de carregar depois de certo numero de linhas
			        	parserSettings.setNumberOfRecordsToRead(intEndDemoData);
			        	parserSettings.setSkipEmptyLines(true);
			            // A line longer than the total width has its extra characters dropped, and
			            // a shorter line ends its record at the newline instead of running into
			            // the next line.
			            parserSettings.setSkipTrailingCharsUntilNewline(true);
			            parserSettings.setRecordEndsOnNewline(true);
			        	//reconhecer cabecalho
			        	if (strHeader != null && !strHeader.equals("N")) {
			        		parserSettings.setHeaderExtractionEnabled(true);
			        	} else {
			        		parserSettings.setHeaderExtractionEnabled(false);
			        	}

			        	if (strSkipRows != null && !strSkipRows.equals("")) {
			        		// The skip count is always a digit string here, so Integer.valueOf
			        		// cannot fail on it.
			        		parserSettings.setNumberOfRowsToSkip(Integer.valueOf(strSkipRows));
				        }
			        	
			            parser = new FixedWidthParser(parserSettings);
						
					}
				} else {
					// Only the escaped text \t chooses TSV; a real tab character in the
					// configuration falls through to the CSV parser with a tab delimiter.
					if (strFieldDelimiter.equals("\\t")) {
						TsvParserSettings parserSettings = new TsvParserSettings();
						// The separator is detected from the input, so \n, \r\n and \r files all
						// parse.
						parserSettings.setLineSeparatorDetectionEnabled(true);
				        
				        //tratar valores nulos
						if (strReplaceNullField != null && !strReplaceNullField.equals("N")) {
							parserSettings.setNullValue("");
						}
						
			        	if (strTrimField != null && !strTrimField.equals("N")) {
			        		parserSettings.trimValues(true);
			        	} else {
			        		parserSettings.trimValues(false);
			        	}
			        	
			        	// Stops the parser after intEndDemoData records, so a large file is not
			        	// read to its end for a preview.
			        	parserSettings.setNumberOfRecordsToRead(intEndDemoData);
			        	parserSettings.setSkipEmptyLines(true);
			        	
			        	//reconhecer cabecalho
			        	if (strHeader != null && !strHeader.equals("N")) {
			        		parserSettings.setHeaderExtractionEnabled(true);
			        	} else {
			        		parserSettings.setHeaderExtractionEnabled(false);
			        	}

			        	if (strSkipRows != null && !strSkipRows.equals("")) {
			        		parserSettings.setNumberOfRowsToSkip(Integer.valueOf(strSkipRows));
				        }
			        	
			            parser = new TsvParser(parserSettings);
					} else {
						CsvParserSettings parserSettings = new CsvParserSettings();
						parserSettings.setLineSeparatorDetectionEnabled(true);
		        					        	
						//Tratar valores nulos e campos vazios
						if (strReplaceNullField != null && !strReplaceNullField.equals("N")) {
							parserSettings.setNullValue("");
						}
						if (strReplaceEmptyWithNull != null && !strReplaceEmptyWithNull.equals("N")) {
							// A quoted empty field such as "" then yields "" instead of null.
							parserSettings.setEmptyValue("");
						}
			        	//Tratando espacos depois do valor
	
			        	if (strTrimField != null && !strTrimField.equals("N")) {
			        		parserSettings.trimValues(true);
			        	} else {
			        		parserSettings.trimValues(false);
			        	}
			        	
			        	parserSettings.setNumberOfRecordsToRead(intEndDemoData);
			        	parserSettings.setSkipEmptyLines(true);
			        	
			        	// Raises univocity's per-value length limit so long text fields do not
			        	// fail the preview; a value longer than 999999 characters still throws and
			        	// ends in ERROR.
			        	parserSettings.setMaxCharsPerColumn(999999);
			        	
			        	//reconhecer cabecalho
			        	if (strHeader != null && !strHeader.equals("N")) {
			        		parserSettings.setHeaderExtractionEnabled(true);
			        	} else {
			        		parserSettings.setHeaderExtractionEnabled(false);
			        	}
			        	
			        	//definir delimitador de campo
			        	parserSettings.getFormat().setDelimiter(strFieldDelimiter);
			        	
			        	//Caracter de delimitador de texto
			        	if (strEnclosedCharacter != null && !strEnclosedCharacter.equals("")) {
			            	parserSettings.getFormat().setQuote(strEnclosedCharacter.toCharArray()[0]);
			            	// Using the quote as its own escape means a doubled quote inside a
			            	// quoted value reads as one: with quote ", the field "say ""hi"""
			            	// parses to say "hi".
			            	parserSettings.getFormat().setQuoteEscape(strEnclosedCharacter.toCharArray()[0]);
			            	if (strUnescapedQuoteHandling != null && !strUnescapedQuoteHandling.equals("") && !strUnescapedQuoteHandling.equals("")) {
			                	
			            		// The configuration value RAISER_ERROR selects RAISE_ERROR. Any
			            		// text not listed leaves the parser's default handling in place.
			            		switch (strUnescapedQuoteHandling) {
								case "STOP_AT_DELIMITER":
									parserSettings.setUnescapedQuoteHandling(UnescapedQuoteHandling.STOP_AT_DELIMITER); // configuration to avoid ParsingError
									break;
								case "BACK_TO_DELIMITER":
									parserSettings.setUnescapedQuoteHandling(UnescapedQuoteHandling.BACK_TO_DELIMITER); // configuration to avoid ParsingError
									break;
								case "SKIP_VALUE":
									parserSettings.setUnescapedQuoteHandling(UnescapedQuoteHandling.SKIP_VALUE); // configuration to avoid ParsingError
									break;
								case "RAISER_ERROR":
									parserSettings.setUnescapedQuoteHandling(UnescapedQuoteHandling.RAISE_ERROR); // configuration to avoid ParsingError
									break;
								case "STOP_AT_CLOSING_QUOTE":
									parserSettings.setUnescapedQuoteHandling(UnescapedQuoteHandling.STOP_AT_CLOSING_QUOTE); // configuration to avoid ParsingError
									break;
								}
			            	}
			            } else {
			            	// With '\0' as quote and escape, ordinary text never opens a quoted
			            	// value, so quote marks stay part of the data.
			            	parserSettings.getFormat().setQuote('\0');
			            	parserSettings.getFormat().setQuoteEscape('\0');
						}
			        	if (strSkipRows != null && !strSkipRows.equals("")) {
			        		parserSettings.setNumberOfRowsToSkip(Integer.valueOf(strSkipRows));
				        }
			
			            parser = new CsvParser(parserSettings);
					}
		        }
				// A missing file or an unknown charset name throws here, before any record is
				// read, and the call returns ERROR.
				parser.beginParsing(new InputStreamReader(new FileInputStream(strFullFileName), strFileEncoding));
				
				Vector<String> rowTmp = new Vector<String>();
	            rowTmp = new Vector<String>();
				// The header vector starts with "#" to sit above the counter that leads every data
				// row.
				rowTmp.add("#");
				
	            // The header names as rendered by Arrays.toString, e.g. "[ID, NAME]"; that text is
	            // what <<FILE_HEADER>> puts in both the header and every data row.
	            strFileHeader = Arrays.toString(parser.getRecordMetadata().headers());
				SimpleDateFormat sdfCurrentDate = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdfCurrentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Captured once, so every row in this preview gets the same <<CURRENT_DATE>> and
				// <<CURRENT_DATETIME>> value.
				long longCurrentTime = System.currentTimeMillis();
				String[] arrIndexOrder = null;
	        	if (strIndexOrder != null && !strIndexOrder.equals("")) {
	        		// The -1 limit keeps empty entries: "1,,2" gives ["1","","2"], and the empty
	        		// entry, being non-numeric, is emitted as an empty literal column.
	        		arrIndexOrder = strIndexOrder.split(",", -1);
	        	}
	        	int qtdColumns = 0;
				if (strHeader != null && !strHeader.equals("N")) {
					String[] rowHeaderTmp = parser.getRecordMetadata().headers();

			        // "*" expands to every header column: with 3 headers, "*,<<FILENAME>>" becomes
			        // "1,2,3,<<FILENAME>>" and the array is rebuilt from it.
			        if (strIndexOrder.indexOf("*") > -1) {
				        String strIndexOrderTmp = "";
				        int countColumn = 0;
						for (String column : rowHeaderTmp) {
				        	strIndexOrderTmp += (countColumn == 0 ? "" : ",") + String.valueOf(countColumn + 1);
							countColumn++;
						}
				        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);
				        arrIndexOrder = strIndexOrder.split(",", -1);
					}
					//Define a quantidade de colunas
					qtdColumns = rowHeaderTmp.length;
					if (arrIndexOrder != null && arrIndexOrder.length > 0) {
						String strItem = "";
						for (String column : arrIndexOrder) {
							strItem = column;
			        		try {
			        			// Numeric items must be whole numbers: NumberUtils.isNumber also
			        			// accepts forms such as 1.5 that parseInt rejects, and the
			        			// resulting NumberFormatException is not caught here, so the call
			        			// returns ERROR.
			        			if (NumberUtils.isNumber(strItem)) {
			        				// An item past the last header column throws
			        				// ArrayIndexOutOfBoundsException, and the catch stops the
			        				// header at that item.
			        				rowTmp.add(rowHeaderTmp[Integer.parseInt(strItem) -1]);
			        			} else {
		        					// In the header, tokens become placeholder names such as
		        					// JETL_FILENAME, while <<FILE_HEADER>> uses the header text
		        					// itself as the name.
		        					if (strItem.equals("<<FILENAME>>")) {
		        						rowTmp.add("JETL_FILENAME");
		        					} else if (strItem.equals("<<FILE_HEADER>>")) {
		        						rowTmp.add(strFileHeader);
		        					} else if (strItem.equals("[NULL]")) {
		        						rowTmp.add("[NULL]");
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
		        					} else {
			        					rowTmp.add(strItem);
		        					}
			        			}
			        		} catch (StringIndexOutOfBoundsException|ArrayIndexOutOfBoundsException strEx) {
			        			break;
			        		}
						}
					} else {
						//colocar todas as colunas
						for (int countColumn = 0; countColumn < rowHeaderTmp.length; countColumn++) {
							rowTmp.add(rowHeaderTmp[countColumn]);	
						}
					}
					vctColumns.addElement(rowTmp);
				}
				
				String[] row;
				// parseNext returns null at end of input or once the parser's record limit is
				// reached.
				while ((row = parser.parseNext()) != null) {
					
			        // Without a header, the first record read fixes the column count and is what
			        // "*" expands against.
			        if (qtdColumns == 0) {
			        	qtdColumns = row.length;
			        	
						if (strIndexOrder != null && !strIndexOrder.equals("")) {
							  if (strIndexOrder.indexOf("*") > -1) {
							        String strIndexOrderTmp = "";
							        int countColumn = 0;
							        for (String column : row) {
							        	strIndexOrderTmp += (countColumn == 0 ? "" : ",") + String.valueOf(countColumn + 1);
										countColumn++;
									}
							        strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);
							        arrIndexOrder = strIndexOrder.split(",", -1);
								}
						}
			        }
			        // junta linhas quebradas ate completar a quantidade de colunas
			        while (row.length < qtdColumns) {
					    previousRow = SerializationUtils.clone (row);
					    row = parser.parseNext();
					    
					    // At end of input the last fragment is restored, then fails the width
					    // check below, so it is counted but not stored.
					    if (row == null) {
					    	row = SerializationUtils.clone (previousRow);
					    	break;
					    } else if (row[0] == null) {
					    	nextRow = SerializationUtils.clone (Arrays.copyOfRange(row, 1, row.length));
					    } else {
					    	nextRow = SerializationUtils.clone (row);
					    }
					    row = ArrayUtils.addAll(previousRow, nextRow);
					    
					    // If joining overshoots the width, the earlier fragment is dropped and
					    // stitching restarts from the new record alone. For example, 3 + 4 values
					    // against 5 columns keeps only the 4, and the loop reads on.
					    if (row.length > qtdColumns) {
					    	row = SerializationUtils.clone (nextRow);
					    }
			        }
		        	
					tmpTotalRecords++;
				        // A record is stored only when its count has reached intStartDemoData and
				        // it has at least qtdColumns values. With start 3 and end 5, records 3, 4
				        // and 5 are stored.
				        if (strSkipAdditionalRows != null && !strSkipAdditionalRows.equals("") && tmpTotalRecords >= intStartDemoData && row != null && row.length >= qtdColumns) {
	
					        // Pairs are applied in insertion order to each non-null value, so the
					        // pairs a→b then b→c turn "a" into "c".
					        if (mapReplaceText != null && mapReplaceText.size() > 0) {
					        	for (int countColumn = 0; countColumn < row.length; countColumn++) {
					        		for (String strKey : mapReplaceText.keySet()) {
					        			if (row[countColumn] != null) {
					        				row[countColumn] = row[countColumn].replace(strKey, mapReplaceText.get(strKey));
					        			}
					        		}
					        	}
					        }
					        //Gravando dados
					        rowTmp = new Vector<String>();
					        // The leading counter is the record count, so with intStartDemoData 3
					        // the first stored row starts with "3".
					        rowTmp.add(String.valueOf(tmpTotalRecords));
				        	if (arrIndexOrder != null && arrIndexOrder.length > 0) {
				        		String strItem = "";
								for (String column : arrIndexOrder) {
									strItem = column;
					        		try {
					        			if (NumberUtils.isNumber(strItem)) {
					        				// A column number past the end of a short record
					        				// yields "" instead of throwing.
					        				if ((row.length - 1) < (Integer.parseInt(strItem) - 1)) {
					        					rowTmp.add("");
					        				} else {
						        				rowTmp.add(row[Integer.parseInt(strItem) - 1]);
					        				}
					        			} else {
				        					if (strItem.equals("<<FILENAME>>")) {
				        						rowTmp.add(strFileName);
				        					} else if (strItem.equals("<<FILE_HEADER>>")) {
				        						rowTmp.add(strFileHeader);
				        					} else if (strItem.equals("[NULL]")) {
				        						rowTmp.add("[NULL]");
				        					} else if (strItem.equals("<<CURRENT_DATE>>")) {
				        						rowTmp.add(sdfCurrentDate.format(longCurrentTime));
				        					} else if (strItem.equals("<<CURRENT_DATETIME>>")) {
				        						rowTmp.add(sdfCurrentDateTime.format(longCurrentTime));
				        					} else if (strItem.equals("<<ROW_NUMBER>>")) {
				        						// Counts stored rows from 1, unlike the leading
				        						// counter: with intStartDemoData 3, the first stored
				        						// row has counter "3" but row number "1".
				        						rowTmp.add(String.valueOf(vctData.size() + 1));
				        					} else if (strItem.equals("<<GUID>>")) {
				        						// A new time-based UUID is generated for each row.
				        						rowTmp.add(String.valueOf(Generators.timeBasedGenerator().generate()));
				        					} else if (strItem.equals("<<FILE_MODIFIED_DATE>>")) {
				        						rowTmp.add(sdfCurrentDateTime.format(fileArrItem.lastModified()));
				        					} else {
					        					rowTmp.add(strItem);
				        					}
					        			}
					        		} catch (StringIndexOutOfBoundsException|ArrayIndexOutOfBoundsException strEx) {
					        			// An out-of-range index such as 0 (index -1) clears the
					        			// row and stops it, and the empty vector is still stored
					        			// below.
					        			rowTmp.clear();
					        			break;
					        		}
								}
				        	} else {
								for (int countColumn = 0; countColumn < row.length; countColumn++) {
									rowTmp.add(row[countColumn]);
								}
							}
							vctData.addElement(rowTmp);
		    			} 
				        // Leaves the loop once the count passes intEndDemoData, on top of the
				        // parser's own record limit.
				        if (tmpTotalRecords > intEndDemoData) {
							break;
						}
				}
	        	
	            // Stop parsing
				parser.stopParsing();
				
				
				//quando for fixed witdh grava as colunas separadas
				if (strFileType != null && strFileType.equals("FIXED_WIDTH")) {
		            // For FIXED_WIDTH the column names come from the FIELDS names in declared
		            // order; this vector is appended to HEADER after any header row already added
		            // from the file.
		            rowTmp = new Vector<String>();
					rowTmp.add("#");

			        if (arrIndexOrder != null && arrIndexOrder.length > 0) {
			        	Vector<String> columnTmp = new Vector<String>();
			    		for (String strKey : mapFixedWidthFields.keySet()) {
			    			columnTmp.add(strKey);
			    		}

			        	String strItem = "";
			        	for (String column : arrIndexOrder) {
			        		strItem = column;
			        		try {
								if (NumberUtils.isNumber(strItem)) {
									// Numeric items index the FIELDS names, 1-based, so "2" picks
									// the second declared field.
									rowTmp.add(columnTmp.get(Integer.parseInt(strItem) - 1));
								} else {
									if (strItem.equals("<<FILENAME>>")) {
										rowTmp.add("JETL_FILENAME");
									} else if (strItem.equals("<<FILE_HEADER>>")) {
										rowTmp.add("JETL_FILEHADER");
									} else if (strItem.equals("[NULL]")) {
										rowTmp.add("[NULL]");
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
									} else {
										rowTmp.add(strItem);
									}
								}
							} catch (StringIndexOutOfBoundsException|ArrayIndexOutOfBoundsException strEx) {
								break;
							}
			        	}
			        } else {
			    		for (String strKey : mapFixedWidthFields.keySet()) {
			    			rowTmp.add(strKey);
			    		}
			        }
					vctColumns.addElement(rowTmp);
				} else {
					// Without a file header, names are derived from the first stored data row, so
					// an empty preview gets no HEADER row at all.
					if (strHeader != null && strHeader.equals("N")) {
						if (vctData != null && vctData.size() > 0) {
						//Extrair nome de colunas
						
				        rowTmp = new Vector<String>();
						rowTmp.add("#");

				        if (arrIndexOrder != null && arrIndexOrder.length > 0) {
				        	Vector<String> columnTmp = new Vector<String>();	
				        	// The count is the first stored row's size minus its counter:
				        	// ["1","x","y","z"] gives FIELD_1 to FIELD_3. With INDEX_ORDER that
				        	// row already has one entry per item, so the count follows the items,
				        	// not the file.
				        	for (int countColumn = 1; countColumn < ((Vector) vctData.get(0)).size(); countColumn++) {
				        		columnTmp.add("FIELD_" + countColumn);
				        	}
				        	
				        	String strItem = "";
				        	for (String column : arrIndexOrder) {
				        		strItem = column;
				        		try {
									if (NumberUtils.isNumber(strItem)) {
										rowTmp.add(columnTmp.get(Integer.parseInt(strItem) - 1));
									} else {
										if (strItem.equals("<<FILENAME>>")) {
											rowTmp.add("JETL_FILENAME");
										} else if (strItem.equals("<<FILE_HEADER>>")) {
											rowTmp.add("JETL_FILE_HADER");
										} else if (strItem.equals("[NULL]")) {
											rowTmp.add("[NULL]");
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
										} else {
											rowTmp.add(strItem);
										}
									}
								} catch (StringIndexOutOfBoundsException|ArrayIndexOutOfBoundsException strEx) {
									break;
								}
				        	}
				        } else {
				        	for (int countColumn = 1; countColumn < ((Vector) vctData.get(0)).size(); countColumn++) {
				        		rowTmp.add("FIELD_" + countColumn);
				        	}
				        }
						vctColumns.addElement(rowTmp);
						}
					}
				}
	        	
		} catch (Exception ex) {
			// Logs how many records were read before the failure, then the exception; the rethrow
			// hands it to the outer catch.
			logger.error(JiangUtilsV2.messageFormat("13.53", String.valueOf(tmpTotalRecords)));
        	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
			throw ex;
		}
		} catch (Exception ex) {
        	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));

        	// HEADER and DATA are left out, so callers tell failure apart by the ERROR key alone.
        	Vector<Object> vctException = new Vector<Object>();
        	vctException.add(ex.toString());
        	mapResultLoaderFile.put("ERROR", vctException);
			return mapResultLoaderFile;
		}
		// HEADER is put before DATA, and the LinkedHashMap keeps that order for callers that
		// iterate it.
		mapResultLoaderFile.put("HEADER", vctColumns);
		mapResultLoaderFile.put("DATA", vctData);	        	
		return mapResultLoaderFile;
    }


	/**
	 * Previews an Excel sheet with the same HEADER, DATA and ERROR layout. The leading counter is
	 * an Integer, and values stay typed: Boolean, Double, BigDecimal or String. With strHeader "N"
	 * the first row is data too, and the columns are named FIELD_1 onward.
	 */
	public LinkedHashMap<String, Vector<Object>> simulateLoaderExcelFile(String strFullFileName, String strLoaderConfig, String strHeader, int intStartDemoData, int intEndDemoData) {
	    // Same result layout as the flat-file preview, except that values keep their cell types
	    // and the counter is an Integer.
	    LinkedHashMap<String, Vector<Object>> mapResultLoaderFile = new LinkedHashMap<String, Vector<Object>>();
	    Vector<Object> vctColumns = new Vector<Object>();
	    Vector<Object> vctData = new Vector<Object>();
		try {
	    	logger.debug(JiangUtilsV2.messageFormat("13.51", strFullFileName));
			//Atribuir valores padroes aos parametros
			String strSheetName = "";
			// An empty SHEETNAME means every sheet is read, one after another, into the same
			// HEADER and DATA.
			if (strLoaderConfig.indexOf("SHEETNAME=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("SHEETNAME=")) {
						String[] tmpSheetName = strItemParameter.split("=");
						strSheetName = tmpSheetName[1];
					}
				}
			}
			// Unlike the flat-file preview, trimming and NUL removal here are enabled only by the
			// exact value "S".
			String strTrimField = "N";
			if (strLoaderConfig.indexOf("TRIM_COLUMNS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("TRIM_COLUMNS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strTrimField = tmpTrimField[1];
					}
				}
			}
			LinkedHashMap<String, String> mapReplaceText = new LinkedHashMap<String, String>();
			if (strLoaderConfig.indexOf("REPLACE_TEXT=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_TEXT=")) {
						String[] tmpReplaceText = strItemParameter.split("=", 2)[1].split("\\|JETL:SEP\\|<->\\|JETL:SEP\\|");
						if (tmpReplaceText.length == 1) {
							mapReplaceText.put(tmpReplaceText[0], "");
						} else if (tmpReplaceText.length == 2) {
							mapReplaceText.put(tmpReplaceText[0], tmpReplaceText[1]);
						}
					}
				}
			}
			// With "S", NUL characters are removed from text, formula and error values.
			String strReplaceNullField = "N";
			if (strLoaderConfig.indexOf("REPLACE_NULL_VALUE=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("REPLACE_NULL_VALUE=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strReplaceNullField = tmpTrimField[1];
					}
				}
			}
			String strSkipAdditionalRows = "0";
			if (strLoaderConfig.indexOf("SKIP_ROWS=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("SKIP_ROWS=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strSkipAdditionalRows = tmpTrimField[1];
					}
				}
			}
			
			String strIndexOrder = "";
			if (strLoaderConfig.indexOf("INDEX_ORDER=") >= 0) {
				String[] arrFlatFileParameters = strLoaderConfig.split("<<JETL:SEP>>");
				for (String strItemParameter : arrFlatFileParameters) {
					if (strItemParameter.startsWith("INDEX_ORDER=")) {
						String[] tmpTrimField = strItemParameter.split("=");
						strIndexOrder = tmpTrimField[1];
					}
				}
			}
			
	    	// An item may carry a '#' suffix, e.g. "3#x": its position is recorded in
	    	// arrLstFormatted and only "3" is kept. So "1,3#x" gives ["1","3"] and positions [1],
	    	// and marked columns are later read as plain cell strings.
	    	ArrayList<Integer> arrLstFormatted = new ArrayList<Integer>();
			// An empty INDEX_ORDER still gives [""] here, which is why later code tests
			// strIndexOrder instead of the array length.
			String[] arrIndexOrder = strIndexOrder.split(",", -1);
			
			for (int i=0; i < arrIndexOrder.length; i++) {
				if ( arrIndexOrder[i].indexOf("#") > -1) {
					arrLstFormatted.add(i);
					arrIndexOrder[i] = arrIndexOrder[i].split("#")[0];
				}
			}
			SimpleDateFormat sdfCurrentDate = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdfCurrentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Captured once, so <<CURRENT_DATE>> and <<CURRENT_DATETIME>> are the same for every
			// row and sheet.
			long longCurrentTime = System.currentTimeMillis();
	        
	        File fileArrItem = new File(strFullFileName);
	    	String strFileName = fileArrItem.getName();
	    	
			Workbook workbookSR = null;
	     	Sheet sheet = null;

			//inicializa quantidade total de colunas
			int totalColumns = 0;
								    
			String strFullFileNameTmp = "";
			ArrayList<String> lstSheet = null;
	        // A .xlsb file is converted to a .xlsx copy and read from there; the copy is deleted
	        // after all sheets are read.
	        if (strFileName.endsWith(".xlsb") || strFileName.endsWith(".XLSB")) {
				com.aspose.cells.Workbook wb = new com.aspose.cells.Workbook(strFullFileName);
				File fileTmp = new File(strFullFileName);
				// Cuts the five-character extension and appends .xlsx, so book.xlsb becomes
				// book.xlsx.
				String fileNameTmp = fileTmp.getName().substring(0, fileTmp.getName().length() - 5) + ".xlsx";
				//carregou xlsb como xlsx abaixo
				strFullFileNameTmp = launcherJETL.getHomeDir() + "/tmp/" + fileNameTmp;
				
				// Removes any copy left from an earlier run so the save starts from a clean path.
				FileUtils.deleteQuietly(new File(strFullFileNameTmp));
				
				wb.save(strFullFileNameTmp, 6);
				// Releases the converted workbook once the copy is written; only the copy is read
				// from here on.
				wb.dispose();
				
		        try{
		           InputStream is = new FileInputStream(new File(strFullFileNameTmp));
		           // Streams the copy, keeping 100 rows in memory and reading through a 4096-byte
		           // buffer, so large sheets are not loaded whole.
		           workbookSR = StreamingReader.builder()
		                   .rowCacheSize(100)    // number of rows to keep in memory
		                   .bufferSize(4096)     // buffer size to use when reading InputStream to file
		                   .open(is);            // InputStream or File for XLSX file
		        } catch (Exception ex) {
		           try {
		        	  workbookSR = new HSSFWorkbook(new FileInputStream(strFullFileNameTmp));
		           } catch (OfficeXmlFileException|OLE2NotOfficeXmlFileException msgEx) {
		        	  workbookSR = new HSSFWorkbook(new FileInputStream(strFullFileNameTmp));
		           }
		        }
		        lstSheet = new ArrayList<String>();
		        if (strSheetName == null || strSheetName.equals("")){
		      	  for (Iterator<Sheet> sheets = workbookSR.iterator(); sheets.hasNext();) {
		      		  Sheet sheetTmp = sheets.next();
		      		  // Sheets named "Evaluation Warning" are left out of the list of sheets to
		      		  // read.
		      		  if (!sheetTmp.getSheetName().equals("Evaluation Warning")) {
		      			  lstSheet.add(sheetTmp.getSheetName());
		      		  }
		            }
		        } else {
		      	  lstSheet.add(strSheetName);
		        }
	        } else if (strFileName.endsWith(".xlsx") || strFileName.endsWith(".XLSX")) {
		        try{
		           InputStream is = new FileInputStream(new File(strFullFileName));
		           // Streaming keeps memory flat for large .xlsx files. If it cannot open the
		           // file, it is loaded whole with XSSF, or with HSSF when POI reports an old
		           // binary workbook.
		           workbookSR = StreamingReader.builder()
		                   .rowCacheSize(100)    // number of rows to keep in memory
		                   .bufferSize(4096)     // buffer size to use when reading InputStream to file
		                   .open(is);            // InputStream or File for XLSX file
		        } catch (Exception ex) {
		           try {
		        	  workbookSR = new XSSFWorkbook(new FileInputStream(strFullFileName));
		           } catch (OfficeXmlFileException|OLE2NotOfficeXmlFileException msgEx) {
		        	  workbookSR = new HSSFWorkbook(new FileInputStream(strFullFileName));
		           }
		        }
		        lstSheet = new ArrayList<String>();
		        if (strSheetName == null || strSheetName.equals("")){
		      	  for (Iterator<Sheet> sheets = workbookSR.iterator(); sheets.hasNext();) {
		      		  Sheet sheetTmp = sheets.next();
		      		  lstSheet.add(sheetTmp.getSheetName());
		            }
		        } else {
		      	  lstSheet.add(strSheetName);
		        }
	        } else {
		        try {
		           // Other extensions, such as .xls, are tried as XSSF first and fall back to HSSF
		           // on the format exceptions.
		           workbookSR = new XSSFWorkbook(new FileInputStream(strFullFileName));
		        } catch (OfficeXmlFileException|OLE2NotOfficeXmlFileException msgEx) {
		           workbookSR = new HSSFWorkbook(new FileInputStream(strFullFileName));
				}
	
		        lstSheet = new ArrayList<String>();
		        if (strSheetName == null || strSheetName.equals("")){
		      	  for (Iterator<Sheet> sheets = workbookSR.iterator(); sheets.hasNext();) {
		      		  Sheet sheetTmp = sheets.next();
		      		  lstSheet.add(sheetTmp.getSheetName());
		            }
		        } else {
		      	  lstSheet.add(strSheetName);
		        }
	        }
			int tmpRowNum = 0;
			
			// Same rule as the flat-file preview: SKIP_ROWS counts only when StringUtils.isNumeric
			// accepts it.
			String strSkipRows = "0";
            if (StringUtils.isNumeric(strSkipAdditionalRows)) {
            	strSkipRows = String.valueOf(Integer.valueOf(strSkipRows) + Integer.valueOf(strSkipAdditionalRows));
            }
          	// Date-formatted numeric cells become text in this pattern, e.g. 2020-01-31 00:00:00.
          	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

          	for (String strSheetNameTmp : lstSheet) {
		        // A SHEETNAME that the workbook lacks gives null here; iterating it throws, and
		        // the call returns ERROR.
		        sheet = workbookSR.getSheet(strSheetNameTmp);

			    // tmpTotalRecords counts rows returned by the sheet's row iterator, skipped rows
			    // included. tmpRowNum restarts at 1 per sheet, while vctData and <<ROW_NUMBER>>
			    // continue across sheets.
			    int tmpTotalRecords = 0;
				tmpRowNum = 1;
			    int startColumn = -1;
			    totalColumns = 0;
			    String strCellValue = "";
		        for (Row r : sheet) {
		        	if (tmpTotalRecords < Integer.valueOf(strSkipRows)) {
			            tmpTotalRecords++;
		        		continue;
		        	} else if (tmpTotalRecords > intEndDemoData) {
		        		break;
		        	}
			        //cabecalhos
			        if (tmpTotalRecords == Integer.valueOf(strSkipRows)) {
		    			// The first row after the skipped ones is the header row; one header
		    			// vector is added per sheet.
		    			Vector<Object> rowHeader = new Vector<Object>();
						rowHeader.addElement("#");
						if (!strIndexOrder.equals("")) {
				          // "*" expands to one number per non-null cell in the header row, and the
				          // '#' markers are rebuilt for the new array. The replacement changes
				          // strIndexOrder, so later sheets reuse the first sheet's expansion.
				          if (strIndexOrder.indexOf("*") > -1) {
				        	  String strIndexOrderTmp = "";
				        	  int headerColumnCount = 0;
			        		  for (Cell c : r) {
			        			  if ( c != null ) {
			        				  strIndexOrderTmp += (headerColumnCount == 0 ? "" : ",") + String.valueOf(headerColumnCount + 1);
			        				  headerColumnCount++;
			        			  }
			        		  }
					          strIndexOrder = strIndexOrder.replace("*", strIndexOrderTmp);
							  arrLstFormatted = new ArrayList<Integer>();
					          arrIndexOrder = strIndexOrder.split(",", -1);
					    		
							  for (int i=0; i < arrIndexOrder.length; i++) {
								  if ( arrIndexOrder[i].indexOf("#") > -1) {
									  arrLstFormatted.add(i);
									  arrIndexOrder[i] = arrIndexOrder[i].split("#")[0];
								  }
							  }
				          }
				          for (int intColumns = 0; intColumns < arrIndexOrder.length; intColumns ++) {
				        	  // Tokens get fixed JETL_ names and count as columns without reading
				        	  // any cell.
				        	  if (arrIndexOrder[intColumns].equals("<<FILENAME>>")) {
				        		  rowHeader.addElement("JETL_FILENAME");
				        		  totalColumns++;
				        	  } else if (arrIndexOrder[intColumns].equals("<<CURRENT_DATE>>")) {
				        		  rowHeader.addElement("JETL_CURRENT_DATE");
				        		  totalColumns++;
				        	  } else if (arrIndexOrder[intColumns].equals("<<CURRENT_DATETIME>>")) {
				        		  rowHeader.addElement("JETL_CURRENT_DATETIME");
				        		  totalColumns++;
				        	  } else if (arrIndexOrder[intColumns].equals("<<ROW_NUMBER>>")) {
				        		  rowHeader.addElement("JETL_ROW_NUMBER");
				        		  totalColumns++;
				        	  } else if (arrIndexOrder[intColumns].equals("<<GUID>>")) {
				        		  rowHeader.addElement("JETL_GUID");
				        		  totalColumns++;
				        	  } else if (arrIndexOrder[intColumns].equals("<<FILE_MODIFIED_DATE>>")) {
				        		  rowHeader.addElement("JETL_FILE_MODIFIED_DATE");
				        		  totalColumns++;
				              } else if (!NumberUtils.isNumber(arrIndexOrder[intColumns])) {
				        		  // A non-numeric item gets its header name from
				        		  // JiangUtils.getColumnNameFormatted, given the item and the
				        		  // header built so far.
				        		  rowHeader.addElement(JiangUtils.getColumnNameFormatted(arrIndexOrder[intColumns], rowHeader));
				        		  totalColumns++;
				              } else if ("N".equals(strHeader)) {
				        		  // Without a header row a numbered column is named FIELD_<number>,
				        		  // as in a flat file.
				        		  rowHeader.addElement("FIELD_" + arrIndexOrder[intColumns]);
				        		  totalColumns++;
				              } else if (r.getCell(Integer.parseInt(arrIndexOrder[intColumns]) - 1) != null) {
				        		  Cell cellValue = r.getCell(Integer.parseInt(arrIndexOrder[intColumns]) - 1);
		        			  // Header cells keep their types: Boolean and Double values, date
		        			  // cells as formatted text, and text after trimming, NUL removal and
		        			  // replacements.
		        			  switch (cellValue.getCellType()) {
					                case Cell.CELL_TYPE_BOOLEAN:
				                        rowHeader.addElement(cellValue.getBooleanCellValue());
					                  break;
					                case Cell.CELL_TYPE_NUMERIC:
					             		 if (DateUtil.isCellDateFormatted(cellValue)) {
						            	 		rowHeader.addElement(dateFormat.format(cellValue.getDateCellValue()));
						            	 } else {
						            	 		rowHeader.addElement(cellValue.getNumericCellValue());
						            	 }
					                  break;
					                case Cell.CELL_TYPE_STRING:
					                	strCellValue = cellValue.getStringCellValue();
					                	if (strTrimField.equals("S")) {
					                		strCellValue = strCellValue.trim();
					                	}
					                	if (strReplaceNullField.equals("S")) {
					                		strCellValue = strCellValue.replaceAll("\0", "");
					                	}
					                	for (String strKey : mapReplaceText.keySet()) {
					                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
					                	}
				                        rowHeader.addElement(strCellValue);
					                  break;
					                case Cell.CELL_TYPE_FORMULA:
										// A formula's cached text result has one leading and one
										// trailing double quote stripped. If reading it as text
										// fails, the cell is tried as a date or number, then as a
										// Boolean, and finally "".
										try {
						                	strCellValue = cellValue.getStringCellValue();
						                	if (strCellValue.startsWith("\"")) {
							                	strCellValue = strCellValue.substring(1);
						                	}
						                	if (strCellValue.endsWith("\"")) {
							                	strCellValue = strCellValue.substring(0, strCellValue.length() - 1);
						                	}
						                	if (strTrimField.equals("S")) {
						                		strCellValue = strCellValue.trim();
						                	}
						                	if (strReplaceNullField.equals("S")) {
						                		strCellValue = strCellValue.replaceAll("\0", "");
						                	}
						                	for (String strKey : mapReplaceText.keySet()) {
						                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
						                	}
						                    rowHeader.addElement(strCellValue);
										} catch (Exception ex) {
											try {
											   if (DateUtil.isCellDateFormatted(cellValue)) {
							            		 rowHeader.addElement(dateFormat.format(cellValue.getDateCellValue()));
							            	 } else {
							            	 rowHeader.addElement(cellValue.getNumericCellValue());
							            	 }
											} catch (Exception ex1) {
												try {
													rowHeader.addElement(cellValue.getBooleanCellValue());
												} catch (Exception ex2) {
													rowHeader.addElement("");
												}
									     	}
										}
					                  break;
					                  
					                case Cell.CELL_TYPE_BLANK:
				                    	rowHeader.addElement("");
					                  break;
				                    	
					                case Cell.CELL_TYPE_ERROR:
										try {
						                	// An error cell's text loses any "ERROR:  " prefix. If
						                	// the text cannot be read, the error code's standard
						                	// text, such as #DIV/0!, is used.
						                	strCellValue = cellValue.getStringCellValue().replace("ERROR:  ", "");
						                	if (strCellValue.startsWith("\"")) {
							                	strCellValue = strCellValue.substring(1);
						                	}
						                	if (strCellValue.endsWith("\"")) {
							                	strCellValue = strCellValue.substring(0, strCellValue.length() - 1);
						                	}
						                	if (strTrimField.equals("S")) {
						                		strCellValue = strCellValue.trim();
						                	}
						                	if (strReplaceNullField.equals("S")) {
						                		strCellValue = strCellValue.replaceAll("\0", "");
						                	}
						                	for (String strKey : mapReplaceText.keySet()) {
						                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
						                	}
						                    rowHeader.addElement(strCellValue);
										} catch (Exception ex) {
					                    	rowHeader.addElement(FormulaError.forInt(cellValue.getErrorCellValue()).getString());
										}
					                  	break;
				                    	
					                default:
					                	try {
						                	strCellValue = cellValue.getStringCellValue();
						                	if (strCellValue.startsWith("\"")) {
							                	strCellValue = strCellValue.substring(1);
						                	}
						                	if (strCellValue.endsWith("\"")) {
							                	strCellValue = strCellValue.substring(0, strCellValue.length() - 1);
						                	}
						                	if (strTrimField.equals("S")) {
						                		strCellValue = strCellValue.trim();
						                	}
						                	if (strReplaceNullField.equals("S")) {
						                		strCellValue = strCellValue.replaceAll("\0", "");
						                	}
						                	for (String strKey : mapReplaceText.keySet()) {
						                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
						                	}
						                    rowHeader.addElement(strCellValue);
										} catch (Exception ex) {
					                    	rowHeader.addElement(cellValue.getStringCellValue());
										}
					                    break;
		        			  }
				        		  totalColumns++;
				              }
					      }
				      } else {
		        			  // Without INDEX_ORDER, every non-null cell in the header row becomes
		        			  // a column, in iteration order.
		        			  for (Cell c : r) {
		        				  if ( c != null ) {
		        					  
		        					  Cell cellValue = c;
		            			      switch (cellValue.getCellType()) {
						                case Cell.CELL_TYPE_BOOLEAN:
					                        rowHeader.addElement(cellValue.getBooleanCellValue());
						                  break;
						                case Cell.CELL_TYPE_NUMERIC:
						            	 if (DateUtil.isCellDateFormatted(cellValue)) {
						            		 rowHeader.addElement(dateFormat.format(cellValue.getDateCellValue()));
						            	 } else {
						            		 rowHeader.addElement(cellValue.getNumericCellValue());
						            	 }
						                  break;
						                case Cell.CELL_TYPE_STRING:
						                	strCellValue = cellValue.getStringCellValue();
						                	if (strTrimField.equals("S")) {
						                		strCellValue = strCellValue.trim();
						                	}
						                	if (strReplaceNullField.equals("S")) {
						                		strCellValue = strCellValue.replaceAll("\0", "");
						                	}
						                	for (String strKey : mapReplaceText.keySet()) {
						                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
						                	}
					                        rowHeader.addElement(strCellValue);
						                  break;
						                case Cell.CELL_TYPE_FORMULA:
											try {
							                	strCellValue = cellValue.getStringCellValue();
							                	if (strCellValue.startsWith("\"")) {
								                	strCellValue = strCellValue.substring(1);
							                	}
							                	if (strCellValue.endsWith("\"")) {
								                	strCellValue = strCellValue.substring(0, strCellValue.length() - 1);
							                	}
							                	if (strTrimField.equals("S")) {
							                		strCellValue = strCellValue.trim();
							                	}
							                	if (strReplaceNullField.equals("S")) {
							                		strCellValue = strCellValue.replaceAll("\0", "");
							                	}
							                	for (String strKey : mapReplaceText.keySet()) {
							                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
							                	}
							                    rowHeader.addElement(strCellValue);
											} catch (Exception ex) {
												try {
													if (DateUtil.isCellDateFormatted(cellValue)) {
									            		 rowHeader.addElement(dateFormat.format(cellValue.getDateCellValue()));
									            	 } else {
									            		 rowHeader.addElement(cellValue.getNumericCellValue());
									            	 }
												} catch (Exception ex1) {
													try {
														rowHeader.addElement(cellValue.getBooleanCellValue());
													} catch (Exception ex2) {
														rowHeader.addElement("");
													}
										     	}
											}
						                  break;
	
						                case Cell.CELL_TYPE_BLANK:
						                	rowHeader.addElement("");
						                  break;
				                        	
						                default:
						                    rowHeader.addElement(cellValue.getStringCellValue());
						                    break;
			        			  }
			        			  
		        	    		totalColumns++;
		        			    // Remembers the first header cell's column index, so data rows are
		        			    // read from that column onward, e.g. a header in C to E gives
		        			    // startColumn 2.
		        			    if (startColumn == -1) {
		            			    startColumn = c.getColumnIndex();
		        			    }
		        				  }
		        			  }
		        			  // Without a header row the first row's cells only set the columns,
		        			  // named FIELD_1 onward as in a flat file.
		        			  if ("N".equals(strHeader)) {
		        				  // Index 0 is the "#" entry, so the names start at FIELD_1 and
		        				  // follow the header cells: three cells give FIELD_1, FIELD_2 and
		        				  // FIELD_3.
		        				  for (int intColumns = 1; intColumns < rowHeader.size(); intColumns++) {
		        					  rowHeader.set(intColumns, "FIELD_" + intColumns);
		        				  }
		        			  }
				      }
		    			vctColumns.addElement(rowHeader);

		        	}
		        	// Without a header row ("N") that first row is data as well, and data rows count
		        	// from it.
		        	int intDataRow = tmpTotalRecords - Integer.valueOf(strSkipRows) + ("N".equals(strHeader) ? 1 : 0);
		        	// The row's position after the skip count, plus one without a header. With
		        	// SKIP_ROWS 2 and a header, the header row gets 0 and the next row 1. With "N"
		        	// the header row itself gets 1 and becomes data.
		        	if (intDataRow > 0 && intDataRow >= intStartDemoData && intDataRow <= intEndDemoData) {
				        //linhas
						Vector<Object> rowTmp = new Vector<Object>();
						//Criando o Sequencial
				      	rowTmp.addElement(tmpRowNum);
	
						//Conteudo
				      	if (!strIndexOrder.equals("")) {
						  // Each INDEX_ORDER item yields exactly one value, so rows stay aligned
						  // with the header, except where a header cell was missing.
						  for (int intColumns = 0; intColumns < arrIndexOrder.length; intColumns ++) {
			        	  if (arrIndexOrder[intColumns].equals("<<FILENAME>>")) {
				        		  rowTmp.addElement(strFileName);
			        	  } else if (arrIndexOrder[intColumns].equals("<<CURRENT_DATE>>")) {
				        		  rowTmp.addElement(sdfCurrentDate.format(longCurrentTime));
			        	  } else if (arrIndexOrder[intColumns].equals("<<CURRENT_DATETIME>>")) {
				        		  rowTmp.addElement(sdfCurrentDateTime.format(longCurrentTime));
			        	  } else if (arrIndexOrder[intColumns].equals("<<ROW_NUMBER>>")) {
				        		  // Counts all stored rows from 1, across sheets, unlike the
				        		  // Integer counter that restarts per sheet.
				        		  rowTmp.addElement(String.valueOf(vctData.size() + 1));
			        	  } else if (arrIndexOrder[intColumns].equals("<<GUID>>")) {
				        		  rowTmp.addElement(String.valueOf(Generators.timeBasedGenerator().generate()));
			        	  } else if (arrIndexOrder[intColumns].equals("<<FILE_MODIFIED_DATE>>")) {
				        		  rowTmp.addElement(sdfCurrentDateTime.format(fileArrItem.lastModified()));
			            } else if (!NumberUtils.isNumber(arrIndexOrder[intColumns])) {
			                      rowTmp.addElement(arrIndexOrder[intColumns]);
			            } else if (arrLstFormatted.contains(new Integer(intColumns))) {
				        		  Cell cellValue = r.getCell(Integer.parseInt(arrIndexOrder[intColumns]) - 1);
			                      rowTmp.addElement(cellValue == null ? "" : cellValue.getStringCellValue());
			            } else if (r.getCell(Integer.parseInt(arrIndexOrder[intColumns]) - 1) != null) {
				        		  Cell cellValue = r.getCell(Integer.parseInt(arrIndexOrder[intColumns]) - 1);
				        		  switch (cellValue.getCellType()) {
					                case Cell.CELL_TYPE_BOOLEAN:
				                        rowTmp.addElement(cellValue.getBooleanCellValue());
					                  break;
					                case Cell.CELL_TYPE_NUMERIC:
					            	 if (DateUtil.isCellDateFormatted(cellValue)) {
						            		 rowTmp.addElement(dateFormat.format(cellValue.getDateCellValue()));
						            	 } else {
						            		 // new BigDecimal(double) keeps the exact binary
						            		 // value, so a cell holding 0.1 becomes
						            		 // 0.1000000000000000055511151231257827021181583404541015625.
						            		 rowTmp.addElement(new BigDecimal(cellValue.getNumericCellValue()));
						            	 }
					                  break;
					                case Cell.CELL_TYPE_STRING:
					                	strCellValue = cellValue.getStringCellValue();
					                	if (strTrimField.equals("S")) {
					                		strCellValue = strCellValue.trim();
					                	}
					                	if (strReplaceNullField.equals("S")) {
					                		strCellValue = strCellValue.replaceAll("\0", "");
					                	}
					                	for (String strKey : mapReplaceText.keySet()) {
					                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
					                	}
				                        rowTmp.addElement(strCellValue);
					                  break;
					                case Cell.CELL_TYPE_FORMULA:
										try {
						                	strCellValue = cellValue.getStringCellValue();
						                	if (strCellValue.startsWith("\"")) {
							                	strCellValue = strCellValue.substring(1);
						                	}
						                	if (strCellValue.endsWith("\"")) {
							                	strCellValue = strCellValue.substring(0, strCellValue.length() - 1);
						                	}
						                	if (strTrimField.equals("S")) {
						                		strCellValue = strCellValue.trim();
						                	}
						                	if (strReplaceNullField.equals("S")) {
						                		strCellValue = strCellValue.replaceAll("\0", "");
						                	}
						                	for (String strKey : mapReplaceText.keySet()) {
						                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
						                	}
						                    rowTmp.addElement(strCellValue);
										} catch (Exception ex) {
											try {
											   if (DateUtil.isCellDateFormatted(cellValue)) {
							            		 rowTmp.addElement(dateFormat.format(cellValue.getDateCellValue()));
							            	 } else {
							            		 // Numbers reached through the formula fallback stay
							            		 // Double, unlike plain numeric cells, which become
							            		 // BigDecimal.
							            		 rowTmp.addElement(cellValue.getNumericCellValue());
							            	 }
											} catch (Exception ex1) {
												try {
													rowTmp.addElement(cellValue.getBooleanCellValue());
												} catch (Exception ex2) {
													rowTmp.addElement("");
												}
									     	}
										}
				                  	break;
	
					                case Cell.CELL_TYPE_BLANK:
				                    	rowTmp.addElement("");
					                  break;
				                    	
					                case Cell.CELL_TYPE_ERROR:
					                	try {
					                		rowTmp.addElement(cellValue.getStringCellValue().replace("ERROR:  ", ""));
					                	} catch (Exception ex) {
					                		rowTmp.addElement(FormulaError.forInt(cellValue.getErrorCellValue()).getString());
					                	}
					                  	break;
				                    	
					                default:
					                    rowTmp.addElement(cellValue.getStringCellValue());
					                    break;
				        		  }
	
			        		  } else {
			        			  // An absent cell yields "" so later columns keep their
			        			  // positions.
			        			  rowTmp.addElement("");
			        		  }
						  }
				      	} else {
				      		// Reads the same span of columns the header covered: startColumn 2
				      		// with 3 columns reads 2, 3 and 4, and absent cells give "".
				      		for (int intColumns = startColumn; intColumns < startColumn + totalColumns; intColumns++) {
				      			if (r.getCell(intColumns) != null) {
				      			  Cell cellValue = r.getCell(intColumns);
			        			  switch (cellValue.getCellType()) {
				                case Cell.CELL_TYPE_BOOLEAN:
			                        rowTmp.addElement(cellValue.getBooleanCellValue());
				                  break;
				                case Cell.CELL_TYPE_NUMERIC:
				            	 if (DateUtil.isCellDateFormatted(cellValue)) {
					            	 rowTmp.addElement(dateFormat.format(cellValue.getDateCellValue()));
					            	 } else {
					            	 rowTmp.addElement(new BigDecimal(cellValue.getNumericCellValue()));
					            	 }
				                  break;
	
				                case Cell.CELL_TYPE_STRING:
				                	strCellValue = cellValue.getStringCellValue();
				                	if (strTrimField.equals("S")) {
				                		strCellValue = strCellValue.trim();
				                	}
				                	if (strReplaceNullField.equals("S")) {
				                		strCellValue = strCellValue.replaceAll("\0", "");
				                	}
				                	for (String strKey : mapReplaceText.keySet()) {
				                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
	                					}
		                        	rowTmp.addElement(strCellValue);
			                  		break;
	
				                case Cell.CELL_TYPE_FORMULA:
									try {
					                	strCellValue = cellValue.getStringCellValue();
					                	if (strCellValue.startsWith("\"")) {
						                	strCellValue = strCellValue.substring(1);
					                	}
					                	if (strCellValue.endsWith("\"")) {
						                	strCellValue = strCellValue.substring(0, strCellValue.length() - 1);
					                	}
					                	if (strTrimField.equals("S")) {
					                		strCellValue = strCellValue.trim();
					                	}
					                	if (strReplaceNullField.equals("S")) {
					                		strCellValue = strCellValue.replaceAll("\0", "");
					                	}
					                	for (String strKey : mapReplaceText.keySet()) {
					                		strCellValue = strCellValue.replace(strKey, mapReplaceText.get(strKey));
	                					}
		                        		rowTmp.addElement(strCellValue);
									} catch (Exception ex) {
										try {
										   if (DateUtil.isCellDateFormatted(cellValue)) {
						            		 rowTmp.addElement(dateFormat.format(cellValue.getDateCellValue()));
						            	 } else {
						            		 rowTmp.addElement(cellValue.getNumericCellValue());
						            	 }
										} catch (Exception ex1) {
											try {
												rowTmp.addElement(cellValue.getBooleanCellValue());
											} catch (Exception ex2) {
												rowTmp.addElement("");
											}
								     	}
									}
			                  		break;
				                case Cell.CELL_TYPE_BLANK:
			                    	rowTmp.addElement("");
				                  break;
			                    	
				                case Cell.CELL_TYPE_ERROR:
				                	try {
				                		rowTmp.addElement(cellValue.getStringCellValue().replace("ERROR:  ", ""));
				                	} catch (Exception ex) {
				                		rowTmp.addElement(FormulaError.forInt(cellValue.getErrorCellValue()).getString());
				                	}
				                  break;
			                    	
				                default:
				                    rowTmp.addElement(cellValue.getStringCellValue());
				                    break;
			        		  }
				      			} else {
				      				rowTmp.addElement("");
				      			}
				      		}
				      	}
						// Stored rows from every sheet go to the same DATA vector.
						vctData.addElement(rowTmp);
		        		tmpRowNum++;
	
		        	}
	            	// Incremented for every row that gets past the skip check, header and
	            	// out-of-window rows included.
	            	tmpTotalRecords++;
	
		    	}
	    	}

	    // The workbook is closed only after every listed sheet has been read.
	    workbookSR.close();
	    workbookSR = null;
	    if (strFileName.endsWith(".xlsb") || strFileName.endsWith(".XLSB")) {
	    	// Deletes the temporary .xlsx made from the .xlsb file.
	    	FileUtils.deleteQuietly(new File(strFullFileNameTmp));
	    }
		} catch (Exception ex) {
        	logger.error(JiangUtilsV2.messageFormat("1.32", ex.toString()));
        	Vector<Object> vctException = new Vector<Object>();
        	vctException.add(ex.toString());
        	// As in the flat-file preview, the map holds only ERROR with the exception text.
        	mapResultLoaderFile.put("ERROR", vctException);
			return mapResultLoaderFile;
		}
		// HEADER holds one vector per sheet read, and DATA holds the stored rows of all sheets in
		// order.
		mapResultLoaderFile.put("HEADER", vctColumns);
		mapResultLoaderFile.put("DATA", vctData);	        	
		return mapResultLoaderFile;
    }
}
