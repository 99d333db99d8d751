package com.solririx.utils;

import java.io.IOException;
import java.util.Properties;

/**
 * Reads config.properties from the classpath once and keeps it for all later calls.
 */
public class PorpertiesFile {
    private static final String FILENAME = "config.properties";

    private static Properties prop = null;

    private static Properties getProperties() {
        if (prop == null) {
            prop = new Properties();
            try {
                // If the file is missing the stream is null, so the load fails before prop is
                // filled.
                prop.load(PorpertiesFile.class.getClassLoader().getResourceAsStream(FILENAME));
            } catch (IOException ex) {
                ex.printStackTrace();
                // After a read failure prop stays set but empty, so the next call returns it
                // without loading again.
                return null;
            }
            return prop;
        }
        return prop;
    }

    public static String getSystemProperties(String param) {
        return getProperties().getProperty(param);
    }

    public static void main(String[] args) {
        System.out.println(PorpertiesFile.getSystemProperties("_URL_EMAIL"));
    }
}
