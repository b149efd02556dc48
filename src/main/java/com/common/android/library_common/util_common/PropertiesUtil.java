package com.common.android.library_common.util_common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the texts of the assets/*.properties files (UTF-8).
 */
public class PropertiesUtil {

    /**
     * The value of key in assets/fileName, or null when the file or key is missing.
     */
    public static String getValue(Context context, String key, String fileName) {
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties.getProperty(key);
    }
}
