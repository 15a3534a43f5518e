/*
 * Resolves a file format constant from an explicit type name or, failing that, from the extension
 * at the end of a path, and picks the SQL context that reads that format. Names are matched
 * case-insensitively against the constants, and a name that matches no constant becomes UNSUPPORT.
 */
package com.ralrerix.lightning.type;

import com.ralrerix.lightning.context.HgosContextFactory;

import org.apache.spark.sql.SQLContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supported file types
 */
public enum HGoSFileType {

    PARQUET, AVRO, JSON, ORC, CSV, TXT, UNSUPPORT;

    private static final Logger logger = LoggerFactory.getLogger(HGoSFileType.class);

    /**
     * An empty name, which extractFileExtension returns for a blank path or a directory path, also
     * fails valueOf and yields UNSUPPORT.
     */
    private static HGoSFileType GetFileType(String fileType) {
        try {
            return valueOf(fileType.toUpperCase());
        } catch (IllegalArgumentException e) {
            return UNSUPPORT;
        }
    }

    /**
     * An explicit fileType wins; only a null or empty one falls back to the extension of the path.
     */
    public static HGoSFileType GetFileType(String filePath, String fileType) {
        if (fileType == null || fileType.isEmpty()) {
            logger.info(String.format("File type is empty, trying to extract extension from file path: %s", filePath));
            fileType = extractFileExtension(filePath);
            logger.info(fileType.isEmpty() ? "File name doesn't contain extension"
                : String.format("File extension is: %s", fileType));
        }
        return GetFileType(fileType);
    }

    public static HGoSFileType GetFileTypeFromPath(String filePath) {
        return GetFileType(extractFileExtension(filePath));
    }

    private static String extractFileExtension(String filePath) {
        if (filePath.trim().isEmpty() || filePath.endsWith("/")) {
            return "";
        }
        // Only the last path segment counts. A name without a dot defaults to CSV, while
        // "data.csv.gz" gives "gz" and so UNSUPPORT.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        int dotPosition = fileName.lastIndexOf(".");
        String fileExtension = dotPosition > -1 ? fileName.substring(dotPosition + 1) : "CSV";
        return fileExtension;
    }

    /**
     * ORC is read through the Hive context; every other type uses the plain SQL context.
     */
    public static SQLContext getContext(HGoSFileType filetype) {
        if (filetype == HGoSFileType.ORC) {
            return HgosContextFactory.getContext().hive();
        }
        return HgosContextFactory.getContext().sql();
    }
}
