/*
 * Writes sample Avro GenericData records into Parquet files with two writer APIs; main runs only
 * test3. Each test builds an Avro schema from JSON, fills records and streams them through a
 * writer that is closed by try-with-resources.
 */
package com.alnora.etl.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericData;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

import org.apache.parquet.avro.AvroParquetWriter;
import org.apache.parquet.hadoop.ParquetWriter;
import org.apache.parquet.hadoop.metadata.CompressionCodecName;

public class ParquetUtils {

	/**
	 * Only test3 runs; test2 is not called.
	 */
	public static void main(String[] args) throws Exception {
		ParquetUtils pqUtils = new ParquetUtils();
		try {
			pqUtils.test3();
		} catch(Exception ex){
			System.out.println("Error - "+ex.toString());
		}
	}

	/**
	 * Writes one record through the builder API with GZIP compression, a 4 MB page size and a 16
	 * MB row group size.
	 */
	public void test2() throws Exception{
		// Hadoop reads hadoop.home.dir on Windows to find its native helper tools.
		System.setProperty("hadoop.home.dir", "winutils-master\\hadoop-2.6.0");
		String schema = "{\"namespace\": \"org.myorganization.mynamespace\"" // Not used in Parquet, can put anything
				+ ",\"type\": \"record\"" // Must be one of record, enum or fixed
				+ ",\"name\": \"myrecordname\"" // Required
				+ ",\"fields\": [ {\"name\": \"id\", \"type\": \"int\"}, {\"name\": \"email\",  \"type\": [\"string\", \"null\"]} ]}";
		// With validation on, names in the schema are checked while it is parsed.
		Schema.Parser parser = new Schema.Parser().setValidate(true);
		Schema avroSchema = parser.parse(schema);

		GenericData.Record record = new GenericData.Record(avroSchema);
		record.put("id", 1);
		record.put("email", "string value 1");

		Path path = new Path("");
		Files.deleteIfExists(Paths.get(""));

		Configuration conf = new Configuration();
		try (ParquetWriter<GenericData.Record> writer = AvroParquetWriter.<GenericData.Record>builder(path)
			    .withSchema(avroSchema)
			    .withCompressionCodec(CompressionCodecName.GZIP)
			    .withConf(conf)
			    .withPageSize(4 * 1024 * 1024) //For compression
			    .withRowGroupSize(16 * 1024 * 1024) //For write buffering
			    .build()){
				writer.write(record);
			} catch (Exception ex){
			System.out.println("Error - "+ex.toString());
			} 
	}

	/**
	 * Writes eleven records, for count 0 through 10 inclusive, to data2.parquet with SNAPPY
	 * compression.
	 */
	public void test3() throws Exception{
		System.setProperty("hadoop.home.dir", "winutils-master\\hadoop-2.6.0");  

		String schema = "{\"namespace\": \"org.myorganization.mynamespace\"" // Not used in Parquet, can put anything
				+ ",\"type\": \"record\"" // Must be one of record, enum or fixed
				+ ",\"name\": \"myrecordname\"" // Required
				+ ",\"fields\": [ {\"name\": \"PSEQ\",  \"type\": [\"string\", \"null\"]}, {\"name\": \"JOB_ID\",  \"type\": [\"string\", \"null\"]} ]}";

		Schema.Parser parser = new Schema.Parser().setValidate(true);
		Schema avroSchema = parser.parse(schema) ;   

		ArrayList<GenericData.Record> records = new ArrayList<>();  

		for(int count = 0; count <= 10; count++) {
			GenericData.Record record = new GenericData.Record(avroSchema);  

			record.put("JOB_ID", count);
			record.put("PSEQ", "string value " + count);  

			records.add(record);
		}  

		Path filePath = new Path("data2.parquet");
		// The file is deleted first because the writer's default mode does not overwrite an
		// existing file.
		Files.deleteIfExists(Paths.get("data2.parquet"));  

		// blockSize sets the row group size in bytes, so 1024 flushes row groups very often;
		// pageSize is also in bytes.
		int blockSize = 1024;
		int pageSize = 65535;

		try (AvroParquetWriter parquetWriter =    new AvroParquetWriter(filePath, avroSchema,CompressionCodecName.SNAPPY, blockSize, pageSize)) {   
			for (GenericData.Record obj: records) {  
				parquetWriter.write(obj);
			}  

		} catch (IOException e) {
			System.out.println(String.format("Error writing parquet file %s", e.getMessage()));
			e.printStackTrace();         
		}  
	}

}
