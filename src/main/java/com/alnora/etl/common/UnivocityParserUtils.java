/*
 * Standalone program that reads one fixed CSV file with uniVocity and prints its header row, then
 * each data row numbered from 1. The parser expects "\n" line endings, comma delimiters and double
 * quotes, with a doubled quote inside a quoted field read as one quote character. Blank lines are
 * kept, and any error is printed rather than thrown.
 */
package com.alnora.etl.common;

import com.univocity.parsers.csv.CsvFormat;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class UnivocityParserUtils {

	//##########################################################//
	//############################ MAIN ########################//
	//##########################################################//
	public static void main(String[] args) {

		String strFullFileName = "/home/user/Downloads/SV_XXXXXXXXXXXXXXX_20201001_1.csv";
		String strFileEncoding = "UTF-8";

		// Parser
        CsvParserSettings parserSettings = new CsvParserSettings();
        parserSettings.getFormat().setLineSeparator("\n");
        // Keeping empty lines makes blank lines come back as records, so they are printed and
        // counted.
        parserSettings.setSkipEmptyLines(false);
        // The first record becomes the headers, so it is not returned by parseNext and does not
        // count as a row.
        parserSettings.setHeaderExtractionEnabled(true);
        parserSettings.getFormat().setDelimiter(",");
        parserSettings.getFormat().setQuote('"');
        // Setting the escape equal to the quote reads "" inside a quoted field as a single ".
        parserSettings.getFormat().setQuoteEscape('"');
        
        CsvParser parser = new CsvParser(parserSettings);

        try {
			// The reader decodes the file in the given encoding before the parser sees it.
			parser.beginParsing(new InputStreamReader(new FileInputStream(strFullFileName), strFileEncoding));
			
			// Print the headers
			System.out.println("[header] - " + Arrays.toString(parser.getRecordMetadata().headers()));
	        
			int countRows = 0;
	        String[] row;
	        // parseNext returns null at the end of input, which ends the loop.
	        while ((row = parser.parseNext()) != null) {
	        	countRows++;
			    System.out.println("[" + countRows + "] - " + Arrays.toString(row));
			}
	        
			// Stop parser
			parser.stopParsing();
		} 
        catch (Exception ex) {
			// After an error only the message is printed, and stopParsing is not reached on that
			// path.
			System.out.println("Error - " + ex.toString());
		}
		
		
	}

}
