package com.solririx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads config.properties from the classpath once and keeps it for all later calls; while it is
 * missing or unreadable, each call tries again and finds null.
 */
public class PorpertiesFile {
    private static final String FILENAME = "config.properties";

    private static Properties prop = null;

    private static Properties getProperties() {
        if (prop == null) {
            Properties properties = new Properties();
            try (InputStream inputStream = PorpertiesFile.class.getClassLoader().getResourceAsStream(FILENAME)) {
                // If the file is missing the stream is null; prop stays null, as after a read
                // failure, so the next call loads again.
                if (inputStream == null) {
                    return null;
                }
                properties.load(inputStream);
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
            prop = properties;
            return prop;
        }
        return prop;
    }

    public static String getSystemProperties(String param) {
        Properties properties = getProperties();
        return properties == null ? null : properties.getProperty(param);
    }

    public static void main(String[] args) {
        System.out.println(PorpertiesFile.getSystemProperties("_URL_EMAIL"));
    }
}
