/*
 * Command-line tool that reads a semicolon-separated CSV of article id, attribute id and value,
 * and writes it as a JSON catalogue. parseFromCsvFile groups rows by article id into one object
 * per article, seeded with ARTICLE_ID, and stores each value as a number when parseAsNumber
 * accepts it and as text otherwise. convertCsvToJsonFile writes the pretty-printed result to
 * resolver/database/BikeModels.json inside the CSV file's directory. main exits with status 1 on a
 * wrong argument count or on any exception.
 */
package com.veldanix.mob.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;

// convert csv formated file to json
// Usage: java -cp . com.veldanix.mob.backend.CsvToJsonConverter <filename.csv>
public class CsvToJsonConverter {
// each line: Article-ID;Attribute-ID;Attribute-Value

    private static JsonObject parseFromCsvFile(File csvFile) throws IOException {
        if (csvFile == null)
            throw new IllegalArgumentException("parseFromCsvFile(filename): empty filename");
        if (!csvFile.exists())
            throw new IllegalArgumentException("parseFromCsvFile(filename): " + csvFile.getName() + " does not exist");
        if (!csvFile.isFile())
            throw new IllegalArgumentException("parseFromCsvFile(filename): " + csvFile.getName() + " is not a file");

        Reader fileReader = new FileReader(csvFile);
        String line;
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        JsonObject jsonObject = new JsonObject();
        while ((line = bufferedReader.readLine()) != null) {
            // A line whose first character is the byte-order mark is skipped as a whole.
            if(line.charAt(0) == '\ufeff') // Windows BOM
                continue;
            // Fields beyond the third are ignored, and a line with fewer than three fields throws,
            // which main reports before exiting.
            String[] attributes = line.split(";");
            JsonObject bikeModelObject;
            // Rows of one article may appear anywhere in the file; they merge into one object, and
            // a repeated attribute id overwrites the earlier value.
            if (!jsonObject.has(attributes[0])) {
                bikeModelObject = new JsonObject();
                bikeModelObject.addProperty("ARTICLE_ID", attributes[0]);
                jsonObject.add(attributes[0], bikeModelObject);
            }
            else
                bikeModelObject = (JsonObject)jsonObject.get(attributes[0]);
            try {
                bikeModelObject.addProperty(attributes[1], parseAsNumber(attributes[2]));
            }
            catch (NumberFormatException e) {
                // Reached when parseAsNumber rejects the text, so a value such as "Duke" is stored
                // as a string.
                bikeModelObject.addProperty(attributes[1], attributes[2]);
            }
        }
        fileReader.close();
        return jsonObject;
    }

    /**
     * Tries Integer first, then Double: "690" gives Integer 690, "1.5" gives Double
     * 1.5, and text that none of them accepts makes the final Double parse throw
     * NumberFormatException to the caller.
     */
    private static Number parseAsNumber(String string) {
        try  {
            Integer integer = Integer.parseInt(string);
            return integer;
        }
        catch (NumberFormatException e) {
            try {
                Double fp = Double.parseDouble(string);
                return fp;
            }
            catch (NumberFormatException ee) {
                Double dp = Double.parseDouble(string);
                return dp;
            }
        }
    }

    private static void convertCsvToJsonFile(File csvFile) throws IOException {
        JsonObject jsonObject = parseFromCsvFile(csvFile);
        String dirPath = csvFile.getAbsoluteFile().getParent();
        // The resolver/database directory must already exist, because FileWriter throws otherwise
        // and main then exits with status 1.
        File jsonFile = new File(dirPath + File.separator + "resolver/database/BikeModels.json");
        FileWriter fileWriter = new FileWriter(jsonFile);
        PrintWriter printWriter = new PrintWriter(fileWriter);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setPrettyPrinting().create();
        printWriter.print(gson.toJson(jsonObject));
        printWriter.close();
    }

    public static void main(String[] args) {
        if(args.length != 1) {
            System.err.println("Error: Usage parseFromCsvFile(csvfilename)");
            System.exit(1);
        }
        try {
            convertCsvToJsonFile(new File(args[0]));
        }
        catch (Exception e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
