/*
 * Static helpers for reading a stream fully into a String, turning HTML into plain text on both
 * old and new API levels, and keeping only the image names that open from the app assets.
 */
package com.dalvora.DermatologyDB.tools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Tools {
    /**
     * Sizes the buffer from available() and does a single read, then decodes with the platform
     * default charset; try-with-resources closes the stream, and an IOException returns null.
     */
    public static String inputStreamToString(InputStream stream) {
        try (stream) {
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes, 0, bytes.length);
            return new String(bytes);
        } catch (IOException e) {
            return null;
        }
    }

    public static String getTextHtml(String text, int mode) {
        // The overload taking flags exists only from API 24 (N); older devices use the
        // single-argument form, which ignores mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, mode).toString();
        } else {
            return Html.fromHtml(text).toString();
        }
    }

    /**
     * These flags separate blockquotes, divs, headings, lists, list items and paragraphs from
     * surrounding text with a single newline instead of a blank line.
     */
    public static String getTextHtml(String text) {
        return getTextHtml(text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH);
    }


    // Keeps only the images that can be opened from the assets
    public static List<String> getExistingList(Context context, String[] images) {
        List<String> list = new ArrayList<>();
        for (String path : images) {
            // The extension is added here, so callers pass bare names and get full asset names
            // back, e.g. "rash" becomes "rash.jpg".
            String name = path + ".jpg";
            try (InputStream bitmap = context.getAssets().open(name)) {
                // Only an IOException from opening or reading excludes a name; the decoded bitmap
                // is discarded and its result is not checked.
                BitmapFactory.decodeStream(bitmap);
                list.add(name);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
        return list;
    }

}
